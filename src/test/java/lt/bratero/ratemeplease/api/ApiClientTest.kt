/*
 * Drives the rating dialog to its submit button and checks that the review is stored by the rating
 * server. The host's rating reaction sends the reaction bundle with ApiClient.postReview. It then
 * completes a future with the reply text or fails it with an AssertionError. The test waits on
 * that future, downloads the server's ratings list and finds its own entry by a message made
 * unique per run.
 */
package lt.bratero.ratemeplease.api

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import java.net.URL
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import lt.bratero.ratemeplease.FacebookDialogFragment
import lt.bratero.ratemeplease.R
import lt.bratero.ratemeplease.RateMePls
import lt.bratero.ratemeplease.TwitterDialogFragment
import lt.bratero.ratemeplease.dialogs.RateMeDialogFragment
import lt.bratero.ratemeplease.java_interfaces.OnReactionInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rating library's dialog, once its triggers fire: two stars and a written complaint, which the host's
 * reaction hands to the library's client; the rating server (here its stand-in) stores the rating.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    companion object {
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    @Test
    fun ratingChosenInTheDialogIsSentAndStored() {
        // This future hands the callback's outcome to the test thread; get() below rethrows a
        // failure wrapped in an ExecutionException.
        val answer = CompletableFuture<String>()
        val host = object : OnReactionInterface {
            override fun onFacebookReaction(context: Context, reaction: FacebookDialogFragment.REACTION, bundle: Bundle?) {}
            override fun onTwitterReaction(context: Context, reaction: TwitterDialogFragment.REACTION, bundle: Bundle?) {}
            override fun onRatingReaction(context: Context, reaction: RateMeDialogFragment.REACTION, bundle: Bundle) =
                ApiClient().postReview(context, bundle, "2.9.0", { answer.complete(it.string()) }, { answer.completeExceptionally(AssertionError(it)) })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val conf = RateMePls.ConfBuilder().setTriggerOpenCount(1).setTriggerTimeInHours(1000f).build()
        // Two inits meet the trigger of one open, so the dialog is shown.
        repeat(2) { RateMePls.getInstance().init(activity, conf, host) }
        assertTrue(RateMePls.getInstance().showIfTriggered(activity))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as RateMeDialogFragment
        dialog.requireView().findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        // 400 ms of main-looper time pass after the rating is set, so whatever the dialog
        // schedules on that change runs before the texts are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // nanoTime keeps the message unique, so single() below finds this run's rating among any
        // kept from earlier runs; single() throws if none or several match.
        val message = "The map froze twice while spraying, run ${System.nanoTime()}"
        dialog.requireView().findViewById<EditText>(R.id.editText).setText(message)
        dialog.requireView().findViewById<EditText>(R.id.emailInputText).setText("farmer@example.com")
        dialog.requireView().findViewById<android.view.View>(R.id.followButton).performClick()

        // Waits at most 10 seconds; a timeout or a failed post fails the test here.
        answer.get(10, TimeUnit.SECONDS)
        // The list address is server.rating with ratings appended, so that property must end with
        // a slash.
        val stored = com.google.gson.JsonParser.parseString(URL(System.getProperty("server.rating") + "ratings").readText())
            .asJsonArray.map { it.asJsonObject }.single { it["message"].asString == message }
        assertEquals(2f, stored["rating"].asFloat)
        // The email is stored nested under user, not beside the rating.
        assertEquals("farmer@example.com", stored["user"].asJsonObject["email"].asString)
    }
}

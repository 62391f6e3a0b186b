/*
 * Checks that RateMePls shows its rating dialog only once the open-count trigger is met, and that
 * showing it starts the count again. Each init counts toward the trigger of one open, and the hour
 * trigger is set high at 1000. The second init is the first after which showIfTriggered returns
 * true.
 */
package lt.bratero.ratemeplease

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import lt.bratero.ratemeplease.dialogs.RateMeDialogFragment
import lt.bratero.ratemeplease.java_interfaces.OnReactionInterface
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateMeTriggerTest {
    /**
     * This host ignores every reaction; the test only checks when the dialog appears.
     */
    private val ignore = object : OnReactionInterface {
        override fun onFacebookReaction(context: Context, reaction: FacebookDialogFragment.REACTION, bundle: Bundle?) {}
        override fun onTwitterReaction(context: Context, reaction: TwitterDialogFragment.REACTION, bundle: Bundle?) {}
        override fun onRatingReaction(context: Context, reaction: RateMeDialogFragment.REACTION, bundle: Bundle) {}
    }

    @Test
    fun ratingIsAskedAfterEnoughOpensAndCountingStartsAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val conf = RateMePls.ConfBuilder().setTriggerOpenCount(1).setTriggerTimeInHours(1000f).build()

        RateMePls.getInstance().init(activity, conf, ignore)
        // One init is not enough: a trigger count of 1 needs a second init.
        assertFalse(RateMePls.getInstance().showIfTriggered(activity))

        RateMePls.getInstance().init(activity, conf, ignore)
        assertTrue(RateMePls.getInstance().showIfTriggered(activity))
        // showIfTriggered returns before the dialog is added; idling the main looper runs the
        // pending fragment transaction so the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog") is RateMeDialogFragment)

        // Showing reset the triggers: one more open is not enough again.
        RateMePls.getInstance().init(activity, conf, ignore)
        assertFalse(RateMePls.getInstance().showIfTriggered(activity))
    }
}

/*
 * Sends feedback through the FeedbackApi that ApiModule provides and checks that the server stored
 * it: the call must succeed, and the server's api/issues listing must contain the message.
 */
package lt.bratero.fieldnavigator.api

import java.net.URL
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.di.application.ApiModule
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's feedback (and rating feedback) goes through FeedbackApi to the feedback server, which stores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedbackApiTest {
    companion object {
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    @Test
    fun feedbackIsSentAndStored() {
        // nanoTime makes the message unique to this run, so an entry left over from an earlier run
        // can't satisfy the final check.
        val message = "Two stars: the AB line drifts (${System.nanoTime()})"
        val api = ApiModule.providesFeedbackApi(Configs(Units.getInstance()))
        // execute() runs the call synchronously on the test thread.
        val response = api.postFeedback(FeedbackModel("farmer@example.com", message, "Android", "Field Navigator", "2.9.0")).execute()

        assertTrue(response.isSuccessful)
        assertTrue(URL(System.getProperty("server.feedback") + "api/issues").readText().contains(message))
    }
}

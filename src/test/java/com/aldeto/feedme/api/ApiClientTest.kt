/*
 * Sends one feedback through ApiClient to the local feedback server started for this class. It
 * then checks that the server's feedback list contains it.
 */
package com.aldeto.feedme.api

import com.aldeto.feedme.api.models.FeedbackModel
import com.aldeto.feedme.api.models.UserModel
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feedback library's client sends a feedback to its server (here its stand-in), which stores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientTest {
    companion object {
        /**
         * Starts the servers once, before any test of the class runs.
         */
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    @Test
    fun feedbackIsSentAndStored() {
        // The time stamp makes the text unique, so feedback stored by an earlier run cannot
        // satisfy the check.
        val message = "Feedback at ${System.nanoTime()}"
        val answer = CompletableFuture<String>()
        ApiClient().postFeedBack(FeedbackModel("lt.bratero.farmisfieldnavigator.free", "How is it?", message,
            UserModel(null, "", "lt", "LT", "maker", "model", "REL", "2.9.0", null)),
            { answer.complete(it.string()) }, { answer.completeExceptionally(AssertionError(it)) })
        // Waits up to 10 seconds. An error callback, or no callback at all, makes get throw and
        // fails the test.
        answer.get(10, TimeUnit.SECONDS)
        assertTrue(URL(System.getProperty("server.feedme") + "feedbacks").readText().contains(message))
    }
}

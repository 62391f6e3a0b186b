package lt.bratero.ratemeplease.api

import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import lt.bratero.ratemeplease.api.models.ReviewModel
import lt.bratero.ratemeplease.api.models.UserModel
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rating library's client sends a rating to the rating server (here its stand-in), which stores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientTest {
    companion object {
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    @Test
    fun ratingIsSentAndStored() {
        val message = "Rated at ${System.nanoTime()}"
        val user = UserModel("farmer@example.com", "", "lt", "LT", "maker", "model", "REL", "2.9.0")
        val answer = CompletableFuture<String>()
        ApiClient().postReview(ReviewModel("lt.bratero.farmisfieldnavigator.free", message, 4.5f, user),
            { answer.complete(it.string()) }, { answer.completeExceptionally(AssertionError(it)) })

        assertTrue(answer.get(10, TimeUnit.SECONDS).contains("\"rating\":4.5"))
        assertTrue(URL(System.getProperty("server.rating") + "ratings").readText().contains(message))
    }
}

/*
 * Posts feedback to the feedback API on the IO dispatcher and records the outcome in preferences.
 * On success, it marks rating finished and clears the pending feedback. A failed response or any
 * exception instead stores the message and email and marks the post as pending.
 */
package lt.bratero.fieldnavigator.core.rate_app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lt.bratero.fieldnavigator.api.FeedbackModel
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

suspend fun AppReviewManager.sendReview(email: String, message: String) = withContext(Dispatchers.IO) {

    try {
        // A blank email is swapped for a fixed address only in the request; the pending store
        // below keeps the caller's original email.
        val resendEmail = if (email.isNotEmpty()) email else "anonymous@feedback.example"
        // execute() runs the call synchronously, so the whole body sits inside
        // withContext(Dispatchers.IO).
        val reviewPostResult = feeedbackApi.postFeedback(
            FeedbackModel(
                email = resendEmail,
                message = message,
                platform = "Android",
                app = "Field Navigator",
                version = "2.9.0"
            )
        ).execute()

        if(reviewPostResult.isSuccessful){
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
            preferenceManager.appFeedbackPending("", "")
        } else {
            //store feedback and flag around
            preferenceManager.appFeedbackPending(message, email)
            preferenceManager.appRatingSetState(AppRating.RatingState.FEED_BACK_POST_PENDING)
        }
    } catch (e: Exception) {//take into account possible crashes on post
        e.printStackTrace()
        //store feedback and flag around
        preferenceManager.appFeedbackPending(message, email)
        preferenceManager.appRatingSetState(AppRating.RatingState.FEED_BACK_POST_PENDING)
    }
}

/*
 * Shows the good-review dialog when manager.goodReviewDialogShown is false, logs the shown event
 * and sets the flag. It then requests a review flow and, if the request succeeds, launches it on
 * manager.activityContext.
 */
package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics

internal class GoodReviewPrompt(private val manager: AppReviewManager) {
    suspend fun show() {
        if (!manager.goodReviewDialogShown) {
            manager.goodReviewDialog.show()
            manager.mUIAnalytics.logUiEvent(UIAnalytics.RateApp.HAPPY_SHOWN, null)
            // Set before the review request, so a second call skips both the dialog and a second
            // request.
            manager.goodReviewDialogShown = true
            val request = manager.mReviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = manager.mReviewManager.launchReviewFlow(manager.activityContext, reviewInfo)
                    flow.addOnCompleteListener { _ ->
                        // The outcome of the review flow is ignored
                    }
                }
            }
        }
    }
}

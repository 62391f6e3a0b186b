/*
 * Decides from a stored rating record which rating dialog, if any, to show. Dialogs are launched
 * on the main dispatcher in the caller's scope, while the checks run in the suspending caller.
 * Remote config supplies a field-creation threshold and a navigation threshold. Shown-flags on the
 * manager stop a dialog from being relaunched, and a postponed state resets them.
 */
package lt.bratero.fieldnavigator.core.rate_app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

suspend fun AppReviewManager.onAppRatingChanged(
    externalScope: CoroutineScope,
    rating: AppRating,
) {
    // Both thresholds are read on every call and are compared with the counts stored in the rating
    // record.
    val fieldTrigger = remoteConfigManager.getValue(FirebaseRemoteConfigManager.LongConfig.AppRateTriggerFieldCount)
    val navigationTrigger = remoteConfigManager.getValue(FirebaseRemoteConfigManager.LongConfig.AppRateTriggerNavigationCount)

    // If either threshold is zero, the function returns before the state check, so even pending
    // feedback is not sent.
    if (fieldTrigger == 0L || navigationTrigger == 0L) {
        return
    }

    when (rating.state) {
        AppRating.RatingState.NOT_RATED -> {
            // Meeting either threshold is enough. With a field threshold of 5 and a navigation
            // threshold of 10, a record with 3 fields and 10 navigations triggers.
            if (rating.navigationCount >= navigationTrigger || rating.fieldCreationCount >= fieldTrigger) {
                if (initialDialogShown)  return
                // The counter shown in the dialog is one past the stored trigger count, and it is
                // set before the trigger is recorded.
                initialDialog.counterShown = rating.triggeredCount + 1
                preferenceManager.appRatingDialogTriggered()
                externalScope.launch(Dispatchers.Main) {
                    handleInitialRating()
                }
            }
            return
        }
        AppRating.RatingState.RATED_GOOD -> {
            externalScope.launch(Dispatchers.Main) {
                showGoodReviewDialog()
            }
            return
        }
        AppRating.RatingState.RATED_BAD -> {
            if (!badReviewDialogShown) {
                externalScope.launch(Dispatchers.Main) {
                    showBadReviewDialog()
                }
            }
            return
        }
        AppRating.RatingState.RATE_POSTPONED -> {
            initialDialogShown = false
            goodReviewDialogShown = false
            badReviewDialogShown = false

            // Counts are measured from the point the dialog was last triggered
            if (
                (rating.navigationCount - rating.triggeredAtNavigationCount >= navigationTrigger
                        || rating.fieldCreationCount - rating.triggeredAtFieldCreationCount >= fieldTrigger) &&
                !initialDialogShown
            ) {
                initialDialog.counterShown = rating.triggeredCount + 1
                preferenceManager.appRatingDialogTriggered()
                externalScope.launch(Dispatchers.Main) {
                    showInitialDialog()
                }
            }
            return
        }
        AppRating.RatingState.RATE_REFUSED -> {
            // Refusing shows no dialog. The state just moves to finished.
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
            return
        }
        AppRating.RatingState.FEED_BACK_POST_PENDING -> {
            // Sends the review text and email that were saved with the pending state.
            sendReview(rating.pendingReview, rating.pendingReviewEmail)
            return
        }
        else -> {
            return
        }
    }
}

/*
 * Stores RATING_FINISHED as the app rating state through the manager's preference manager.
 */
package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

internal class RatingFinisherB(private val manager: AppReviewManager) {
    suspend fun finish() {
        manager.preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
    }
}

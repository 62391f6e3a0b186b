package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

/**
 * Ends the rating flow; no state change can start a dialog afterwards.
 */
internal suspend fun AppReviewManager.setRatingFinishedFor4() = this.run {
    preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
}

package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

/**
 * RATE_POSTPONED shows the prompt again after counts pass the thresholds once more.
 */
internal suspend fun AppReviewManager.setRatePostponedFor6() = this.run {
    preferenceManager.appRatingSetState(AppRating.RatingState.RATE_POSTPONED)
}

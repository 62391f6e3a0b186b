package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

/**
 * Postpones the prompt; the counts restart from the last trigger point.
 */
internal suspend fun AppReviewManager.setRatePostponedFor7() = this.run {
    preferenceManager.appRatingSetState(AppRating.RatingState.RATE_POSTPONED)
}

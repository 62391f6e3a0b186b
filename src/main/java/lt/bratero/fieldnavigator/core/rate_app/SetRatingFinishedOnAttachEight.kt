package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

/**
 * Sets the finished state unconditionally and leaves any stored pending feedback untouched.
 */
suspend fun AppReviewManager.setRatingFinishedOnAttachEight() {
    preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
}

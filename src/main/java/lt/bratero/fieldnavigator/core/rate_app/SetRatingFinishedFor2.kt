package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

/**
 * Moves to RATING_FINISHED, which onAppRatingChanged ignores, so no more prompts.
 */
internal suspend fun AppReviewManager.setRatingFinishedFor2() = this.run {
    preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
}

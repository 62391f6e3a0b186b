package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

/**
 * RATING_FINISHED falls to the else branch, ending all rating dialogs.
 */
internal suspend fun AppReviewManager.setRatingFinishedFor3() = this.run {
    preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
}

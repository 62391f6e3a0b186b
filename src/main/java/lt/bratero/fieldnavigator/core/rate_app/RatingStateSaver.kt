/*
 * Maps a Float rating to a stored rating state: good at 4 or above, bad otherwise.
 */
package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

internal class RatingStateSaver(private val rating: Float, private val manager: AppReviewManager) {
    suspend fun save() {
        // For example, 4.0 saves RATED_GOOD and 3.9 saves RATED_BAD.
        if (rating >= 4) {
            manager.preferenceManager.appRatingSetState(AppRating.RatingState.RATED_GOOD)
        } else {
            manager.preferenceManager.appRatingSetState(AppRating.RatingState.RATED_BAD)
        }
    }
}

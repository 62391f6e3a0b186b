/*
 * Returns the given rating unchanged; the enabled argument does not affect the result.
 */
package lt.bratero.fieldnavigator.core.rate_app

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

internal class RatingPassThrough {
    suspend operator fun invoke(enabled: Boolean, rating: AppRating): AppRating {
        return rating
    }
}

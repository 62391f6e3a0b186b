/*
 * Builds a new rating from the given one with only its state replaced, so every other field keeps
 * its value.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

suspend fun withAppRatingState(rating: AppRating, state: AppRating.RatingState): AppRating =
    rating.toBuilder().setState(state).build()

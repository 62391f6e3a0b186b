package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

/**
 * Update rating after showing rating dialog
 * @param rating the rating to update
 */
suspend fun markAppRatingDialogTriggered(rating: AppRating): AppRating {
    // Records the navigation and field-creation counts at trigger time, so later counts can be
    // compared against them.
    val newRating = rating.toBuilder()
        .setTriggeredAtDate(System.currentTimeMillis())
        .setTriggeredCount(rating.triggeredCount + 1)
        .setTriggeredAtNavigationCount(rating.navigationCount)
        .setTriggeredAtFieldCreationCount(rating.fieldCreationCount)
        .build()
    return newRating
}

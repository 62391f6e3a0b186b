/*
 * Returns a copy of the rating record with fieldCreationCount raised by amountToAdd, so 3 plus 2
 * gives 5.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

internal fun incrementFieldCreationCount(appRating: AppRating, amountToAdd: Int) = appRating.toBuilder()
    .setFieldCreationCount(appRating.fieldCreationCount + amountToAdd)
    .build()

/*
 * Returns a copy of the rating record with navigationCount raised by amountToAdd, so 3 plus 2
 * gives 5.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

internal fun incrementNavigationCount(appRating: AppRating, amountToAdd: Int) = appRating.toBuilder()
    .setNavigationCount(appRating.navigationCount + amountToAdd)
    .build()

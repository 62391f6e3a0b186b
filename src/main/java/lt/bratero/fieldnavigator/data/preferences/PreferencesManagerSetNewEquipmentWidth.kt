/*
 * Records the last equipment width as a top-level field of user data.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal fun setNewEquipmentWidth(
    data: GeneralUserData,
    width: Double
): GeneralUserData {
    // The width is stored as given, with no range check here.
    return data.toBuilder().setLastEquipmentWidth(width).build()
}

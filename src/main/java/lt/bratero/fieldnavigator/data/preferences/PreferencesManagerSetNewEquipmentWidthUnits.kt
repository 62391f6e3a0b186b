/*
 * Replaces the equipment width unit choice in unit settings, leaving other unit fields as before.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

internal fun UnitSettings.setNewEquipmentWidthUnits(
    width: UnitSettings.EquipmentWidth
): UnitSettings {
    return toBuilder().setEquipmentWidth(width).build()
}

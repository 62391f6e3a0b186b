/*
 * Replaces the area unit choice in unit settings, keeping the other unit fields.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

internal fun UnitSettings.setNewAreaUnits(
    areaUnits: UnitSettings.AreaUnits
): UnitSettings {
    return toBuilder().setAreaUnits(areaUnits).build()
}

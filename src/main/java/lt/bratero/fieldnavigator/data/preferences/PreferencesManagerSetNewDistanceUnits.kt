/*
 * Replaces the distance unit choice in unit settings; other unit fields are carried over.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

internal fun UnitSettings.setNewDistanceUnits(
    distanceUnits: UnitSettings.DistanceUnits
): UnitSettings {
    return toBuilder().setDistanceUnits(distanceUnits).build()
}

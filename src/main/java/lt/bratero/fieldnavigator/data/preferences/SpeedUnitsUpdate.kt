/*
 * Replaces the whole speed-units message in unit settings with the given one, leaving the other
 * unit groups unchanged.
 */
package lt.bratero.fieldnavigator.data.preferences

import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

class SpeedUnitsUpdate(private val speedUnits: UnitSettings.SpeedUnits) {

    fun update(settings: UnitSettings): UnitSettings {
        return settings.toBuilder().setSpeedUnits(speedUnits).build()
    }
}

/*
 * Maps each unit-settings value from an upstream flow to a distance UnitsPreference. The stored
 * distance unit names are resolved through the shared Units registry, and the manager converts the
 * distance measure system. The result is then emitted to the downstream collector.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector

import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

class DistanceUnitsCollector<T> constructor(
    private val collector: FlowCollector<UnitsPreference<Unit>>,
    private val manager: PreferencesManager
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not UnitSettings makes this cast throw and stops the collection.
        val unitSettingsT: UnitSettings = value as UnitSettings
        var unitList = mutableListOf<Unit>()
        // The emitted list keeps the stored order; no stored names give an empty list.
        for (unitString in unitSettingsT.distanceUnits.unitsList) {
            unitList.add(Units.getInstance().getUnit(unitString))
        }
        collector.emit(
            UnitsPreference(
                manager.toMeasurementSystem(unitSettingsT.distanceUnits.measureSystem),
                unitList
            )
        )
    }
}

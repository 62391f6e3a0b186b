/*
 * Builds a UnitsPreference of speed units from each UnitSettings value. It resolves both unit ids
 * of every stored pair through the shared Units instance and converts the measure system through
 * PreferencesManager.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

internal class SpeedUnitsCollector internal constructor(
    private val downstream: FlowCollector<UnitsPreference<UnitPerUnit>>,
    private val manager: PreferencesManager
) :
    FlowCollector<UnitSettings> {
    override suspend fun emit(value: UnitSettings) {
        // Each stored pair becomes one UnitPerUnit, with unit1 as its first part and unit2 as its
        // second, so two stored pairs give two entries in the same order.
        val result = value.speedUnits.unitsList.map {
            UnitPerUnit(
                Units.getInstance().getUnit(it.unit1),
                Units.getInstance().getUnit(it.unit2)
            )
        }
        downstream.emit(
            UnitsPreference(
                manager.toMeasurementSystem(value.speedUnits.measureSystem),
                result
            )
        )
    }
}

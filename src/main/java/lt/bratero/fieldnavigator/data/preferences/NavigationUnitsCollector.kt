/*
 * Turns each UnitSettings value into a UnitsPreference of navigation units. Every stored unit
 * entry is resolved through the shared Units instance, in list order, and PreferencesManager
 * converts the stored measure system.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

internal class NavigationUnitsCollector internal constructor(
    private val downstream: FlowCollector<UnitsPreference<Unit>>,
    private val manager: PreferencesManager
) :
    FlowCollector<UnitSettings> {
    override suspend fun emit(value: UnitSettings) {
        // An empty units list gives an empty result list, and duplicate entries are looked up as
        // given without filtering.
        val result = value.navigationUnits.unitsList.map {
            Units.getInstance().getUnit(it)
        }
        downstream.emit(
            UnitsPreference(
                manager.toMeasurementSystem(value.navigationUnits.measureSystem),
                result
            )
        )
    }
}

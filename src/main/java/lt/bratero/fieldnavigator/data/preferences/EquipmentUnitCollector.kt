/*
 * Maps each unit-settings value from an upstream flow to an equipment-width UnitsPreference. Only
 * one unit is stored for equipment width, so the emitted list always holds exactly one element.
 * Its measure system is converted through the manager.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.FlowCollector

import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

class EquipmentUnitCollector<T>(
    private val collector: FlowCollector<UnitsPreference<Unit>>,
    private val manager: PreferencesManager
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val unitSettingsT: UnitSettings = value as UnitSettings
        var unitList = mutableListOf<Unit>()
        unitList.add(Units.getInstance().getUnit(unitSettingsT.equipmentWidth.unit))
        collector.emit(
            UnitsPreference(
                manager.toMeasurementSystem(unitSettingsT.equipmentWidth.measureSystem),
                unitList
            )
        )
    }
}

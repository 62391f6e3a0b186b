/*
 * Exposes the user's unit choices for area, distance, speed, navigation and equipment width as
 * LiveData, and writes new choices back through PreferencesManager. Callers must call init() after
 * injection so that the lateinit LiveData fields exist before anything observes them. Each setter
 * checks the selection on the caller's thread. It then builds a generated settings message from
 * the unit ids on an IO coroutine in viewModelScope, so a write still pending when the view model
 * is cleared is cancelled. Reads and writes share only the injected manager.
 */
package lt.bratero.fieldnavigator.viewmodel.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

@HiltViewModel
class UnitsSettingsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Hilt sets this by field injection after the constructor runs, so the constructor and
     * initializers must not use it.
     */
    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * These are assigned only in init(), and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var distanceUnitsLiveData: LiveData<UnitsPreference<Unit>>
    lateinit var speedUnitsLiveData: LiveData<UnitsPreference<UnitPerUnit>>
    lateinit var areaUnitsLiveData: LiveData<UnitsPreference<Unit>>
    lateinit var equipmentWidthUnitsLiveData: LiveData<UnitsPreference<Unit>>
    lateinit var navigationUnitsLiveData: LiveData<UnitsPreference<Unit>>

    /**
     * Each manager flow is wrapped with asLiveData, which collects only while the LiveData has
     * active observers. Calling this again creates new LiveData instances, and observers of the
     * earlier ones stay attached to those.
     */
    fun init() {
        areaUnitsLiveData = preferencesManager.getAreaUnits().asLiveData()
        distanceUnitsLiveData = preferencesManager.getDistanceUnits().asLiveData()
        speedUnitsLiveData = preferencesManager.getSpeedUnits().asLiveData()
        navigationUnitsLiveData = preferencesManager.getNavigationUnits().asLiveData()
        equipmentWidthUnitsLiveData = preferencesManager.getEquipmentUnit().asLiveData()
    }

    fun newAreaUnitsSelected(units: UnitsPreference<Unit>) {
        // Rejecting an empty list here, before launching, makes the exception reach the caller
        // instead of failing inside the coroutine.
        if (units.units.isEmpty()){
            throw IllegalArgumentException("Selected units list was empty")
        }
        // Running on Dispatchers.IO keeps the preference write off the main thread. The method
        // returns before the write finishes.
        viewModelScope.launch(Dispatchers.IO) {
            val unitsBuilder = UnitSettings.AreaUnits.newBuilder()
            unitsBuilder.measureSystem = units.measurementSystem
            // Only unit ids are stored, appended in list order. For example, two selected units
            // give a message with two ids in that order, and duplicates are kept as given.
            units.units.forEach {
                unitsBuilder.addUnits(it.id)
            }
            val unitsSettings: UnitSettings.AreaUnits = unitsBuilder.build()
            preferencesManager.setNewAreaUnits(unitsSettings)
        }
    }

    fun newDistanceUnitsSelected(units: UnitsPreference<Unit>) {
        if (units.units.isEmpty()){
            throw IllegalArgumentException("Selected units list was empty")
        }
        viewModelScope.launch(Dispatchers.IO) {
            val unitsBuilder = UnitSettings.DistanceUnits.newBuilder()
            unitsBuilder.measureSystem = units.measurementSystem
            units.units.forEach {
                unitsBuilder.addUnits(it.id)
            }
            val unitsSettings: UnitSettings.DistanceUnits = unitsBuilder.build()
            preferencesManager.setNewDistanceUnits(unitsSettings)
        }
    }
    fun newEquipmentWidthUnitsSelected(units: UnitsPreference<Unit>) {
        if (units.units.isEmpty()){
            throw IllegalArgumentException("Selected units list was empty")
        }
        // Equipment width stores one unit, so exactly one entry is accepted: an empty list fails
        // above and two or more entries fail here.
        if (units.units.size > 1) throw IllegalArgumentException("equipment width is a singular unit")
        viewModelScope.launch(Dispatchers.IO) {
            val unitsBuilder = UnitSettings.EquipmentWidth.newBuilder()
            unitsBuilder.measureSystem = units.measurementSystem
            // first() cannot throw here because the checks above leave exactly one element.
            unitsBuilder.unit = units.units.first().id
            val unitsSettings: UnitSettings.EquipmentWidth = unitsBuilder.build()
            preferencesManager.setNewEquipmentWidthUnits(unitsSettings)
        }
    }
    fun newNavigationUnitsSelected(units: UnitsPreference<Unit>) {
        if (units.units.isEmpty()){
            throw IllegalArgumentException("Selected units list was empty")
        }
        viewModelScope.launch(Dispatchers.IO) {
            val unitsBuilder = UnitSettings.NavigationUnits.newBuilder()
            unitsBuilder.measureSystem = units.measurementSystem
            units.units.forEach {
                unitsBuilder.addUnits(it.id)
            }
            val unitsSettings: UnitSettings.NavigationUnits = unitsBuilder.build()
            preferencesManager.setNewNavigationUnits(unitsSettings)
        }
    }

    fun newSpeedUnitsSelected(units: UnitsPreference<UnitPerUnit>) {
        if (units.units.isEmpty()){
            throw IllegalArgumentException("Selected units list was empty")
        }
        viewModelScope.launch(Dispatchers.IO) {
            val unitsBuilder = UnitSettings.SpeedUnits.newBuilder()
            unitsBuilder.measureSystem = units.measurementSystem
            units.units.forEach {
                // Each speed entry is stored as a pair of ids, unit1 then unit2, in the order of
                // the selected list.
                unitsBuilder.addUnits(
                    UnitSettings.UnitPair.newBuilder()
                        .setUnit1(it.unit1.id)
                        .setUnit2(it.unit2.id).build()
                )
            }
            val unitsSettings: UnitSettings.SpeedUnits = unitsBuilder.build()
            preferencesManager.setNewSpeedUnits(unitsSettings)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}

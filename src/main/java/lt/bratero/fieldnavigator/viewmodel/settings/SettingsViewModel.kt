/*
 * Connects a settings screen to stored user preferences: it reads them as LiveData and writes the
 * user's choices back through preferencesManager. init() must be called before any LiveData field
 * is read. Every setter starts a coroutine on viewModelScope using Dispatchers.IO, so writes
 * finish asynchronously and are cancelled when the ViewModel is cleared. Observers see a change
 * only after the matching preference flow emits again. Unit setters turn a UnitsPreference into a
 * UnitSettings message that stores unit ids.
 */
package lt.bratero.fieldnavigator.viewmodel.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Hilt sets this field after the constructor has run, so it is only usable from init() and
     * later.
     */
    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * These lateinit fields are assigned only in init(), so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var areaUnitsLiveData: LiveData<UnitsPreference<Unit>>
    lateinit var distanceUnitsLiveData: LiveData<UnitsPreference<Unit>>
    lateinit var speedUnitsLiveData: LiveData<UnitsPreference<UnitPerUnit>>
    lateinit var navigationUnitsLiveData: LiveData<UnitsPreference<Unit>>
    lateinit var gpsSettings : LiveData<GPSSettings>
    lateinit var generalUserDataLiveData : LiveData<GeneralUserData>

    /**
     * asLiveData() starts collecting each preference flow only while the LiveData has an active
     * observer.
     */
    fun init() {
        areaUnitsLiveData = preferencesManager.getAreaUnits().asLiveData()
        distanceUnitsLiveData = preferencesManager.getDistanceUnits().asLiveData()
        speedUnitsLiveData = preferencesManager.getSpeedUnits().asLiveData()
        navigationUnitsLiveData = preferencesManager.getNavigationUnits().asLiveData()
        navigationUnitsLiveData = preferencesManager.getNavigationUnits().asLiveData()
        generalUserDataLiveData = preferencesManager.generalUserData.data.asLiveData()
        gpsSettings = preferencesManager.gpsSettings.data.asLiveData()
    }

    /**
     * The offset is stored as given; this method checks no range.
     */
    fun newAntennaOffsetSelected(antennaOffset: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.setNewAntennaOffset(antennaOffset)
        }
    }

    /**
     * The list must not be empty. An empty list throws on the caller's thread before any coroutine
     * starts, so nothing is written.
     */
    fun newAreaUnitsSelected(units: UnitsPreference<Unit>) {
        if (units.units.isEmpty()) {
            throw IllegalArgumentException("Selected units list was empty")
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Unit ids are added in list order, so a list of two units gives a message with the
            // same two ids in the same order.
            val areaUnits =
                UnitSettings.AreaUnits.newBuilder().setMeasureSystem(units.measurementSystem)
                    .also { builder ->
                        units.units.forEach {
                            builder.addUnits(it.id)
                        }
                    }.build()
            preferencesManager.setNewAreaUnits(areaUnits)
        }
    }

    /**
     * The distance is passed through with no range check.
     */
    fun newDistanceToImplementSelected(distance: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.setNewDistanceToImplement(distance)
        }
    }


    /**
     * Follows the same rules as newAreaUnitsSelected but produces a DistanceUnits message.
     */
    fun newDistanceUnitsSelected(units: UnitsPreference<Unit>) {
        if (units.units.isEmpty()) {
            throw IllegalArgumentException("Selected units list was empty")
        }
        viewModelScope.launch(Dispatchers.IO) {
            val distanceUnits =
                UnitSettings.DistanceUnits.newBuilder().setMeasureSystem(units.measurementSystem)
                    .also { builder ->
                        units.units.forEach {
                            builder.addUnits(it.id)
                        }
                    }.build()
            preferencesManager.setNewDistanceUnits(distanceUnits)
        }
    }

    fun newLocaleSelected(locale: Locale) {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.setNewLocale(locale)
        }
    }

    /**
     * Follows the same rules as newAreaUnitsSelected but produces a NavigationUnits message.
     */
    fun newNavigationUnitsSelected(units: UnitsPreference<Unit>) {
        if (units.units.isEmpty()) {
            throw IllegalArgumentException("Selected units list was empty")
        }
        viewModelScope.launch(Dispatchers.IO) {
            val navigationUnits =
                UnitSettings.NavigationUnits.newBuilder().setMeasureSystem(units.measurementSystem)
                    .also { builder ->
                        units.units.forEach {
                            builder.addUnits(it.id)
                        }
                    }.build()
            preferencesManager.setNewNavigationUnits(navigationUnits)
        }
    }


    /**
     * Out-of-range values are dropped silently, not thrown. For example, 0.5 is stored, while 0.0
     * and 20.0 are ignored.
     */
    fun newRefreshRateSelected(refreshRate: Double) {
        // Rates outside the open range (0, 20) are ignored
        if (refreshRate > 0.0 && refreshRate < 20.0) {
            viewModelScope.launch(Dispatchers.IO) {
                preferencesManager.setNewRefreshRate(refreshRate)
            }
        }
    }

    /**
     * An empty list throws before launch. Each UnitPerUnit becomes one UnitPair holding the ids of
     * unit1 and unit2, so three pairs give three UnitPair entries.
     */
    fun newSpeedUnitsSelected(units: UnitsPreference<UnitPerUnit>) {
        if (units.units.isEmpty()) {
            throw IllegalArgumentException("Selected units list was empty")
        }
        viewModelScope.launch(Dispatchers.IO) {
            val speedUnits =
                UnitSettings.SpeedUnits.newBuilder().setMeasureSystem(units.measurementSystem)
                    .also { speedUnitsBuilder ->
                        units.units.forEach { unitPerUnit ->
                            speedUnitsBuilder.addUnits(
                                UnitSettings.UnitPair.newBuilder()
                                    .setUnit1(unitPerUnit.unit1.id)
                                    .setUnit2(unitPerUnit.unit2.id).build()
                            )
                        }
                    }.build()
            preferencesManager.setNewSpeedUnits(speedUnits)
        }
    }


    /**
     * The time format is stored as given.
     */
    fun newTimeFormatSelected(time: GeneralUserData.Language.TimeFormat) {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.setNewTimeFormat(time)
        }
    }

    /**
     * The step is passed through with no range check.
     */
    fun newWaylineShiftStepSelected(step: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.setNewWaylineShiftStep(step)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * No value is passed in, so preferencesManager decides the new state from whatever it reads
     * when the coroutine runs.
     */
    fun switchFieldLabelEnabled() {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.switchFieldLabelEnabled()
        }
    }

}

/*
 * Backs an equipment-selection screen. It turns repository, preference and billing flows into
 * LiveData. It keeps the chosen width and the search query in SavedStateHandle so they survive
 * process recreation, and it runs writes such as deletion and the last width on the IO dispatcher.
 * The properties that use injected fields are lazy, so they must be read only after Hilt has
 * filled the lateinit fields.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository

@HiltViewModel
class StartNavSelectEquipmentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    @Inject
    lateinit var equipmentRepository: EquipmentRepository

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var units: Units

    /**
     * Lazy because the lateinit repository is not yet injected while the constructor runs.
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val equipmentList: LiveData<List<EquipmentEntity>> by lazy {
        equipmentRepository.getEquipmentSortedByUse().asLiveData()
    }

    val equipmmentUnits: LiveData<UnitsPreference<Unit>> by lazy {
        preferencesManager.getEquipmentUnit().asLiveData()
    }

    companion object {
        /**
         * The width is saved as a Double in meters, whatever unit the user picked.
         */
        const val SAVE_STATE_SELECTED_WIDTH = "selectedWidth"
        const val SAVE_STATE_ACTIVE_SEARCH = "activeSearch"
    }

    val lastEquipmentWidth: LiveData<Double> by lazy {
        preferencesManager.getLastEquipmentWidth().asLiveData()
    }

    // Restores the saved width (stored in meters) once the units are injected
    val persistentWidth: MutableLiveData<UnitVariable?> by lazy {
        MutableLiveData<UnitVariable?>(
            savedStateHandle.get<Double>(SAVE_STATE_SELECTED_WIDTH)?.let {
                UnitVariable(it, units.METER, "#.##")
            })
    }

    val fullDateFormatter: LiveData<SimpleDateFormat> by lazy {
        preferencesManager.geFullDateFormatter().asLiveData()
    }

    fun deleteEquipment(equipment: EquipmentEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            equipmentRepository.delete(equipment)
        }
    }

    val isSubscribed: LiveData<Boolean> by lazy {
        mFeatureManager.isSubscribed().asLiveData()
    }

    val subscriptionProducts: LiveData<BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>> by lazy {
        mFeatureManager.getProducts().asLiveData()
    }

    /**
     * Not lazy because it needs only the handle from the constructor. It starts as null when no
     * query was saved.
     */
    val activeSearch: MutableLiveData<String?> =
        MutableLiveData<String?>(savedStateHandle.get<String>(SAVE_STATE_ACTIVE_SEARCH))

    fun selectUnitWidth(selectedWidth: UnitVariable) {
        // Converting to meters keeps the stored value independent of the display unit, which
        // matches how persistentWidth rebuilds it with METER.
        savedStateHandle.set(
            SAVE_STATE_SELECTED_WIDTH,
            selectedWidth.convertTo(units.METER).value
        )
    }

    fun setLastEquipment(value: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.setNewEquipmentWidth(value)
        }
    }

    fun setNewSearch(query: String) {
        // postValue delivers the query on the main thread later, so observers may see it after
        // this returns. The saved-state write happens at once.
        activeSearch.postValue(query)
        savedStateHandle.set(SAVE_STATE_ACTIVE_SEARCH, query)
    }
}

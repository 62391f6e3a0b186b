/*
 * Hilt view model for a single piece of equipment: it observes the equipment by id from the
 * repository and exposes the distance and equipment unit preferences as LiveData. It checks and
 * saves equipment, and it deletes it, off the main thread. Neither save nor delete reports when it
 * has finished.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository

@HiltViewModel
class EquipmentInfoViewModel @Inject constructor(
        val savedStateHandle: SavedStateHandle
) : ViewModel() {

    @Inject
    lateinit var equipmentRepository: EquipmentRepository

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * lazy delays reading the preference until first access, after Hilt has set
     * preferencesManager, and later reads return the same LiveData.
     */
    val distanceUnits: LiveData<UnitsPreference<Unit>> by lazy {
        preferencesManager.getDistanceUnits().asLiveData()
    }

    /**
     * Only the id of the given entity is used, and each call builds a new LiveData from the
     * repository flow.
     */
    fun observerEquipment(equipment: EquipmentEntity): LiveData<EquipmentEntity> {
        return equipmentRepository.getEquipment(equipment.id).asLiveData()
    }

    fun saveEquipment(equipment: EquipmentEntity): Boolean {

        // Same checks as the edit screen: a null or empty name, or a width of 0 or less, returns
        // false without writing.
        if (TextUtils.isEmpty(equipment.name)) {
            return false
        }

        if (equipment.width <= 0) {
            return false
        }

        viewModelScope.launch(Dispatchers.IO) {
            equipmentRepository.saveEquipment(equipment)
        }
        return true
    }

    fun deleteEquipment(equipment: EquipmentEntity) {
        // The coroutine starts in viewModelScope and moves the repository delete to IO through
        // withContext. The caller is never told when the delete has finished.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                equipmentRepository.delete(equipment)
            }
        }
    }

    /**
     * Unlike distanceUnits, this is not cached, so each call wraps the flow in a new LiveData.
     */
    fun observeEquipmentUnits(): LiveData<UnitsPreference<Unit>> {
        return preferencesManager.getEquipmentUnit().asLiveData()
    }

}

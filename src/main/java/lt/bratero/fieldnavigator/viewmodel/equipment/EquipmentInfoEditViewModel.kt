/*
 * Hilt view model for editing equipment: it exposes the stored equipment unit preference as
 * LiveData, and it checks an EquipmentEntity before saving it. Hilt fills the injected fields
 * after construction, so they cannot be used in the constructor. saveEquipment gives back its
 * result at once, while the write itself runs later in the background.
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
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository

@HiltViewModel
class EquipmentInfoEditViewModel @Inject constructor(
        private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    @Inject
    lateinit var equipmentRepository: EquipmentRepository

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var units: Units

    /**
     * Each call wraps the preference flow in a new LiveData, so callers should observe the result
     * once instead of calling this repeatedly.
     */
    fun observeEquipmentUnits(): LiveData<UnitsPreference<Unit>> {
        return preferencesManager.getEquipmentUnit().asLiveData()
    }

    fun saveEquipment(equipment: EquipmentEntity): Boolean {

        // isEmpty is true for both null and a zero-length name, so either one is rejected before
        // anything is written.
        if (TextUtils.isEmpty(equipment.name)) {
            return false
        }

        // A width of 0 or any negative value is rejected; for example width 0 returns false and
        // nothing is saved.
        if (equipment.width <= 0) {
            return false
        }

        // The write runs on the IO dispatcher in viewModelScope, so a returned true only means the
        // checks passed, not that the row is stored.
        viewModelScope.launch(Dispatchers.IO) {
            equipmentRepository.saveEquipment(equipment)
        }
        return true
    }

}

/*
 * Backs a field detail screen by exposing one stored field and the area, distance and map-type
 * preferences as observable streams, and by saving or deleting fields on IO coroutines. It also
 * implements the share interface: the fields chosen for sharing, the export option and the export
 * format are kept in the SavedStateHandle so they are restored with it, and clearShareSelections
 * resets all three.
 */
package lt.bratero.fieldnavigator.viewmodel.field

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
import kotlinx.coroutines.flow.Flow
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi

@HiltViewModel
class FieldInfoViewModel @Inject constructor(val savedStateHandle: SavedStateHandle) :
    ViewModel(),
    FieldsShareUi.ViewModelInterface {

    companion object {
        const val STATE_KEY_FIELDS_TO_SHARE = "fieldsToShare"
        const val STATE_KEY_SHARE_OPTION = "shareOption"
        const val STATE_KEY_SHARE_FORMAT = "shareFormat"
    }

    @Inject
    lateinit var fieldsRepository: FieldsRepository

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Starts from the list stored in the handle, or empty when none exists; the setter writes
     * through so the handle and this property never diverge.
     */
    var fieldsToShare: List<FieldWithGroup> =
        savedStateHandle.get<List<FieldWithGroup>>(STATE_KEY_FIELDS_TO_SHARE) ?: arrayListOf()
        set(value) {
            field = value
            savedStateHandle.set(STATE_KEY_FIELDS_TO_SHARE, value)
        }

    fun observeField(field: FieldWithGroup): LiveData<FieldWithGroup?> {
        // Observes by id, so observers see the stored row rather than the passed copy, and must
        // handle null, for example after deleteField removes it.
        return fieldsRepository.getField(field.field.id).asLiveData()
    }

    fun saveField(field: FieldWithGroup): Boolean {
        // A null or empty name is rejected with false and nothing saved; true only means the save
        // was launched, not that it finished.
        if (TextUtils.isEmpty(field.field.name)) {
            return false
        }
        viewModelScope.launch(Dispatchers.IO) {
            fieldsRepository.saveField(field.field)
        }
        return true
    }

    fun deleteField(measure: FieldWithGroup) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fieldsRepository.delete(measure.field)
            }
        }
    }

    /**
     * Lazy so the lateinit preferencesManager is read on first access, after injection, not during
     * construction.
     */
    val areaUnits: LiveData<UnitsPreference<Unit>> by lazy {
        preferencesManager.getAreaUnits().asLiveData()
    }

    val perimeterUnits: LiveData<UnitsPreference<Unit>> by lazy {
        preferencesManager.getDistanceUnits().asLiveData()
    }

    val mapType: Flow<Int> by lazy {
        preferencesManager.getMapType()
    }

    override fun getSelectedFields(): List<FieldWithGroup> {
        return fieldsToShare
    }

    override fun clearShareSelections() {
        // Goes through the setter, so the empty list is also written to the handle.
        fieldsToShare = arrayListOf()
        savedStateHandle.remove<FieldsShareUi.ExportOption>(STATE_KEY_SHARE_OPTION)
        savedStateHandle.remove<ExportType>(STATE_KEY_SHARE_FORMAT)
    }

    override fun saveSelectedOption(option: FieldsShareUi.ExportOption) {
        savedStateHandle.set(STATE_KEY_SHARE_OPTION, option)
    }

    override fun getSelectedOption(): FieldsShareUi.ExportOption? {
        return savedStateHandle.get(STATE_KEY_SHARE_OPTION)
    }

    override fun saveSelectedFormat(format: ExportType) {
        savedStateHandle[STATE_KEY_SHARE_FORMAT] = format
    }

    override fun getSelectedFormat(): ExportType? {
        return savedStateHandle.get(STATE_KEY_SHARE_FORMAT)
    }
}

/*
 * Checks and saves an edited field. A field without a name is turned down at once; otherwise the
 * save and an increment of the field-creation counter run in the background.
 */
package lt.bratero.fieldnavigator.viewmodel.field

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.FieldsRepository

@HiltViewModel
class FieldInfoEditViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var fieldsRepository: FieldsRepository

    /**
     * Returns true as soon as the write is launched, not when it finishes, so this value says
     * nothing about whether the save succeeded.
     */
    fun saveField(field : FieldWithGroup): Boolean {
        // TextUtils.isEmpty treats a null field or a null name as empty, so both cases return
        // false.
        if(TextUtils.isEmpty(field.field?.name)) {
            return false
        }
        // The counter goes up only after saveField returns, and both steps run on the IO
        // dispatcher inside viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            fieldsRepository.saveField(field.field)
            preferencesManager.incrementFieldCreationCount()
        }
        return true
    }
}

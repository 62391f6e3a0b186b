/*
 * Shows one field's activity tracks, the field itself and the user's language, map type and
 * navigation units to a screen. It does this by turning repository and preference flows into
 * LiveData. The repositories and preference manager are injected after construction, so no member
 * reads them while the constructor runs.
 */
package lt.bratero.fieldnavigator.viewmodel.field

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.data.database.embedds.ActivityTrackWithField
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository

@HiltViewModel
class FieldActivityTracksFragmentViewModel @Inject constructor(val savedStateHandle: SavedStateHandle) : ViewModel(){
    companion object

    @Inject
    lateinit var tracksRepository: TracksRepository

    @Inject
    lateinit var fieldsRepository: FieldsRepository

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Each call wraps a new flow, so separate calls produce separate LiveData objects that each
     * collect on their own.
     */
    fun observeActivityTracks(fieldId: Long) : LiveData<List<ActivityTrackWithField>> {
        return tracksRepository.getTracksWithFields(fieldId).asLiveData()
    }

    fun observeField(fieldId: Long): LiveData<FieldWithGroup?> {
        return fieldsRepository.getField(fieldId).asLiveData()
    }

    /**
     * Being lazy, it reads the injected manager on first access rather than at construction, and
     * every later access shares the same LiveData.
     */
    val locale: LiveData<GeneralUserData.Language> by lazy {
        preferencesManager.getUserLanguage().asLiveData()
    }

    /**
     * Unlike its neighbours, it is left as a Flow, so whoever collects it chooses the scope and
     * lifetime.
     */
    val mapType: Flow<Int> by lazy {
        preferencesManager.getMapType()
    }

    val navigationUnits : LiveData<UnitsPreference<Unit>> by lazy {
        preferencesManager.getNavigationUnits().asLiveData()
    }
}

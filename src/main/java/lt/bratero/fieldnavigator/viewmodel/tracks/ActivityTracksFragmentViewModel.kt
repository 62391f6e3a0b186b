/*
 * Backs a screen listing activity tracks. It exposes the repository's tracks and the preference
 * streams as LiveData, keeps the selected tracks in a map keyed by track id, and announces every
 * selection change through selectionChange. Search text, list mode, share choices and the share
 * list are mirrored into SavedStateHandle as they change; the selection is written only by
 * saveState and restored lazily on first access. Deleting runs the repository call on the IO
 * dispatcher, then clears the selection and returns the list to IDLE on the main thread.
 */
package lt.bratero.fieldnavigator.viewmodel.tracks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.database.embedds.ActivityTrackWithField
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import lt.bratero.fieldnavigator.ui.main.share.TracksShareUi

@HiltViewModel
class ActivityTracksFragmentViewModel @Inject constructor(val savedStateHandle: SavedStateHandle) :
    ViewModel(), TracksShareUi.ViewModelInterface {

    companion object {
        const val SAVE_STATE_ACTIVE_SORT = "activeSort"
        const val SAVE_STATE_ACTIVE_SEARCH = "activeSearch"
        const val SAVE_STATE_SELECTED_FIELDS = "selected_fields"
        const val SAVE_STATE_LIST_STATE = "listState"
        const val SAVE_STATE_ACTIVE_GROUP_FILTER = "activeGroupFilter"

        const val STATE_KEY_SHARE_FORMAT = "shareFormat"
        const val STATE_KEY_SHARE_OPTION = "shareOption"
        const val STATE_KEY_FIELDS_TO_SHARE = "fieldsToShare"
    }


    enum class ListState {
        IDLE,
        SELECT
    }

    enum class TrackSelectionAction {
        ADD, REMOVE, CLEAR
    }

    class TracksSelection(
        val action: TrackSelectionAction,
        val tracks: List<ActivityTrackWithField>
    )

    @Inject
    lateinit var tracksRepository: TracksRepository

    @Inject
    lateinit var fieldsRepository: FieldsRepository

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var featureManager: FeatureManager

    val selectionChange = MutableLiveData<TracksSelection>()

    val listState = MutableLiveData(
        savedStateHandle.get<ListState>(SAVE_STATE_LIST_STATE)
            ?: ListState.IDLE
    )


    val activeSearch = MutableLiveData(
        savedStateHandle.get<String>(SAVE_STATE_ACTIVE_SEARCH)
    )


    /**
     * Built on first access. If a saved list exists, it is re-keyed by track id, and one ADD event
     * for the whole list is emitted so observers can redraw the restored selection. If the saved
     * list repeats an id, the later entry wins.
     */
    val selectedFieldsList: MutableMap<Long, ActivityTrackWithField> by lazy {
        savedStateHandle.get<List<ActivityTrackWithField>>(SAVE_STATE_SELECTED_FIELDS)?.let {
            val tmp = mutableMapOf<Long, ActivityTrackWithField>()
            it.forEach { field ->
                tmp[field.track.id] = field
            }
            tryEmit(TracksSelection(TrackSelectionAction.ADD, it))

            return@lazy tmp
        }
        return@lazy mutableMapOf()
    }

    /**
     * Each call wraps the repository flow in a new LiveData that collects only while it has active
     * observers, so callers should observe one instance rather than call this repeatedly.
     */
    fun observeActivityTracks(): LiveData<List<ActivityTrackWithField>> {
        return tracksRepository.getTracksWithFields().asLiveData()

    }




    /**
     * postValue lets this run from any thread, but the LiveData updates later while the saved
     * state is written at once.
     */
    fun setNewSearch(query: String) {
        activeSearch.postValue(query)
        savedStateHandle.set(SAVE_STATE_ACTIVE_SEARCH, query)
    }

    /**
     * Keyed by track id, so selecting a track twice keeps one entry. Removing a track that was not
     * selected still emits a REMOVE event.
     */
    fun selectField(field: ActivityTrackWithField, selected: Boolean) {
        when (selected) {
            true -> {
                selectedFieldsList[field.track.id] = field
                tryEmit(TracksSelection(TrackSelectionAction.ADD, listOf(field)))
            }

            false -> {
                selectedFieldsList.remove(field.track.id)
                tryEmit(TracksSelection(TrackSelectionAction.REMOVE, listOf(field)))
            }
        }

    }


    /**
     * Each change is queued on the main thread in call order and set there, so observers receive
     * every change in the order it was emitted.
     */
    fun tryEmit(field: TracksSelection) {
        // Plain Dispatchers.Main always dispatches, so even a caller already on the main thread
        // sees the new value only after it returns.
        viewModelScope.launch(Dispatchers.Main) {
            selectionChange.value = field
        }
    }

    fun clearSelection() {
        selectedFieldsList.clear()
        // CLEAR carries an empty list, so observers must treat it as a reset rather than apply its
        // contents.
        tryEmit(TracksSelection(TrackSelectionAction.CLEAR, emptyList()))
    }

    fun forceSelectMultiple(field: List<ActivityTrackWithField>) {
        field.forEach {
            selectedFieldsList[it.track.id] = it
        }
        // The event carries the whole given list, including tracks that were already selected.
        tryEmit(TracksSelection(TrackSelectionAction.ADD, field))
    }

    fun saveState() {
        val list = mutableListOf<ActivityTrackWithField>()
        // The map's values are saved in iteration order; the lazy initializer of
        // selectedFieldsList turns this list back into the map.
        selectedFieldsList.keys.forEach {
            list.add(selectedFieldsList[it]!!)
        }


        savedStateHandle.set(SAVE_STATE_SELECTED_FIELDS, list)

    }

    fun setListState(state: ListState) {
        listState.postValue(state)
        savedStateHandle.set(SAVE_STATE_LIST_STATE, state)
    }

    /**
     * Lazy because preferencesManager is field-injected, so it cannot be read while property
     * initializers run in the constructor.
     */
    val navigationUnits: LiveData<UnitsPreference<Unit>> by lazy {
        preferencesManager.getNavigationUnits().asLiveData()
    }

    val mapType: Flow<Int> by lazy {
        preferencesManager.getMapType()
    }

    val locale: LiveData<GeneralUserData.Language> by lazy {
        preferencesManager.getUserLanguage().asLiveData()
    }

    //Fields share
    var tracksToShare = savedStateHandle.get<List<TrackWithWayLines>>(STATE_KEY_FIELDS_TO_SHARE)
        ?: listOf<TrackWithWayLines>()
        set(value) {
            field = value
            // Writing through in the setter keeps the share list in saved state without a separate
            // save call.
            savedStateHandle.set(STATE_KEY_FIELDS_TO_SHARE, value)
        }

    override fun saveSelectedOption(option: TracksShareUi.ExportOption) {
        savedStateHandle.set(STATE_KEY_SHARE_OPTION, option)
    }

    override fun saveSelectedFormat(format: ExportType) {
        savedStateHandle.set(STATE_KEY_SHARE_FORMAT, format)
    }

    override val selectedOption: TracksShareUi.ExportOption? get() {
        return savedStateHandle.get<TracksShareUi.ExportOption>(STATE_KEY_SHARE_OPTION)
    }

    override val selectedFormat: ExportType? get() {
        return savedStateHandle.get<ExportType>(STATE_KEY_SHARE_FORMAT)
    }

    override val selectedFields: List<TrackWithWayLines> get() {
        // Returns a fresh copy, so callers that change it do not alter the stored share list.
        return tracksToShare.toMutableList()
    }

    /**
     * Clears the track selection along with the saved option and format; tracksToShare is left as
     * it is.
     */
    override fun clearShareSelections() {
        clearSelection()
        savedStateHandle.remove<Any>(STATE_KEY_SHARE_OPTION)
        savedStateHandle.remove<Any>(STATE_KEY_SHARE_FORMAT)
    }

    //Fields Share END

    //Delete tracks

    fun getSelectedActivityTrackEntitiesList(): List<ActivityTrackEntity> {
        return selectedFieldsList.map { it.value.track }
    }

    fun deleteSelectedTracks() {
        // The list is taken before launching, so the deletion uses the selection at call time even
        // if it changes while the IO work runs.
        val list = getSelectedActivityTrackEntitiesList()
        viewModelScope.launch(Dispatchers.IO) {
            tracksRepository.delete(list)
            // Clearing and the IDLE switch happen only after the repository delete returns, back
            // on the main thread.
            withContext(Dispatchers.Main) {
                clearSelection()
                setListState(ListState.IDLE)
            }
        }
    }
}

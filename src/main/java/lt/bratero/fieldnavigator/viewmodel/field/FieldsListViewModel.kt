/*
 * Keeps the state of a fields list screen: which fields are multi-selected, whether the list is in
 * selection mode, and the active group filter, search text and sort. Each setter updates its
 * LiveData and also writes the value to the SavedStateHandle so it can be restored when the
 * ViewModel is recreated. The selection map is the exception: it is only written when saveState is
 * called. Selection edits are sent as add, remove or clear events. Batch operations run on the IO
 * dispatcher, then clear the selection and return the list to idle on the main thread.
 */
package lt.bratero.fieldnavigator.viewmodel.field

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
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.GroupsRepository
import lt.bratero.fieldnavigator.ui.main.fields.adapters.GroupsSpinnerAdapter
import lt.bratero.fieldnavigator.ui.main.fields.sorters.FieldSortUiHelper
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi

@HiltViewModel
class FieldsListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), FieldsShareUi.ViewModelInterface {

    /**
     * Keys under which each piece of state is kept in the SavedStateHandle, so it can be read back
     * when the ViewModel is recreated.
     */
    companion object {
        const val SAVE_STATE_SELECTED_FIELDS = "selected_fields"
        const val SAVE_STATE_LIST_STATE = "listState"
        const val SAVE_STATE_ACTIVE_GROUP_FILTER = "activeGroupFilter"
        const val SAVE_STATE_ACTIVE_SEARCH = "activeSearch"
        const val SAVE_STATE_ACTIVE_SORT = "activeSort"
        const val STATE_KEY_SHARE_OPTION = "shareOption"
        const val STATE_KEY_SHARE_FORMAT = "shareFormat"
        const val STATE_KEY_FIELDS_TO_SHARE = "fieldsToShare"
    }

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var fieldsRepository: FieldsRepository

    @Inject
    lateinit var groupsRepository: GroupsRepository

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * One selection event. ADD and REMOVE carry only the fields affected by that change, not the
     * whole selection, and CLEAR is sent with an empty list, so observers must apply events in
     * turn to track the full set.
     */
    class FieldsSelection(
        val action: FieldSelectionAction,
        val fields: List<FieldWithGroup>
    )

    enum class FieldSelectionAction {
        ADD,
        REMOVE,
        CLEAR
    }

    enum class ListState {
        IDLE,
        SELECT
    }

    val selectionChange: MutableLiveData<FieldsSelection> = MutableLiveData<FieldsSelection>()

    /**
     * Current selection keyed by field id, so selecting the same field twice keeps one entry. On
     * first access it is rebuilt from the list stored by saveState. If a list was stored, an ADD
     * event with that list is emitted so observers catch up with the restored selection.
     * mutableMapOf keeps insertion order, which saveState and getSelectedFields reproduce.
     */
    val selectedFieldsList: MutableMap<Long, FieldWithGroup> by  lazy {
        val savedFields = savedStateHandle.get<List<FieldWithGroup>>(SAVE_STATE_SELECTED_FIELDS)
        val tmpList = mutableMapOf<Long, FieldWithGroup>()
        savedFields?.forEach {
            tmpList[it.field.id] = it
        }
        savedFields?.let { tryEmit(FieldsSelection(FieldSelectionAction.ADD, it)) }
        tmpList
    }

    /**
     * Restores the last list mode, falling back to IDLE when nothing was stored.
     */
    val listState: MutableLiveData<ListState> =
        MutableLiveData(savedStateHandle[SAVE_STATE_LIST_STATE] ?: ListState.IDLE)

    /**
     * Lazy so the lateinit, field-injected repositories and preferences are only read when these
     * streams are first used. Each Flow becomes LiveData that collects while it has active
     * observers.
     */
    val fieldsList: LiveData<List<FieldWithGroup>> by lazy { fieldsRepository.getFields().asLiveData() }
    val areaUnits: LiveData<UnitsPreference<Unit>> by lazy { preferencesManager.getAreaUnits().asLiveData() }
    val groupsList: LiveData<List<GroupEntity>> by lazy { groupsRepository.getGroups().asLiveData() }

    /**
     * With nothing saved, the filter starts as an item with a null group and ALL_GROUPS type.
     */
    val activeGroupFilter: MutableLiveData<GroupsSpinnerAdapter.GroupSpinnerItem> = MutableLiveData(
        savedStateHandle.get<GroupsSpinnerAdapter.GroupSpinnerItem>(SAVE_STATE_ACTIVE_GROUP_FILTER)
            ?: GroupsSpinnerAdapter.GroupSpinnerItem(
                null,
                GroupsSpinnerAdapter.GroupType.ALL_GROUPS
            )
    )

    /**
     * Starts null when no search was saved.
     */
    val activeSearch: MutableLiveData<String> = MutableLiveData(
        savedStateHandle.get<String>(SAVE_STATE_ACTIVE_SEARCH)
    )

    /**
     * postValue delivers on the main thread later, and if several posts happen before then, only
     * the last is delivered. The saved state, by contrast, is written right away.
     */
    fun setNewGroupFilter(filter: GroupsSpinnerAdapter.GroupSpinnerItem) {
        activeGroupFilter.postValue(filter)
        savedStateHandle[SAVE_STATE_ACTIVE_GROUP_FILTER] = filter
    }

    /**
     * Same pattern as setNewGroupFilter: the query is posted to observers and stored at once for
     * restore.
     */
    fun setNewSearch(query: String) {
        activeSearch.postValue(query)
        savedStateHandle[SAVE_STATE_ACTIVE_SEARCH] = query
    }

    /**
     * The sorter is stored in its parcel form and rebuilt here by fromParcel. Without a saved
     * value the default is NameSort(true).
     */
    val activeSort: MutableLiveData<FieldSortUiHelper.DirectionalFieldsSorter> by lazy {
        MutableLiveData(
            savedStateHandle.get<FieldSortUiHelper.DirectionalFieldsSorterParcel>(SAVE_STATE_ACTIVE_SORT)
                ?.let {
                    FieldSortUiHelper.DirectionalFieldsSorter.fromParcel(it)
                } ?: FieldSortUiHelper.NameSort(
                    true
                )
        )
    }
    /**
     * Stores toParcel() rather than the sorter itself, matching the parcel type that activeSort
     * reads back.
     */
    fun setSorter(sorter: FieldSortUiHelper.DirectionalFieldsSorter) {
        activeSort.postValue(sorter)
        savedStateHandle[SAVE_STATE_ACTIVE_SORT] = sorter.toParcel()
    }


    /**
     * Adds or replaces the entry for this field's id, or removes it, then emits a one-field event.
     * A REMOVE is emitted even when the field was not selected.
     */
    fun selectField(field: FieldWithGroup, selected: Boolean) {
        if (selected) {
            selectedFieldsList[field.field.id] = field
            tryEmit(FieldsSelection(FieldSelectionAction.ADD, listOf(field)))
        } else {
            selectedFieldsList.remove(field.field.id)
            tryEmit(FieldsSelection(FieldSelectionAction.REMOVE, listOf(field)))
        }
    }

    fun tryEmit(field: FieldsSelection) {
        // Each change is queued on the main thread in call order and set there, so observers
        // receive every change in the order it was emitted.
        viewModelScope.launch(Dispatchers.Main) { selectionChange.value = field }
    }

    /**
     * Empties the map and emits CLEAR. The copy stored by saveState stays as it was until the next
     * saveState call.
     */
    fun clearSelection() {
        selectedFieldsList.clear()
        tryEmit(FieldsSelection(FieldSelectionAction.CLEAR, emptyList()))
    }

    /**
     * Force select multiple fields from outside
     */
    fun forceSelectMultiple(field: List<FieldWithGroup>) {
        // Fields already selected are overwritten by id, and one ADD event carries the whole given
        // list, duplicates included.
        field.forEach {
            selectedFieldsList[it.field.id] = it
        }
        tryEmit(FieldsSelection(FieldSelectionAction.ADD, field))
    }

    // Stored instance states
    fun saveState() {
        // Copies the selection in insertion order into an ArrayList. The !! holds because each key
        // comes from the same map being read.
        val fieldsList = ArrayList<FieldWithGroup>()
        for (id in selectedFieldsList.keys) {
            fieldsList.add(selectedFieldsList[id]!!)
        }
        // Stored viewmodel states
        savedStateHandle[SAVE_STATE_SELECTED_FIELDS] = fieldsList
    }

    /**
     * Posts the mode and stores it so listState can restore it.
     */
    fun setListState(state: ListState) {
        listState.postValue(state)
        savedStateHandle[SAVE_STATE_LIST_STATE] = state
    }

    /**
     * Share state saving functions
     */
    override fun saveSelectedOption(option: FieldsShareUi.ExportOption) {
        // The share option and format live only in the SavedStateHandle, so the getters return
        // null until they are set or after clearShareSelections.
        savedStateHandle[STATE_KEY_SHARE_OPTION] = option
    }

    override fun saveSelectedFormat(format: ExportType) {
        savedStateHandle[STATE_KEY_SHARE_FORMAT] = format
    }

    override fun getSelectedOption(): FieldsShareUi.ExportOption? {
        return savedStateHandle[STATE_KEY_SHARE_OPTION]
    }

    override fun getSelectedFormat(): ExportType? {
        return savedStateHandle[STATE_KEY_SHARE_FORMAT]
    }

    /**
     * Returns a new list of the selected fields in selection order, so later changes to the
     * selection do not alter it.
     */
    override fun getSelectedFields(): List<FieldWithGroup> {
        val fields = ArrayList<FieldWithGroup>()
        selectedFieldsList.forEach {
            fields.add(it.value)
        }
        return fields
    }

    /**
     * Besides dropping the stored option and format, this also clears the field selection itself
     * and emits a CLEAR event.
     */
    override fun clearShareSelections() {
        clearSelection()
        savedStateHandle.remove<FieldsShareUi.ExportOption>(STATE_KEY_SHARE_OPTION)
        savedStateHandle.remove<ExportType>(STATE_KEY_SHARE_FORMAT)
    }

    /**
     * Actions for multi selected fields
     */
    fun getSelectedFieldEntitiesList(): List<FieldEntity> {
        // Unwraps each selection entry to its FieldEntity, in selection order, into a new list.
        val fieldsList = ArrayList<FieldEntity>()
        selectedFieldsList.forEach {
            fieldsList.add(it.value.field)
        }
        return fieldsList
    }

    fun deleteSelectedFields() {
        // Snapshot of the current selection
        val selectedFieldsList = getSelectedFieldEntitiesList()
        // The repository call runs on IO. Only after it returns does the selection clear and the
        // list go back to IDLE on the main thread, so if the call throws, the selection and mode
        // stay as they were.
        viewModelScope.launch(Dispatchers.IO) {
            fieldsRepository.delete(selectedFieldsList)
            withContext(Dispatchers.Main) {
                clearSelection()
                setListState(ListState.IDLE)
            }
        }
    }

    fun setGroupToSelectedFields(group: GroupEntity) {
        // Snapshot of the current selection
        val fieldsList = getSelectedFieldEntitiesList()
        viewModelScope.launch(Dispatchers.IO) {
            // Same flow as deleteSelectedFields: the snapshot taken before launching is what gets
            // regrouped, even if the selection changes meanwhile.
            fieldsRepository.setFieldsGroup(fieldsList, group)
            withContext(Dispatchers.Main) {
                clearSelection()
                setListState(ListState.IDLE)
            }
        }
    }

    fun setColorToSelectedFields(color: Int) {
        // Snapshot of the current selection
        val fieldsList = getSelectedFieldEntitiesList()
        viewModelScope.launch(Dispatchers.IO) {
            // Applies the given color to the snapshot, then resets selection and mode as the other
            // batch actions do.
            fieldsRepository.setFieldsColor(fieldsList, color)
            withContext(Dispatchers.Main) {
                clearSelection()
                setListState(ListState.IDLE)
            }
        }
    }
}

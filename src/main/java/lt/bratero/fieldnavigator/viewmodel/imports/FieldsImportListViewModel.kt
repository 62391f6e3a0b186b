/*
 * Keeps the state of a screen that imports fields from a file URI, lets the user pick some of
 * them, and saves the picks with a chosen group and color. setNewUri runs the import on the IO
 * dispatcher and posts the results to loadedFields. selectField, forceSelectMultiple and
 * clearSelection update selectedFieldsList and announce each change on selectionChange through
 * tryEmit. Search text, group, color and URI are written to the SavedStateHandle whenever they are
 * set, and the selection only when saveState is called. saveSelectedFields writes the selected
 * entities through the repository and then calls back on the main thread.
 */
package lt.bratero.fieldnavigator.viewmodel.imports

import android.net.Uri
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
import kotlinx.coroutines.flow.catch
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.feature.imports.FieldsImport
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.repository.FieldsRepository

@HiltViewModel
class FieldsImportListViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) :
        ViewModel() {

    /**
     * These fields are injected after construction, so the lazy properties below that read them
     * must not be touched before injection has finished.
     */
    @Inject
    lateinit var configs: Configs
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var mFieldsImport: FieldsImport
    @Inject
    lateinit var fieldsRepository: FieldsRepository


    val selectedGroup: MutableLiveData<GroupEntity> by lazy {
        // With no saved group this is null, so the LiveData starts with a null value.
        val group = savedStateHandle.get<GroupEntity>(SELECTED_GROUP)
        MutableLiveData(group)
    }
    val selectedColor: MutableLiveData<Int> by lazy {
        // Falls back to configs.defaultFieldColor when nothing is saved, which is why this
        // property is lazy rather than built in the constructor.
        val color = savedStateHandle.get<Int>(SELECTED_COLOR) ?: configs.defaultFieldColor
        MutableLiveData(color)
    }

    val selectionChange = MutableLiveData<FieldsSelection>()
    val displayedError = MutableLiveData<Throwable>()

    val progressShown = MutableLiveData(false)

    /**
     * Keyed by the entity's hashCode widened to Long, and built as a linked map so
     * getSelectedFields, saveState and the save path return fields in the order they were
     * selected.
     */
    val selectedFieldsList: MutableMap<Long, FieldWithGroup> by lazy {
        val fields = savedStateHandle.get<List<FieldWithGroup>>(
            SAVE_STATE_SELECTED_FIELDS)

        val map = linkedMapOf<Long, FieldWithGroup>()

        if (fields != null) {
            fields.forEach { field ->
                map[field.field.hashCode().toLong()] = field
            }
            // The restored selection is re-announced as a single ADD the first time the map is
            // accessed, so observers can rebuild their checked state after recreation.
            tryEmit(FieldsSelection(FieldSelectionAction.ADD, fields))
        }
        map
    }

    val loadedFields = MutableLiveData<List<FieldWithGroup>>()


    val areaUnits: LiveData<UnitsPreference<Unit>> by lazy {
        preferencesManager.getAreaUnits().asLiveData()
    }

    enum class FieldSelectionAction {
        ADD,
        REMOVE,
        CLEAR
    }

    class FieldsSelection(
            val action: FieldSelectionAction,
            val fields: List<FieldWithGroup>
    )


    /**
     * Starts with the last saved query, or null if none was saved.
     */
    val activeSearch = MutableLiveData<String>(savedStateHandle.get<String>(SAVE_STATE_ACTIVE_SEARCH))

    fun setNewSearch(query: String) {
        /**
         * postValue lets this be called from any thread, and the query is persisted at once.
         */
        activeSearch.postValue(query)
        savedStateHandle.set(SAVE_STATE_ACTIVE_SEARCH, query)
    }


    /**
     * Selecting and then deselecting the same field leaves the map as it was and emits ADD
     * followed by REMOVE.
     */
    fun selectField(field: FieldWithGroup, selected: Boolean) {
        if (selected) {
            selectedFieldsList[field.field.hashCode().toLong()] = field
            tryEmit(FieldsSelection(FieldSelectionAction.ADD, listOf(field)))
        } else {
            selectedFieldsList.remove(field.field.hashCode().toLong())
            tryEmit(FieldsSelection(FieldSelectionAction.REMOVE, listOf(field)))
        }
    }

    /**
     * Each change is queued on the main thread in call order and set there, so observers receive
     * every change in the order it was emitted.
     */
    fun tryEmit(field: FieldsSelection) {
        viewModelScope.launch(
                Dispatchers.Main
        ) {
            selectionChange.value = field
        }
    }

    fun clearSelection() {
        selectedFieldsList.clear()
        // CLEAR carries an empty list, so observers have to act on the action and not on the list
        // contents.
        tryEmit(FieldsSelection(FieldSelectionAction.CLEAR, listOf()))
    }

    /**
     * Adds to the current selection without removing anything, and emits one ADD event carrying
     * the whole list.
     */
    fun forceSelectMultiple(field: List<FieldWithGroup>) {
        field.forEach { f ->
            selectedFieldsList[f.field.hashCode().toLong()] = f
        }
        tryEmit(FieldsSelection(FieldSelectionAction.ADD, field))
    }

    fun saveState() {
        val state: MutableList<FieldWithGroup> = mutableListOf()
        selectedFieldsList.keys.forEach { key ->
            state.add(selectedFieldsList[key]!!)
        }
        savedStateHandle.set(SAVE_STATE_SELECTED_FIELDS, state)
    }

    fun getSelectedFields(): MutableList<FieldWithGroup> {
        val selectedFields: MutableList<FieldWithGroup> = mutableListOf()
        selectedFieldsList.entries.forEach { (_, value) ->
            selectedFields.add(value)
        }
        return selectedFields
    }

    /**
     * progressShown is set with value rather than postValue, so this must be called on the main
     * thread.
     */
    fun saveSelectedFields(onSaved: () -> kotlin.Unit) {
        progressShown.value = true
        viewModelScope.launch(
                Dispatchers.IO
        ) {
            val fields = getSelectedFieldEntitiesList()
            fields.forEach { field ->
                field.color = ColorModel.initializeColorModel(selectedColor.value!!)
                field.groupId = selectedGroup.value?.id
            }

            fieldsRepository.saveField(fields)
            // The count goes up by one per save call, whatever the number of fields saved.
            preferencesManager.incrementFieldCreationCount(1)
            // Switches back to Main because value assignment and the caller's callback both expect
            // the main thread.
            withContext(Dispatchers.Main) {
                progressShown.value = false
                onSaved()
            }
        }
    }

    fun getSelectedFieldEntitiesList(): List<FieldEntity> {
        val selectedFields = arrayListOf<FieldEntity>()
        selectedFieldsList.entries.forEach {
            selectedFields.add(it.value.field)
        }
        return selectedFields
    }

    /**
     * Removing the key on null makes a restore yield no group instead of an older one.
     */
    fun setGroup(group: GroupEntity?) {

        if (group != null) {
            savedStateHandle.set(SELECTED_GROUP, group)
        } else {
            savedStateHandle.remove<GroupEntity>(SELECTED_GROUP)
        }

        selectedGroup.postValue(group)
    }

    fun setColor(color: Int) {
        savedStateHandle.set(SELECTED_COLOR, color)
        selectedColor.postValue(color)
    }

    fun onFragmentCreated(uri: Uri) {
        // A saved URI wins over the argument, so after recreation the import reruns on the earlier
        // file.
        setNewUri(savedStateHandle.get<Uri>(SELECTED_URI) ?: uri)
    }

    fun setNewUri(uri: Uri) {
        savedStateHandle.set(SELECTED_URI, uri)
        progressShown.value = true
        viewModelScope.launch(
                Dispatchers.IO
        ) {
            // On failure this posts the cause of the thrown error, not the error itself. Both
            // branches hide the progress indicator, and each list the flow emits replaces
            // loadedFields.
            mFieldsImport.import(uri).catch {
                displayedError.postValue(it.cause)
                progressShown.postValue(false)
            }.collect {
                loadedFields.postValue(it)
                progressShown.postValue(false)
            }
        }
    }

    /**
     * Keys under which state is stored in the SavedStateHandle.
     */
    companion object {
        const val SAVE_STATE_SELECTED_FIELDS = "selected_fields"
        const val SAVE_STATE_ACTIVE_SEARCH = "activeSearch"

        const val SELECTED_GROUP = "selected_group"
        const val SELECTED_COLOR = "selected_color"

        const val SELECTED_URI = "selected_uri"
    }
}

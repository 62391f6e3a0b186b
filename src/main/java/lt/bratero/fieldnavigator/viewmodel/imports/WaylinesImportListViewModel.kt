/*
 * Backs a screen that imports waylines from a file URI, lets the user pick some and saves the
 * picks under one field. `setNewUri` runs the `WayLinesImport` flow on the IO dispatcher and
 * publishes the result to `loadedWaylines`, with errors going to `displayedError` and the loading
 * state to `progressShown`. Picks live in `selectedFieldsList`, and each change is announced
 * through `selectionChange`. `saveSelectedWaylines` turns the current picks into `WayLineEntity`
 * rows. `SavedStateHandle` keeps the search query and the chosen URI, so a recreated screen
 * re-imports the same file.
 */
package lt.bratero.fieldnavigator.viewmodel.imports

import android.net.Uri
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.feature.imports.WayLinesImport
import lt.bratero.fieldnavigator.core.format.waylines.WaylineSingle
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.MultiLineWktModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository

@HiltViewModel
class WaylinesImportListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
): ViewModel() {

    /**
     * These are field-injected after construction, so nothing may read them from the constructor
     * or from property initialisers.
     */
    @Inject lateinit var configs: Configs
    @Inject lateinit var mWaylinesImport: WayLinesImport
    @Inject lateinit var waylinesRepository: WayLinesRepository
    @Inject lateinit var preferencesManager: PreferencesManager

    val selectionChange = MutableLiveData<FieldsSelection>()
    enum class FieldSelectionAction {
        ADD, REMOVE, CLEAR
    }
    /**
     * `fields` holds a snapshot of the whole selection for ADD and REMOVE from `selectWayline`,
     * but holds only the passed list when sent by `forceSelectMultiple`.
     */
    class FieldsSelection(action: FieldSelectionAction, fields: List<WaylineSingle>) {
        val action = action
        val fields = fields
    }
    val displayedError = MutableLiveData<Throwable>()
    val progressShown = MutableLiveData(false)

    /**
     * Duplicates are kept out by the `contains` checks, which rely on `WaylineSingle` equality.
     */
    val selectedFieldsList: MutableList<WaylineSingle> by lazy {
        mutableListOf()
    }

    val loadedWaylines = MutableLiveData<List<WaylineSingle>>()

    /**
     * Lazy, so `preferencesManager` is first touched on first read, after injection has run.
     */
    val areaUnits: LiveData<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> by lazy {
        preferencesManager.getAreaUnits().asLiveData()
    }
    val navigationUnits: LiveData<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> by lazy {
        preferencesManager.getNavigationUnits().asLiveData()
    }

    val mapType: Flow<Int> by lazy {
        preferencesManager.getMapType()
    }

    fun setNewSearch(query: String) {
        activeSearch.postValue(query)
        savedStateHandle[SAVE_STATE_ACTIVE_SEARCH] = query
    }

    /**
     * An event is emitted even when nothing changed. For example, selecting A, selecting B, then
     * deselecting A emits ADD [A], ADD [A, B], then REMOVE [B].
     */
    fun selectWayline(wayline: WaylineSingle, selected: Boolean) {
        if(selected) {
            if (!selectedFieldsList.contains(wayline))
                selectedFieldsList.add(wayline)

            tryEmit(FieldsSelection(FieldSelectionAction.ADD, selectedFieldsList.toList()))
        } else {
            if(selectedFieldsList.contains(wayline)) {
                selectedFieldsList.remove(wayline)
            }
            tryEmit(FieldsSelection(FieldSelectionAction.REMOVE, selectedFieldsList.toList()))
        }
    }

    /**
     * postValue means several emits close together may reach observers only
     * as the latest value.
     */
    fun tryEmit(field: FieldsSelection) {
        selectionChange.postValue(field)
    }

    fun clearSelection() {
        selectedFieldsList.clear()
        tryEmit(FieldsSelection(FieldSelectionAction.CLEAR, emptyList()))
    }

    /**
     * If the selection is [A] and this gets [A, B], the list becomes [A, B], but the event carries
     * only [A, B] as passed, with no duplicate check on the event itself.
     */
    fun forceSelectMultiple(field: List<WaylineSingle>) {
        field.forEach {
            if(!selectedFieldsList.contains(it))
                selectedFieldsList.add(it)
        }

        tryEmit(FieldsSelection(FieldSelectionAction.ADD, field))
    }

    fun getSelectedFields() = selectedFieldsList.toList()

    /**
     * Starts as null when no query was saved; `setNewSearch` updates both this value and the saved
     * state.
     */
    val activeSearch = MutableLiveData<String>(savedStateHandle.get(SAVE_STATE_ACTIVE_SEARCH))

    /**
     * Must be called on the main thread, because `progressShown` is set with `value`. `onSaved`
     * runs on Main only after the DAO call returns.
     */
    fun saveSelectedWaylines(mfield: FieldWithGroup, onSaved: () -> Unit) {
        progressShown.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // The selection is copied when the coroutine runs, not when this method is called.
            // Each line's points are copied into new mutable lists for `MultiLineWktModel`.
            val newWaylines = getSelectedFields().map {
                WayLineEntity(
                    id = 0,
                    name = it.name,
                    type = it.type,
                    wayLine = MultiLineWktModel(it.points.mapTo(mutableListOf()) { line -> line.toMutableList() }),
                    fieldId = mfield.field.id,
                    createdAt = Date(),
                    deletedAt = null,
                    trampline = null
                )
            }
            waylinesRepository.wayLinesDao.saveWayline(newWaylines)
            withContext(Dispatchers.Main) {
                progressShown.value = false
                onSaved()
            }
        }
    }

    /**
     * A URI kept in saved state takes priority over the argument, so a restored screen reloads the
     * file it last showed.
     */
    fun onFragmentCreated(uri: Uri, mfield: FieldWithGroup) {
        /**
         * If restored, use saved state
         */
        setNewUri(savedStateHandle.get(SELECTED_URI) ?: uri, mfield)
    }

    /**
     * Re-loads new uri
     * updates [loadedWaylines]
     */
    fun setNewUri(uri: Uri, mfield: FieldWithGroup) {
        // Clears any error left from the previous URI before the new import starts.
        displayedError.postValue(null)

        // Update new state
        savedStateHandle[SELECTED_URI] = uri

        // Set synchronously, so this must be called on the main thread. The flow callbacks later
        // clear it with `postValue` from IO.
        progressShown.value = true
        viewModelScope.launch(Dispatchers.IO) {
            mWaylinesImport.import(uri, mfield)
                .catch {
                    displayedError.postValue(it)
                    it.printStackTrace()
                    loadedWaylines.postValue(mutableListOf())
                    progressShown.postValue(false)
                }
                .collect {
                    // Runs for every emission of the import flow, and each emission replaces the
                    // whole list.
                    displayedError.postValue(null)
                    loadedWaylines.postValue(it.waylines)
                    progressShown.postValue(false)
                }
        }
    }

    companion object {
        const val SAVE_STATE_ACTIVE_SEARCH = "activeSearch"
        const val SELECTED_URI = "selected_uri"
        const val SELECTED_GROUP = "selected_group"
        const val SELECTED_COLOR = "selected_color"
    }
}

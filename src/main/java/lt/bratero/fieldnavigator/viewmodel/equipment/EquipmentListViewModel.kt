/*
 * Holds the state of an equipment list screen: a search query, an idle or select mode, and a map
 * of selected equipment keyed by id, with the equipment and unit streams exposed as LiveData. Each
 * selection change updates the map and then pushes an EquipmentSelection event (ADD, REMOVE or
 * CLEAR) through selectionChange on the main thread. Search text and list mode are written to the
 * SavedStateHandle as they change. The selection is stored only when saveState is called, and is
 * read back on first access of the map.
 */
package lt.bratero.fieldnavigator.viewmodel.equipment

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
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository

@HiltViewModel
class EquipmentListViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    enum class EquipmentSelectionAction {
        ADD, REMOVE, CLEAR
    }

    companion object {
        const val SAVE_STATE_SELECTED_FIELDS = "selected_fields"
        const val SAVE_STATE_ACTIVE_SEARCH = "activeSearch"
        const val SAVE_STATE_LIST_STATE = "listState"
    }

    class EquipmentSelection(
        val action: EquipmentSelectionAction,
        val equipment: List<EquipmentEntity>
    )

    enum class ListState { IDLE, SELECT }

    @Inject
    lateinit var equipmentRepository: EquipmentRepository

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var preferencesManager: PreferencesManager

    val selectionChange = MutableLiveData<EquipmentSelection>()

    /**
     * Restored lazily, so the ADD event for the restored entities is emitted on first access to
     * the map, not at construction; with nothing saved it starts empty.
     */
    val selectedEquipmentList: MutableMap<Long, EquipmentEntity> by lazy {
        savedStateHandle.get<List<EquipmentEntity>>(SAVE_STATE_SELECTED_FIELDS)?.let {
            val savedState = mutableMapOf<Long, EquipmentEntity>()
            it.forEach { equipmentEntity ->
                savedState[equipmentEntity.id] = equipmentEntity
            }
            tryEmit(EquipmentSelection(EquipmentSelectionAction.ADD, it))
            return@lazy savedState
        }

        mutableMapOf()
    }
    val listState: MutableLiveData<ListState> = MutableLiveData(savedStateHandle.get<ListState>(SAVE_STATE_LIST_STATE) ?: ListState.IDLE)

    /**
     * Lazy because the injected lateinit repository is set after the constructor runs, and reading
     * it earlier would throw.
     */
    val equipmentList: LiveData<List<EquipmentEntity>> by lazy {
        equipmentRepository.getEquipment().asLiveData()
    }

    val equipmmentUnits: LiveData<UnitsPreference<Unit>> by lazy {
        preferencesManager.getEquipmentUnit().asLiveData()
    }

    val activeSearch : MutableLiveData<String> = MutableLiveData(savedStateHandle.get(SAVE_STATE_ACTIVE_SEARCH) as String?)

    /**
     * postValue applies the query on the main thread later, while the saved state is written at
     * once.
     */
    fun setNewSearch(query : String) {
        activeSearch.postValue(query)
        savedStateHandle[SAVE_STATE_ACTIVE_SEARCH] = query
    }

    fun selectEquipment(equipment: EquipmentEntity, selected: Boolean) {
        if (selected) {
            selectedEquipmentList[equipment.id] = equipment
            tryEmit(EquipmentSelection(EquipmentSelectionAction.ADD, listOf(equipment)))
        } else {
            selectedEquipmentList.remove(equipment.id)
            tryEmit(EquipmentSelection(EquipmentSelectionAction.REMOVE, listOf(equipment)))
        }
    }

    /**
     * Values are set on the main thread in the order they are emitted, so active observers
     * receive every change.
     */
    fun tryEmit(equipment: EquipmentSelection) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            selectionChange.value = equipment
        }
    }

    fun clearSelection() {
        selectedEquipmentList.clear()
        tryEmit(
            EquipmentSelection(EquipmentSelectionAction.CLEAR, emptyList())
        )
    }

    /**
     * Entities whose id is already selected are overwritten, and the ADD event still carries the
     * whole input list, including those already selected.
     */
    fun forceSelectMultiple(equipment: List<EquipmentEntity>) {
        equipment.forEach { equipmentEntity ->
            selectedEquipmentList[equipmentEntity.id] = equipmentEntity
        }

        tryEmit(EquipmentSelection(EquipmentSelectionAction.ADD, equipment))
    }

    /**
     * Must be called before the state is saved, because selection changes do not write to the
     * SavedStateHandle themselves.
     */
    fun saveState() {
        val equipmentEntities = mutableListOf<EquipmentEntity>()
        // Builds the list by walking the map's keys, so the map must not change during this loop.
        selectedEquipmentList.keys.forEach { equipmentId ->
            equipmentEntities.add(selectedEquipmentList[equipmentId]!!)
        }

        savedStateHandle[SAVE_STATE_SELECTED_FIELDS] = equipmentEntities
    }

    fun setListState(state: ListState) {
        listState.postValue(state)
        savedStateHandle[SAVE_STATE_LIST_STATE] = state
    }

    /**
     * Returns a new list, so later changes to the selection do not alter it.
     */
    fun getSelectedEquipmentEntitiesList() : List<EquipmentEntity> {
        val selectedEquipmentEntitiesList = ArrayList<EquipmentEntity>()
        selectedEquipmentList.forEach { entry ->
            selectedEquipmentEntitiesList.add(entry.value)
        }
        return selectedEquipmentEntitiesList
    }

    fun deleteSelectedEquipment() {
        // The selection is copied before the IO work starts, so only the entities selected at call
        // time are deleted.
        val selectedEquipmentEntitiesList = getSelectedEquipmentEntitiesList()
        viewModelScope.launch(Dispatchers.IO) {
            equipmentRepository.delete(selectedEquipmentEntitiesList)
            // Back on the main thread after the delete finishes, the selection is cleared, which
            // emits CLEAR, and the list returns to IDLE.
            withContext(Dispatchers.Main) {
                clearSelection()
                setListState(ListState.IDLE)
            }
        }
    }
}

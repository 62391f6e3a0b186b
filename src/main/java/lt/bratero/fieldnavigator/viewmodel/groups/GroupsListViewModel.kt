/*
 * Exposes the saved groups as a LiveData list of GROUP-type holder models, and turns create,
 * rename and delete actions into repository writes on the IO dispatcher. The repository is
 * field-injected, and init must run before groupsList is read, because the list is built from the
 * repository's flow only there. Writes are launched without being awaited.
 */
package lt.bratero.fieldnavigator.viewmodel.groups

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.database.embedds.GroupWithFields
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.repository.GroupsRepository
import lt.bratero.fieldnavigator.ui.main.groups.models.GroupHolderModel

@HiltViewModel
class GroupsListViewModel @Inject constructor(
        private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    @Inject
    lateinit var groupsRepository: GroupsRepository

    @Inject
    lateinit var featureManager: FeatureManager

    lateinit var groupsList: LiveData<List<GroupHolderModel>>

    fun init(){
        // Each emission of the repository flow is mapped whole, and asLiveData collects the flow
        // only while the LiveData has active observers.
        groupsList = groupsRepository.getAllGroups().map { groupList ->
               groupList.map { group ->
                   GroupHolderModel(
                           group, GroupHolderModel.GroupHolderType.GROUP,
                   )
               }
        }.asLiveData()
    }

    fun createNewGroup(name: String) {
        // Only a zero-length name returns early, and nothing is trimmed here.
        if (TextUtils.isEmpty(name)) return
        val group = GroupEntity(
            id = 0,
            name = name,
            createdAt = Date(),
            deletedAt = null
        )
        viewModelScope.launch(Dispatchers.IO) {
            groupsRepository.saveGroup(group)
        }
    }

    fun groupDeleteRequested(group: GroupWithFields) {
        viewModelScope.launch(Dispatchers.IO) {
            groupsRepository.delete(group.group)
        }
    }

    fun groupNameChanged(group: GroupWithFields, it: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The caller's entity is changed in place, on the IO thread, before it is saved.
            group.group.name = it
            groupsRepository.saveGroup(group.group)
        }
    }
}

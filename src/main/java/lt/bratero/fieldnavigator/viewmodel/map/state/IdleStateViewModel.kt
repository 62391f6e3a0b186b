/*
 * Exposes the idle map scene's state: the stored field count from the repository, and whether the
 * first-launch dialog counts as shown, merged from a remote config flag and a stored preference.
 * The view must call attachToView before onInitialDialogDone, which launches on that scope;
 * onAttach keeps the scene Bundle.
 */
package lt.bratero.fieldnavigator.viewmodel.map.state

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.FieldsRepository

class IdleStateViewModel(
    val fieldsRepository: FieldsRepository,
    val mRemoteConfigManager: FirebaseRemoteConfigManager,
    val mPreferencesManager: PreferencesManager
) {
    lateinit var scope: CoroutineScope
    lateinit var sceneArgument :Bundle

    var fieldsCount: Flow<Int> = fieldsRepository.fieldsCount()

    // Treated as already shown when the dialog is disabled by remote config
    val isFirstLaunchDialogShown: LiveData<Boolean> by lazy {
        // combine emits only after both flows have emitted a value; for example, enabled=true and
        // launchDialog=false gives false, so the dialog is still due.
        mRemoteConfigManager.obtainValue(FirebaseRemoteConfigManager.BooleanConfig.DialogAskUserHelp).combine(
            mPreferencesManager.isLaunchDialogShown
        ){ enabled: Boolean, launchDialog: Boolean ->
            !enabled || launchDialog
        }.asLiveData()
    }


    fun attachToView(scope: CoroutineScope){
        this.scope = scope
    }

    fun onInitialDialogDone(){
        // Throws UninitializedPropertyAccessException if attachToView has not run yet.
        scope.launch {
            mPreferencesManager.setFirstLaunchDialogShown()
        }
    }

    fun onAttach(sceneArgument: Bundle){
        this.sceneArgument = sceneArgument
    }


}

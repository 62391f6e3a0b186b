package lt.bratero.fieldnavigator.viewmodel.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager

@HiltViewModel
class InitialScreenViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    @Inject
    lateinit var mBillingManager: BillingManager

    @Inject
    lateinit var mFeatureManager: FeatureManager
    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    @Inject
    lateinit var remoteConfigManager: FirebaseRemoteConfigManager
    /**
     * Lazy because the managers are field-injected after construction, and reading a lateinit
     * property before injection throws.
     */
    val isLandingPageShouldBeShown: LiveData<Boolean> by lazy {
        // Emits once, when both flows have produced a value: true only when not subscribed and the
        // initial-launch flag is set. The screen clears that flag as it leaves, and a second value
        // would run its navigation again.
        mFeatureManager.isSubscribed().combine(mPreferencesManager.generalUserData.data) { isSubscribed, generalUserData ->
            !isSubscribed && generalUserData.initialLaunch
        }.take(1).asLiveData()
    }

    // Re-reads the update settings every time the remote config is refreshed
    val getAppUpdateForce: Flow<Pair<Long, FirebaseRemoteConfigManager.AppForceUpdateVersionsJson?>> by lazy {
        remoteConfigManager.dataRefreshChannelAsFlow().transform { _ ->
            val dialog = remoteConfigManager.getValue(FirebaseRemoteConfigManager.LongConfig.UpdateDialogVersionCode)
            val force = remoteConfigManager.getJson(
                FirebaseRemoteConfigManager.StringConfig.ForceUpdateDialogVersionCode,
                FirebaseRemoteConfigManager.AppForceUpdateVersionsJson::class.java
            )

            // The second value is nullable by its declared type, so collectors must handle null.
            emit(dialog to force)
        }
    }

    suspend fun initialLaunchDone() {
        mPreferencesManager.initialLaunchDone()
    }

}

/*
 * Holds the map screen's state and passes user actions on to injected managers. The current map
 * state and its bundle, the request id, the fields chosen for sharing, and the share option and
 * format are all written to the SavedStateHandle, so they survive process recreation; getters,
 * lazy initializers and init read them back. Preference writes run on the IO dispatcher inside
 * viewModelScope. Fields, user data and promo availability are exposed as LiveData built from
 * repository and manager flows, and initiate must run before fields is read.
 */
package lt.bratero.fieldnavigator.viewmodel.map

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.CameraPosition
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.core.peripherals.ReconnectionManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateType
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi

@HiltViewModel
class MapFragmentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
): ViewModel(),
    FieldsShareUi.ViewModelInterface {
    companion object {
        const val STATE_KEY_CURRENT_STATE_BUNDLE = "currentStateBundle"
        const val STATE_KEY_CURRENT_STATE = "currentState"
        const val STATE_KEY_PENDING_PERMISSION_RESULT = "pendingPermissionResult"
        const val STATE_KEY_REQUEST_UUID = "requestUUID"
        const val STATE_KEY_FIELDS_TO_SHARE = "fieldsToShare"
        const val STATE_KEY_SHARE_OPTION = "shareOption"
        const val STATE_KEY_SHARE_FORMAT = "shareFormat"
    }

    /**
     * These are injected after construction, so they stay unset while init runs; only the lazy
     * properties and later method calls may use them.
     */
    @Inject
    lateinit var fieldsRepository: FieldsRepository
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var mReconnectionManager: ReconnectionManager
    @Inject
    lateinit var mFeatureManager: FeatureManager
    @Inject
    lateinit var remoteConfigManager: FirebaseRemoteConfigManager
    @Inject
    lateinit var mBillingManager: BillingManager

    /**
     * Assigned only in initiate, so reading it earlier throws. Calling initiate again replaces the
     * instance, and observers of the old LiveData get no further updates.
     */
    lateinit var fields: LiveData<List<FieldWithGroup>>

    var fieldsToShare: List<FieldWithGroup> = arrayListOf()
        set(value) {
            field = value
            savedStateHandle[STATE_KEY_FIELDS_TO_SHARE] = value
        }

    /**
     * Lazy so that preferencesManager is already injected when this is first read.
     */
    val generalUserData: LiveData<GeneralUserData?> by lazy {
        preferencesManager.generalUserData.data.asLiveData()
    }
    fun setMapType(mapType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.setMapType(mapType)
        }
    }

    var requestUUID: String = ""
        get() {
            // Restore from saved state when the in-memory value is missing
            if (TextUtils.isEmpty(field)) {
                field = savedStateHandle.get<String>(STATE_KEY_REQUEST_UUID) ?: ""
            }
            return field
        }
        set(value) {
            field = value
            savedStateHandle[STATE_KEY_REQUEST_UUID] = value
        }

    val currentState: MutableLiveData<Pair<MapStateType, Bundle?>> by lazy {
        MutableLiveData<Pair<MapStateType, Bundle?>>().apply {
            // On first access this rebuilds the pair from the saved enum name and bundle, and
            // falls back to IDLE_MAP_STATE with a null bundle when no name was saved. valueOf
            // throws if a saved name matches no MapStateType constant.
            value = savedStateHandle.get<String>(STATE_KEY_CURRENT_STATE)?.let {
                Pair(
                    MapStateType.valueOf(it),
                    savedStateHandle.get<Bundle>(STATE_KEY_CURRENT_STATE_BUNDLE),
                )
            } ?: Pair(MapStateType.IDLE_MAP_STATE, null)
        }
    }

    fun initiate() {
        fields = fieldsRepository.getFieldsOmittedNullBounds().asLiveData()
    }

    fun saveCurrentCameraLocation(cameraPosition: CameraPosition) {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.setLastCameraLocation(cameraPosition.target, cameraPosition.tilt, cameraPosition.bearing, cameraPosition.zoom)
        }
    }
    fun forgetGpsReceiver() {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesManager.forgetExternalGPSReceiver()
        }
    }

    /**
     * Setting value directly requires the main thread. The enum is stored by name so that
     * currentState can restore it with valueOf.
     */
    fun changeState(mapStateType: MapStateType, argument: Bundle?) {
        currentState.value = Pair(mapStateType, argument)
        savedStateHandle[STATE_KEY_CURRENT_STATE_BUNDLE] = argument
        savedStateHandle[STATE_KEY_CURRENT_STATE] = mapStateType.name
    }


    fun attemptToConnectExternalGPS() {
        // Passes viewModelScope, which is cancelled when this ViewModel is cleared.
        mReconnectionManager.attemptReconnection(viewModelScope)
    }

    val availableFreeTracks: Flow<Int> by lazy {
        mFeatureManager.getAvailableTrackCount()
    }
    val nextFreeTracksIn: Flow<Long> by lazy {
        mFeatureManager.getCountdown()
    }

    /**
     * Unlike the lazy flows above, this getter calls getProducts again on every access.
     */
    val products: Flow<BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase?>>
        get() = mFeatureManager.getProducts()

    val promoAvailable: LiveData<Boolean> by lazy {
        mFeatureManager.isPromoAvailable().asLiveData()
    }

    override fun getSelectedOption(): FieldsShareUi.ExportOption? {
        // Returns null when nothing was saved or after clearShareSelections removed the key.
        return savedStateHandle[STATE_KEY_SHARE_OPTION]
    }
    override fun getSelectedFormat(): ExportType? {
        return savedStateHandle[STATE_KEY_SHARE_FORMAT]
    }

    override fun saveSelectedOption(option: FieldsShareUi.ExportOption) {
        savedStateHandle[STATE_KEY_SHARE_OPTION] = option
    }
    override fun saveSelectedFormat(format: ExportType) {
        savedStateHandle[STATE_KEY_SHARE_FORMAT] = format
    }

    override fun getSelectedFields(): List<FieldWithGroup> {
        return fieldsToShare
    }

    override fun clearShareSelections() {
        // Assigned through the setter so that saved state also holds the empty list.
        this.fieldsToShare = arrayListOf()
        savedStateHandle.remove<Any?>(STATE_KEY_SHARE_OPTION)
        savedStateHandle.remove<Any?>(STATE_KEY_SHARE_FORMAT)
    }

    /**
     * Runs after the property initializers above, so the empty default is replaced by the restored
     * list, which the setter then writes back to saved state.
     */
    init {
        fieldsToShare = savedStateHandle.get<List<FieldWithGroup>>(STATE_KEY_FIELDS_TO_SHARE) ?: arrayListOf()
    }
}

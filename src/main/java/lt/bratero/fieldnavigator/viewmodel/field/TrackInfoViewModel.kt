/*
 * ViewModel for a single track's detail and share screen, exposing repository and preference data
 * as LiveData or Flow and forwarding edits and deletes to TracksRepository on the IO dispatcher.
 * Share state (the chosen tracks, export option and export format) lives in SavedStateHandle under
 * the companion keys, so it survives recreation. The TracksShareUi.ViewModelInterface members read
 * and write that same state. The injected managers are reached through lateinit fields, and the
 * lazy properties defer touching them until first read.
 */
package lt.bratero.fieldnavigator.viewmodel.field

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.database.embedds.TrackFullInfo
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import lt.bratero.fieldnavigator.ui.main.share.TracksShareUi

@HiltViewModel
class TrackInfoViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle
) : ViewModel(), TracksShareUi.ViewModelInterface {

    /**
     * Field-injected after construction, so reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var tracksRepository: TracksRepository

    @Inject
    lateinit var fieldsRepository: FieldsRepository

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var remoteConfigManager: FirebaseRemoteConfigManager

    /**
     * Starts from the list saved under STATE_KEY_FIELDS_TO_SHARE, or an empty list when nothing
     * was saved. The setter writes every new value back so the handle stays in step.
     */
    var tracksToShare: List<TrackWithWayLines> =
        savedStateHandle.get<List<TrackWithWayLines>>(STATE_KEY_FIELDS_TO_SHARE) ?: ArrayList()
        set(value) {
            field = value
            savedStateHandle.set(STATE_KEY_FIELDS_TO_SHARE, value)
        }

    /**
     * The lazy delegate reads mFeatureManager only on first access rather than while the instance
     * is being built, and then caches the returned Flow. The properties below follow the same
     * pattern.
     */
    val availableFreeTracks: Flow<Int> by lazy {
        mFeatureManager.getAvailableTrackCount()
    }

    val nextFreeTracksIn: Flow<Long> by lazy {
        mFeatureManager.getCountdown()
    }

    val promoAvailable: LiveData<Boolean> by lazy {
        mFeatureManager.isPromoAvailable().asLiveData()
    }

    val navigationUnits: LiveData<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> by lazy {
        preferencesManager.getNavigationUnits().asLiveData()
    }
    val areaUnits: LiveData<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> by lazy {
        preferencesManager.getAreaUnits().asLiveData()
    }

    val distanceUnits: LiveData<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> by lazy {
        preferencesManager.getDistanceUnits().asLiveData()
    }

    val userLanguage: LiveData<GeneralUserData.Language> by lazy {
        preferencesManager.getUserLanguage().asLiveData()
    }
    val mapType: Flow<Int> by lazy {
        preferencesManager.getMapType()
    }

    fun changeTrackName(track: TrackFullInfo, name: String) {
        // The new name is set on the clone result, not on track.track itself.
        val myTrack: ActivityTrackEntity = track.track.clone()
        // The range is inclusive, so names of 3 to 79 characters are saved. A 2-character name
        // such as "ab" is ignored with no feedback, and nothing is launched.
        if (name.length in 3..79) {
            myTrack.name = name
            // The save runs on the IO dispatcher inside viewModelScope, so it is cancelled if the
            // ViewModel is cleared first.
            viewModelScope.launch(Dispatchers.IO) {
                tracksRepository.saveTrack(myTrack)
            }
        }
    }


    fun clearSelection() {
        // Assigning through the setter also stores the empty list in saved state, rather than
        // removing the key.
        tracksToShare = ArrayList()
    }

    /**
     * Resets all three pieces of share state: the track list via clearSelection, then the option
     * and format keys.
     */
    override fun clearShareSelections() {
        clearSelection()
        savedStateHandle.remove<Any>(STATE_KEY_SHARE_OPTION)
        savedStateHandle.remove<Any>(STATE_KEY_SHARE_FORMAT)
    }

    fun deleteTrack(track: TrackFullInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            tracksRepository.delete(track.track)
        }
    }

    fun observeActivityTracks(trackId: Long): LiveData<TrackFullInfo?> {
        return tracksRepository.getFullTrackInfo(trackId).asLiveData()
    }

    /**
     * Emits 0.0 when the track is null or has no first area value, so observers never receive
     * null.
     */
    fun observeTrackArea(trackId: Long): LiveData<Double> {
        return tracksRepository.getFullTrackInfo(trackId).transform { track ->
            emit(track?.area?.firstOrNull() ?: 0.0)
        }.asLiveData()
    }

    /**
     * Mirrors observeTrackArea, using the distance values with the same 0.0 fallback.
     */
    fun observeTrackDistance(trackId: Long): LiveData<Double> {
        return tracksRepository.getFullTrackInfo(trackId).transform { track ->
            emit(track?.distance?.firstOrNull() ?: 0.0)
        }.asLiveData()
    }


    fun getProducts(): Flow<BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>> {
        return mFeatureManager.getProducts()
    }

    /**
     * Builds a fresh copy on every read, so callers mutating the returned list do not change
     * tracksToShare.
     */
    override val selectedFields: MutableList<TrackWithWayLines> get() {
        return mutableListOf<TrackWithWayLines>().apply {
            addAll(tracksToShare)
        }
    }

    /**
     * Null until saveSelectedFormat has stored a value, or after clearShareSelections removed it.
     */
    override val selectedFormat: ExportType? get() {
        return savedStateHandle.get(STATE_KEY_SHARE_FORMAT)
    }

    override val selectedOption: TracksShareUi.ExportOption? get() {
        return savedStateHandle.get(STATE_KEY_SHARE_OPTION)
    }

    override fun saveSelectedFormat(format: ExportType) {
        savedStateHandle.set(STATE_KEY_SHARE_FORMAT, format)
    }

    override fun saveSelectedOption(option: TracksShareUi.ExportOption) {
        savedStateHandle.set(STATE_KEY_SHARE_OPTION, option)
    }

    /**
     * Keys shared by the property setter, the getters and clearShareSelections; changing one
     * orphans previously saved state.
     */
    companion object {
        const val STATE_KEY_FIELDS_TO_SHARE = "fieldsToShare"
        const val STATE_KEY_SHARE_OPTION = "shareOption"
        const val STATE_KEY_SHARE_FORMAT = "shareFormat"
    }

}

/*
 * Backs a field's wayline screen. It turns repository and preference flows into LiveData or Flow
 * values for the UI, and runs wayline delete and rename on the IO dispatcher before calling back
 * on the main thread. Share selections live in SavedStateHandle so they survive the view model
 * being recreated. The wayline list is looked up through a FieldWithGroup, so the UI first needs
 * the field itself, for example from observeField. The repositories are field-injected, so they
 * are usable only after Hilt has injected this instance.
 */
package lt.bratero.fieldnavigator.viewmodel.field

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.ui.main.share.WayLinesShareUi

@HiltViewModel
class FieldWayLinesFragmentViewModel @Inject constructor(val savedStateHandle: SavedStateHandle): ViewModel(),
    WayLinesShareUi.ViewModelInterface {

    @Inject
    lateinit var fieldsRepository: FieldsRepository

    @Inject
    lateinit var wayLinesRepository: WayLinesRepository

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var remoteConfigManager: FirebaseRemoteConfigManager

    /*
           Wayline sharing
         */

    var wayLinesToShare: List<WayLineEntity> =
        savedStateHandle.get<List<WayLineEntity>>(STATE_KEY_WAY_LINES_TO_SHARE) ?: arrayListOf()
        set(value) {
            field = value
            // Writing through to SavedStateHandle lets the initializer above restore the list
            // under the same key after recreation. When nothing was saved, the list starts empty.
            savedStateHandle.set(STATE_KEY_WAY_LINES_TO_SHARE, value)
        }

    override fun getToBeSharedWaylines(): List<WayLineEntity> {
        return wayLinesToShare
    }

    override fun getSelectedOption(): WayLinesShareUi.ExportOption? {
        // Returns null until saveSelectedOption is called, and again after clearShareSelections.
        return savedStateHandle.get<WayLinesShareUi.ExportOption>(STATE_KEY_SHARE_OPTION)
    }

    override fun saveSelectedOption(option: WayLinesShareUi.ExportOption) {
        savedStateHandle[STATE_KEY_SHARE_OPTION] = option
    }

    override fun clearShareSelections() {
        // Assigning through the property setter also clears the saved list, not just the in-memory
        // field.
        wayLinesToShare = arrayListOf()
        savedStateHandle.remove<Any>(STATE_KEY_SHARE_OPTION)
        savedStateHandle.remove<Any>(STATE_KEY_SHARE_FORMAT)
    }

    fun setToBeSharedWaylines(waylines: List<WayLineEntity>) {
        wayLinesToShare = waylines
    }

    /*
           Ways lines
         */
    fun observeField(field: Long) = fieldsRepository.getField(field).asLiveData()
    /**
     * Looks up waylines by the id of the FieldWithGroup's nested field.
     */
    fun observeWayLines(field: FieldWithGroup) =
        wayLinesRepository.getWAyLinesWithUsages(field.field.id).asLiveData()

    fun deleteWayLine(wayLine: WayLineWithUsage, onWayLineDeleted: (WayLineWithUsage) -> Unit) {

        viewModelScope.launch(Dispatchers.IO) {
            // The repository result (the wayline marked deleted) replaces the wrapper's wayline. The
            // callback then gets that same wrapper on the main thread.
            val mWayLineEntity: WayLineEntity = wayLinesRepository.deleteWayLine(wayLine.wayline)
            wayLine.wayline = mWayLineEntity
            withContext(Dispatchers.Main) {
                // Switching to Main lets the callback touch UI. It receives the same wrapper
                // object the caller passed in, now holding the repository's returned entity.
                onWayLineDeleted(wayLine)
            }
        }
    }

    fun changeWaylineTitle(
        wayLine: WayLineEntity,
        newTitle: String,
        wayLineEditComplete: () -> Unit,
    ) {
        // The title is set on the result of clone(), not on the entity passed in. The rename is
        // saved through that separate object.
        val newWayline: WayLineEntity = wayLine.clone()

        viewModelScope.launch(Dispatchers.IO) {
            val title = newTitle
            // Titles must be 3 to 80 characters long, otherwise nothing is saved
            if (title.length in 3..80) {
                newWayline.name = newTitle
                wayLinesRepository.saveWayline(newWayline)
                withContext(Dispatchers.Main) {
                    // Only reached for valid titles. A 2-character title like "ab" skips both the
                    // save and this callback, so the caller gets no signal that nothing happened.
                    wayLineEditComplete()
                }
            }
        }
    }

    /*
        Preferences
     */
    fun observeDistanceUnits(): LiveData<UnitsPreference<lt.aldeto.libraries.unitslibrary.Unit>> {
        return preferencesManager.getDistanceUnits().asLiveData()
    }

    /**
     * The lazy delegate converts the preference flow only on first access, and the same LiveData
     * instance is returned afterwards.
     */
    val dateFormat: LiveData<SimpleDateFormat> by lazy { preferencesManager.geFullDateFormatter().asLiveData() }
    val mapType: Flow<Int> by lazy { preferencesManager.getMapType() }
    val language: LiveData<GeneralUserData.Language> by lazy { preferencesManager.getLanguage().asLiveData() }

    /*
        Premium
        */
    val products: Flow<BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>>
        get() = mFeatureManager.getProducts()
    /**
     * Unlike products, whose getter calls getProducts() on every read, these lazy properties build
     * their flow once and reuse it.
     */
    val availableFreeTracks: Flow<Int> by lazy { mFeatureManager.getAvailableTrackCount() }
    val nextFreeTracksIn: Flow<Long> by lazy { mFeatureManager.getCountdown() }
    val promoAvailable: LiveData<Boolean> by lazy { mFeatureManager.isPromoAvailable().asLiveData() }

    /**
     * These keys name entries in SavedStateHandle. Renaming one means values saved under the old
     * name are no longer found when state is restored.
     */
    companion object {
        const val STATE_KEY_WAY_LINES_TO_SHARE = "wayLinesToShare"
        const val STATE_KEY_SHARE_FORMAT = "shareFormat"
        const val STATE_KEY_SHARE_OPTION = "shareOption"
    }
}

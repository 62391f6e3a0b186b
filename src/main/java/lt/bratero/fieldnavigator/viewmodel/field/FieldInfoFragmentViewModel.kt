/*
 * Backs a field detail screen with display settings, save and delete actions, product data for
 * purchases and the state of a share dialog. The display settings (area and distance units, map
 * type, free-track count, countdown, promo) are created lazily from the injected managers on first
 * access. Save and delete hand work to the repository on the IO dispatcher inside viewModelScope.
 * Share choices (field list, export format, export option) live in SavedStateHandle, so the share
 * UI can read them back after the state is restored.
 */
package lt.bratero.fieldnavigator.viewmodel.field

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi

@HiltViewModel
class FieldInfoFragmentViewModel @Inject constructor(
        val savedStateHandle: SavedStateHandle
): ViewModel(), FieldsShareUi.ViewModelInterface {

    companion object {
        const val STATE_KEY_SHARE_OPTION = "shareOption"
        const val STATE_KEY_SHARE_FORMAT = "shareFormat"
        const val STATE_KEY_FIELDS_TO_SHARE = "fieldsToShare"
    }

    @Inject lateinit var fieldsRepository: FieldsRepository
    @Inject lateinit var mBillingManager: BillingManager
    @Inject lateinit var mFeatureManager: FeatureManager
    @Inject lateinit var remoteConfigManager: FirebaseRemoteConfigManager
    @Inject lateinit var preferencesManager: PreferencesManager

    /**
     * Lazy, so the injected lateinit managers are read only on first access, not during
     * construction.
     */
    val availableFreeTracks by lazy {
        mFeatureManager.getAvailableTrackCount()
    }

    val nextFreeTracksIn by lazy {
        mFeatureManager.getCountdown()
    }

    val areaUnits by lazy {
        preferencesManager.getAreaUnits().asLiveData()
    }

    val perimeterUnits by lazy {
        preferencesManager.getDistanceUnits().asLiveData()
    }

    val mapType by lazy {
        preferencesManager.getMapType()
    }

    val promoAvailable by lazy {
        mFeatureManager.isPromoAvailable().asLiveData()
    }

    /**
     * Assigning through the fieldsToShare setter also writes the empty list to saved state, so a
     * restore after clearing does not bring back the old selection.
     */
    override fun clearShareSelections() {
        fieldsToShare = ArrayList()
        savedStateHandle.remove<ExportType?>(STATE_KEY_SHARE_OPTION)
        savedStateHandle.remove<ExportType?>(STATE_KEY_SHARE_FORMAT)
    }

    /**
     * Launched in viewModelScope, so a delete still pending when the ViewModel is cleared is
     * cancelled.
     */
    fun deleteField(measure: FieldWithGroup) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fieldsRepository.delete(measure.field)
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unnamed field is rejected with false
     * and nothing is saved. True only means the save was started on the IO dispatcher, not that it
     * has finished.
     */
    fun saveField(field: FieldWithGroup): Boolean {
        if (TextUtils.isEmpty(field.field.name)) return false

        viewModelScope.launch(Dispatchers.IO) {
            fieldsRepository.saveField(field.field)
        }

        return true
    }

    fun getProducts(): Flow<BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>> {
        return mFeatureManager.getProducts()
    }

    /**
     * Starts from the list restored from saved state, or an empty list if none was stored.
     */
    var fieldsToShare: List<FieldWithGroup> = savedStateHandle.get<List<FieldWithGroup>>(STATE_KEY_FIELDS_TO_SHARE) ?: ArrayList()
        set(value) {
            // Each assignment is mirrored into saved state so the selection can be restored later.
            field = value
            savedStateHandle[STATE_KEY_FIELDS_TO_SHARE] = value
        }

    override fun getSelectedFields(): List<FieldWithGroup> {
        return fieldsToShare
    }

    /**
     * Null until a format is saved, and again after clearShareSelections.
     */
    override fun getSelectedFormat(): ExportType? {
        return savedStateHandle.get<ExportType?>(STATE_KEY_SHARE_FORMAT)
    }

    override fun getSelectedOption(): FieldsShareUi.ExportOption? {
        return savedStateHandle.get<FieldsShareUi.ExportOption?>(STATE_KEY_SHARE_OPTION)
    }

    fun observeField(fieldId: Long): LiveData<FieldWithGroup?> {
        // asLiveData collects the repository flow only while the LiveData has active observers.
        return fieldsRepository.getField(fieldId).asLiveData()
    }

    override fun saveSelectedFormat(format: ExportType) {
        savedStateHandle[STATE_KEY_SHARE_FORMAT] = format
    }

    override fun saveSelectedOption(option: FieldsShareUi.ExportOption) {
        savedStateHandle[STATE_KEY_SHARE_OPTION] = option
    }
}

/*
 * Supplies the cool-down screen with a countdown stream and the user's distance and equipment unit
 * preferences. It does this by turning flows from the feature and preferences managers into
 * LiveData.
 */
package lt.bratero.fieldnavigator.viewmodel.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitsPreference

@HiltViewModel
class CoolDownViewModel  @Inject constructor(val savedStateHandle: SavedStateHandle) : ViewModel()  {

    @Inject
    lateinit var mBillingManager: BillingManager
    @Inject
    lateinit var mFeatureManager: FeatureManager
    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Both lazy values create one LiveData on first read, after field injection, and reuse it for
     * every later read.
     */
    val countdownTimer: LiveData<Long> by lazy{ mFeatureManager.getCountdown().asLiveData()}
    val distanceUnits: LiveData<UnitsPreference<Unit>> by lazy {preferencesManager.getDistanceUnits().asLiveData()}

    /**
     * Unlike the lazy properties, each call wraps a new LiveData around a fresh getEquipmentUnit()
     * flow, so repeated calls create separate, independently collected instances.
     */
    fun observeEquipmentUnits(): LiveData<UnitsPreference<Unit>> = preferencesManager.getEquipmentUnit().asLiveData()

}

/*
 * Gives the billing UI the subscription status and the purchasable product details. Both come from
 * mFeatureManager, which Hilt fills in after construction, so they are only read lazily or on
 * access.
 */
package lt.bratero.fieldnavigator.viewmodel.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager

@HiltViewModel
class BillingViewModel @Inject constructor(): ViewModel() {

    @Inject
    lateinit var mBillingManager: BillingManager
    @Inject
    lateinit var mFeatureManager: FeatureManager
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var remoteConfigManager: FirebaseRemoteConfigManager

    /**
     * Lazy, so one LiveData is built on first read, after injection, and all observers share it;
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val subscriptionUpdate: LiveData<Boolean> by lazy { mFeatureManager.subscribedStatusUpdates().asLiveData() }

    /**
     * A getter, not a stored value: each read returns mFeatureManager.getProducts() again.
     */
    val products: Flow<BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>> get() = mFeatureManager.getProducts()
}

package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector extension that queries purchases for each non-null result of the given flow.
 */
internal suspend fun FlowCollector<AppBillingResult<List<Purchase>>>.purchasesTransform(
    flow: Flow<BillingResult?>,
    manager: BillingManager,
    params: QueryPurchasesParams
) {
    // Each non-null upstream result gets one purchases query. Results stay in upstream order
    // because each query suspends before the next value is collected.
    flow.collect(PurchasesCollector(this, manager, params))
}

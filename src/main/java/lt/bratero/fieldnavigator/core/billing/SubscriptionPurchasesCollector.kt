/*
 * For each non-null billing result from upstream, this runs a purchases query and emits that
 * query's result downstream.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult
import kotlin.coroutines.suspendCoroutine

class SubscriptionPurchasesCollector(
    private val collector: FlowCollector<AppBillingResult<List<Purchase>>>,
    private val manager: BillingManager,
    private val params: QueryPurchasesParams
) : FlowCollector<BillingResult?> {
    override suspend fun emit(value: BillingResult?) {
        // Null values are dropped and emit nothing.
        if (value == null) {
            return
        }
        // Suspends until SubscriptionPurchasesListener resumes it, so queries run one at a time.
        // The incoming result's content is not checked, only that it is present.
        collector.emit(suspendCoroutine { cont ->
            manager.mBillingClient.queryPurchasesAsync(
                params,
                SubscriptionPurchasesListener(cont))
        })
    }
}

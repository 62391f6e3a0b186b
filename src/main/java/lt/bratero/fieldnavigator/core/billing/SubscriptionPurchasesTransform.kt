/*
 * Connects a flow of billing results to SubscriptionPurchasesCollector, so that each non-null
 * result triggers a purchases query with the fixed params.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult

class SubscriptionPurchasesTransform(
    private val flow: Flow<BillingResult?>,
    private val manager: BillingManager,
    private val params: QueryPurchasesParams
) {
    /**
     * Returns only when the upstream flow ends. Each emission waits for its query before the next
     * is taken.
     */
    suspend operator fun invoke(collector: FlowCollector<AppBillingResult<List<Purchase>>>) {
        flow.collect(
            SubscriptionPurchasesCollector(collector, manager, params)
        )
    }
}

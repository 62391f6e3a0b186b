/*
 * Turns each non-null billing result from upstream into a purchases query and emits that query's
 * outcome downstream. Every emit reuses the same QueryPurchasesParams and waits for
 * QueryPurchasesListener to resume the coroutine.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that handles the second step: emits the purchases query result.
 */
internal class PurchasesCollector(
    private val collector: FlowCollector<AppBillingResult<List<Purchase>>>,
    private val manager: BillingManager,
    private val params: QueryPurchasesParams
) : FlowCollector<BillingResult?> {
    override suspend fun emit(value: BillingResult?) {
        // A null result starts no query and emits nothing. A non-null result serves only as a
        // trigger, and its contents are not read.
        if (value == null) return
        val result = suspendCoroutine<AppBillingResult<List<Purchase>>> { continuation ->
            manager.mBillingClient.queryPurchasesAsync(
                params,
                QueryPurchasesListener(continuation)
            )
        }
        collector.emit(result)
    }
}

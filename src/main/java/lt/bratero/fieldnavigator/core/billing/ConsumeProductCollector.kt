/*
 * Consumes the held purchase for every upstream billing result and passes the consume response
 * code downstream as text. Each emit bridges consumeAsync into the coroutine through
 * ConsumeProductListener, then launches a subscription-state refresh that is not awaited before
 * emitting.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that handles the second step: emits the consume result.
 */
internal class ConsumeProductCollector(
    private val collector: FlowCollector<String>,
    private val manager: BillingManager,
    private val purchase: Purchase
) : FlowCollector<BillingResult> {
    override suspend fun emit(value: BillingResult) {
        // The incoming value is never inspected, so each upstream emission consumes the same
        // purchase token again.
        val result = suspendCoroutine<String> { continuation ->
            manager.mBillingClient.consumeAsync(
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build(),
                ConsumeProductListener(continuation)
            )
        }

        manager.scope.launch(manager.purchaseUpdateDispatcher) {
            manager.updateSubscriptionState()
        }
        collector.emit(result)
    }
}

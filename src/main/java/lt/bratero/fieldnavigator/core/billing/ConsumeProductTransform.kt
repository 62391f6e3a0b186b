package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector extension that consumes the purchase for each result of the given flow.
 */
internal suspend fun FlowCollector<String>.consumeProductTransform(
    flow: Flow<BillingResult>,
    manager: BillingManager,
    purchase: Purchase
) {
    // Each upstream result leads to one consume call. This returns only once the given flow
    // completes.
    flow.collect(ConsumeProductCollector(this, manager, purchase))
}

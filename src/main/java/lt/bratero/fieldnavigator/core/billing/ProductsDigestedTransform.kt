/*
 * Wires an upstream flow of product-details results to ProductsDigestedCollector, which reduces
 * each one and forwards it to the given collector.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult

class ProductsDigestedTransform(
    private val flow: Flow<AppBillingResult<List<ProductDetails>?>>,
    private val manager: BillingManager
) {
    /**
     * Returns only once the upstream flow completes or throws.
     */
    suspend operator fun invoke(collector: FlowCollector<AppBillingResult<BillingManager.BillingDetailsForPurchase>>) {
        flow.collect(
            ProductsDigestedCollector(
                collector,
                manager
            )
        )
    }
}

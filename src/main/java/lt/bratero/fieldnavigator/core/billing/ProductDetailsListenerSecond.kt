/*
 * Hands the billing result and product details list to a waiting coroutine as an AppBillingResult.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ProductDetailsListenerSecond(
    private val continuation: Continuation<AppBillingResult<List<ProductDetails>>>
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: MutableList<ProductDetails>
    ) {
        // A repeat callback on an already resumed continuation is ignored only when the exception
        // message contains "Already resumed". A different or missing message propagates to the
        // caller of the listener.
        try {
            continuation.resume(AppBillingResult(billingResult, productDetails))
        } catch (e: IllegalStateException) {
            if (e.message?.contains("Already resumed") != true) {
                throw e
            }
        }
    }
}

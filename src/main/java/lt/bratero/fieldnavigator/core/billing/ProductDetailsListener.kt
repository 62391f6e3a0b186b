/*
 * Resumes a suspended product details query with the billing result and the returned details,
 * wrapped in an AppBillingResult.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ProductDetailsListener(
    private val continuation: Continuation<AppBillingResult<List<ProductDetails>>>
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: MutableList<ProductDetails>
    ) {
        // A later call after the continuation has resumed throws an IllegalStateException whose
        // message contains "Already resumed", and that exception is swallowed. Any other
        // IllegalStateException, including one with a null message, is rethrown.
        try {
            continuation.resume(AppBillingResult(billingResult, productDetails))
        } catch (e: IllegalStateException) {
            if (e.message?.contains("Already resumed") != true) {
                throw e
            }
        }
    }
}

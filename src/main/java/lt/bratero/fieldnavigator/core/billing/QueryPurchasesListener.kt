/*
 * Resumes a suspended purchases query with the billing result and the purchase list, wrapped in an
 * AppBillingResult.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class QueryPurchasesListener(
    private val continuation: Continuation<AppBillingResult<List<Purchase>>>
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        // Unlike the product details listeners, this one has no catch, so a second callback for
        // the same continuation throws IllegalStateException.
        continuation.resume(AppBillingResult(billingResult, purchases))
    }
}

/*
 * Bridges the purchases-query callback into a coroutine by resuming the waiting continuation with
 * the response and its purchase list.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SubscriptionPurchasesListener(
    private val continuation: Continuation<AppBillingResult<List<Purchase>>>
) : PurchasesResponseListener {
    /**
     * Resuming a continuation twice throws, so this relies on the callback arriving once per
     * query.
     */
    override fun onQueryPurchasesResponse(p0: BillingResult, p1: MutableList<Purchase>) {
        continuation.resume(AppBillingResult(p0, p1))
    }
}

/*
 * Resumes a suspended consume call with the billing response code written as decimal text, so that
 * ConsumeProductCollector can pass it on.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ConsumeProductListener(
    private val continuation: Continuation<String>
) : ConsumeResponseListener {
    override fun onConsumeResponse(
        result: BillingResult,
        message: String
    ) {
        // Both branches resume with the same text, so callers tell success from failure by
        // comparing that string.
        if (result.responseCode == BillingResponseCode.OK) {
            continuation.resume(result.responseCode.toString())
        } else {
            continuation.resume(result.responseCode.toString())
        }
    }
}

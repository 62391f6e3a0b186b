// Stand-in for Play billing (com.android.billingclient:billing): the real client needs the Play Store
// and no test can make it report a purchase. This one connects at once, answers "unpaid" (no purchases)
// and can't take payment; products and purchases are only what a test's own call puts in the test hooks.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

class BillingClient private constructor() {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        fun setListener(listener: PurchasesUpdatedListener) = this
        fun enablePendingPurchases() = this
        fun build() = BillingClient()
    }

    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, responseListener: ProductDetailsResponseListener) {
        if (!isReady) return responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), mutableListOf())
        val found = testProductDetails.filter { details ->
            params.productList.any { it.productId == details.productId && it.productType == details.productType }
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found.toMutableList())
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, responseListener: PurchasesResponseListener) {
        if (!isReady) return responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), mutableListOf())
        responseListener.onQueryPurchasesResponse(
            result(BillingResponseCode.OK),
            testPurchases.filter { it.productType == params.productType }.toMutableList()
        )
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, responseListener: AcknowledgePurchaseResponseListener) {
        val purchase = testPurchases.firstOrNull { it.purchaseToken == params.purchaseToken }
        purchase?.isAcknowledged = true
        responseListener.onAcknowledgePurchaseResponse(
            result(if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)
        )
    }

    fun consumeAsync(params: ConsumeParams, responseListener: ConsumeResponseListener) {
        val consumed = testPurchases.removeAll { it.purchaseToken == params.purchaseToken }
        responseListener.onConsumeResponse(
            result(if (consumed) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED),
            params.purchaseToken
        )
    }

    /** No Play Store here to take payment: the flow can't start and nothing is bought. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = result(BillingResponseCode.BILLING_UNAVAILABLE)

    companion object {
        /** Test hook: the products that product-details queries answer with. Only tests fill it. */
        @JvmField
        val testProductDetails: MutableList<ProductDetails> = CopyOnWriteArrayList()

        /** Test hook: the user's purchases. Empty (unpaid) unless a test's own call adds one. */
        @JvmField
        val testPurchases: MutableList<Purchase> = CopyOnWriteArrayList()

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    }
}

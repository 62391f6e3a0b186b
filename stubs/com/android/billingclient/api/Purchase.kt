// Stand-in for Play billing (com.android.billingclient:billing): a purchase the user made. Only tests
// make these (BillingClient.testPurchases); productType says which purchase query lists it.
package com.android.billingclient.api

class Purchase(
    val productType: String,
    val products: List<String>,
    val purchaseToken: String,
    val purchaseState: Int = PurchaseState.PURCHASED,
) {
    var isAcknowledged = false
        internal set

    val skus: ArrayList<String> get() = ArrayList(products)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

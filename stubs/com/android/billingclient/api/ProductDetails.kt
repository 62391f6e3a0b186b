// Stand-in for Play billing (com.android.billingclient:billing): a product as the store describes it.
// Only tests make these (BillingClient.testProductDetails).
package com.android.billingclient.api

/**
 * Built straight from its fields in this stub; Play billing makes these from the store's JSON
 * reply.
 */
class ProductDetails(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = null,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null,
) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)

    class SubscriptionOfferDetails(val offerToken: String, val offerTags: List<String>, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
        val recurrenceMode: Int,
    )

    object RecurrenceMode {
        const val INFINITE_RECURRING = 1
        const val FINITE_RECURRING = 2
        const val NON_RECURRING = 3
    }
}

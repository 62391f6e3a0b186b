/*
 * Turns a product-details result into the details the app needs for purchase. On an OK response it
 * finds the configured subscription, its tagged one-month and twelve-month offers and the lifetime
 * product, using ids and tags read from remote config, and sends them downstream. Any other
 * response code is passed on with no details. ProductsDigestedTransform feeds it each upstream
 * value.
 */
package lt.bratero.fieldnavigator.core.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.core.billing.BillingManager.AppBillingResult
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager

class ProductsDigestedCollector(
    private val collector: FlowCollector<BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase>>,
    private val manager: BillingManager
) :
    FlowCollector<BillingManager.AppBillingResult<List<ProductDetails>?>> {
    override suspend fun emit(value: BillingManager.AppBillingResult<List<ProductDetails>?>) {
        // Remote config is read only on an OK response. The promoted product value is passed
        // through unchanged.
        if (value.result.responseCode == BillingResponseCode.OK) {
            val subscriptionId =
                manager.firebaseRemoteConfigManager.getValue(FirebaseRemoteConfigManager.StringConfig.inAppSubscriptionId)
            val offerTag1mo =
                manager.firebaseRemoteConfigManager.getValue(FirebaseRemoteConfigManager.StringConfig.inApp1moOfferTag)
            val offerTag12mo =
                manager.firebaseRemoteConfigManager.getValue(FirebaseRemoteConfigManager.StringConfig.inApp12moOfferTag)
            val lifetimeProductId =
                manager.firebaseRemoteConfigManager.getValue(FirebaseRemoteConfigManager.StringConfig.inAppLifetimeProduct)
            val promotedProductId =
                manager.firebaseRemoteConfigManager.getValue(FirebaseRemoteConfigManager.LongConfig.inAppPromotedProduct)

            // These stay null unless a match is found, so an OK result with a null or empty
            // payload still emits details that hold only nulls and the promoted value.
            var product: ProductDetails? = null
            var offer1mo: ProductDetails.SubscriptionOfferDetails? = null
            var offer12mo: ProductDetails.SubscriptionOfferDetails? = null
            var lifetime: ProductDetails? = null

            // Pick the configured subscription, its tagged offers and the lifetime product
            value.payload?.let {
                for (productDetails in it) {
                    // Every product is checked with no break, so when ids repeat, the last
                    // matching product wins.
                    if (productDetails.productId == subscriptionId) {
                        product = productDetails
                        productDetails.subscriptionOfferDetails?.let { offerList ->
                            for (offer in offerList) {
                                // Both tag checks run on each offer. For offers [A tagged t1, B
                                // tagged t1 and t12], both slots end up as B.
                                if (offer.offerTags.contains(offerTag1mo)) {
                                    offer1mo = offer
                                }
                                if (offer.offerTags.contains(offerTag12mo)) {
                                    offer12mo = offer
                                }
                            }
                        }
                    }
                    // This is not an else branch, so one product whose id equals both configured
                    // ids fills both product and lifetime.
                    if (productDetails.productId == lifetimeProductId) {
                        lifetime = productDetails
                    }
                }
            }
            collector.emit(
                AppBillingResult(
                    value.result,
                    BillingManager.BillingDetailsForPurchase(
                        product, offer1mo, offer12mo, lifetime, promotedProductId
                    )
                )
            )
        } else {
            // A failed response keeps its BillingResult so downstream can read the code.
            collector.emit(AppBillingResult(value.result, null))
        }
    }
}

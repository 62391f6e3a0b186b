/*
 * Keeps one BillingClient and offers two views of it: the user's purchases through
 * updateSubscriptionState, and the products for sale through productsDigested. Every query first
 * goes through connection(), which reuses a ready client or starts a connection, and which turns a
 * failed setup into null, meaning billing is unreachable. Purchases are refreshed at construction
 * and after each OK onPurchasesUpdated. The result goes to a replaying flow and to
 * isUserSubscribed. Callback-style billing calls are bridged to coroutines with
 * suspendCancellableCoroutine.
 */
package lt.bratero.fieldnavigator.core.billing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import timber.log.Timber

/**
 * The purchase state of the app over Play billing: the premium products for sale and the user's
 * purchases. With billing unreachable or nothing bought the user is a free user.
 */
class BillingManager(
    val context: Context,
    val firebaseAnalytics: FirebaseAnalytics,
    val firebaseRemoteConfigManager: FirebaseRemoteConfigManager
) : PurchasesUpdatedListener {

    /**
     * A billing answer with its payload. Success when the answer is OK and carries a payload,
     * Error otherwise; `AppBillingResult(result, payload)` picks the right one.
     */
    sealed class AppBillingResult<out T>(val result: BillingResult, val payload: T?) {
        /**
         * The default result is a locally built OK result, for payloads that need no billing call.
         */
        class Success<out T>(val data: T, result: BillingResult = okResult()) : AppBillingResult<T>(result, data)
        /**
         * The payload may be kept on failure, so an error can still carry partial data.
         */
        class Error<out T>(result: BillingResult, payload: T? = null) : AppBillingResult<T>(result, payload)

        override fun toString() = "${javaClass.simpleName}(${result.responseCode}, $payload)"

        companion object {
            /**
             * Example: OK with an empty list gives Success, since only a null payload counts as
             * missing; OK with null gives Error, and so does any non-OK code.
             */
            operator fun <T> invoke(result: BillingResult, payload: T?): AppBillingResult<T> =
                if (result.responseCode == BillingResponseCode.OK && payload != null) Success(payload, result)
                else Error(result, payload)
        }
    }

    /**
     * The products offered: the subscription with its 1-month and 12-month offers, the lifetime
     * product, and which of them is promoted ([preferredInt], a PromotedProduct key).
     */
    data class BillingDetailsForPurchase(
        val subProduct: ProductDetails?,
        val mo1SubOffer: ProductDetails.SubscriptionOfferDetails?,
        val mo12SubOffer: ProductDetails.SubscriptionOfferDetails?,
        val oneTimeProduct: ProductDetails?,
        val preferredInt: Long,
        val monthPurchaseDiscountPercentage: String = "",
        val yearPurchaseDiscountPercentage: String = "",
        val monthPrice: String = "",
        val yearPrice: String = "",
        val freeDaysDuration: Long = 0,
        val freeDaysCost: Long = 0,
    ) {
        /**
         * Null when preferredInt matches no PromotedProduct key or when the matching product
         * wasn't loaded; for a subscription the offer may still be null.
         */
        val preferred: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails?>?
            get() = when (preferredInt) {
                FirebaseRemoteConfigManager.PromotedProduct.LIFE_TIME.key -> oneTimeProduct?.let { Pair(it, null) }
                FirebaseRemoteConfigManager.PromotedProduct.YEARLY.key -> subProduct?.let { Pair(it, mo12SubOffer) }
                FirebaseRemoteConfigManager.PromotedProduct.MONTHLY.key -> subProduct?.let { Pair(it, mo1SubOffer) }
                else -> null
            }
    }

    /** One purchase the user holds. */
    data class SubscriptionState(val purchase: Purchase)

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and the refreshes launched
     * after it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Parallelism 1: refreshes launched on it never run on two threads at once, though they may
     * interleave at suspension points.
     */
    val purchaseUpdateDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Pending purchases reach this class too; updateSubscriptionState filters them out by
     * purchaseState.
     */
    val mBillingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /** True while the user holds a purchased subscription or lifetime product. */
    @Volatile
    var isUserSubscribed = false
        private set

    /**
     * replay = 1 means a collector that starts after a refresh gets the latest state at once;
     * before the first emit, collectors wait.
     */
    private val subscriptionState = MutableSharedFlow<List<SubscriptionState>?>(replay = 1)

    /**
     * The user's purchases, once known; null when billing could not tell (a free user).
     */
    val subscriptionStateFlow: Flow<List<SubscriptionState>?> = subscriptionState

    /** The products for sale, queried again on each collection. */
    val productsDigested: Flow<AppBillingResult<BillingDetailsForPurchase>> = flow {
        // The transform receives the product query flow and this manager and emits into this
        // collector.
        ProductsDigestedTransform(productDetails(), this@BillingManager)(this)
    }

    init {
        // The first refresh. Until it emits, subscriptionStateFlow has nothing to replay and
        // isUserSubscribed stays false.
        scope.launch(purchaseUpdateDispatcher) { updateSubscriptionState() }
    }

    /** Connects when needed; emits the OK result, or null when billing can't be reached. */
    private fun connection(): Flow<BillingResult?> = flow {
        // A ready client is reused without reconnecting; otherwise the coroutine waits for setup
        // to finish or for the service to disconnect.
        val result = if (mBillingClient.isReady) okResult() else suspendCancellableCoroutine { continuation ->
            mBillingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // isActive keeps the continuation from being resumed twice or after
                    // cancellation, since both listener methods may fire.
                    if (continuation.isActive) continuation.resume(billingResult)
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) {
                        // A disconnect before setup finishes becomes SERVICE_DISCONNECTED, which
                        // the filter below turns into null.
                        continuation.resume(BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build())
                    }
                }
            })
        }
        Timber.d("billing connection: $result")
        // Non-OK results are emitted as null, so collectors only check for null.
        emit(result.takeIf { it.responseCode == BillingResponseCode.OK })
    }

    private fun productDetails(): Flow<AppBillingResult<List<ProductDetails>?>> = flow {
        // Product ids come from remote config; a blank id means that product is not queried.
        val subscriptionId = firebaseRemoteConfigManager.getValue(FirebaseRemoteConfigManager.StringConfig.inAppSubscriptionId)
        val lifetimeId = firebaseRemoteConfigManager.getValue(FirebaseRemoteConfigManager.StringConfig.inAppLifetimeProduct)
        // Stays null when connection() emits null, which leads to the BILLING_UNAVAILABLE answer
        // below.
        var answer: AppBillingResult<List<ProductDetails>?>? = null
        connection().collect { connected ->
            if (connected == null) return@collect
            // Subscriptions and one-time products are asked for in separate queries, since one
            // query takes products of a single type.
            val subscriptions = queryProductDetails(
                listOf(subscriptionId).filter { it.isNotBlank() }.map { product(it, BillingClient.ProductType.SUBS) }
            )
            val oneTime = queryProductDetails(
                listOf(lifetimeId).filter { it.isNotBlank() }.map { product(it, BillingClient.ProductType.INAPP) } +
                    AvailableSKUList.removeAdsProductDetailParams
            )
            // The first non-OK query is returned as it is, with subscriptions checked first; it is
            // already an Error.
            val failed = listOf(subscriptions, oneTime).firstOrNull { it.result.responseCode != BillingResponseCode.OK }
            // Both succeeded: the payloads are joined, subscriptions first. With the OK connection
            // result and a non-null list this is a Success, even when the list is empty.
            answer = failed ?: AppBillingResult(connected, subscriptions.payload.orEmpty() + oneTime.payload.orEmpty())
        }
        emit(answer ?: AppBillingResult(BillingResult.newBuilder().setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE).build(), null))
    }

    private fun product(id: String, type: String) =
        QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build()

    private suspend fun queryProductDetails(products: List<QueryProductDetailsParams.Product>): AppBillingResult<List<ProductDetails>> {
        // A query with nothing to ask for is answered locally with an OK empty list, without a
        // store call.
        if (products.isEmpty()) return AppBillingResult(okResult(), emptyList())
        return suspendCancellableCoroutine { continuation ->
            mBillingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                ProductDetailsListener(continuation)
            )
        }
    }

    /**
     * Reads the user's purchases (subscriptions and one-time products), acknowledges new ones and
     * publishes them. When billing can't tell, the user stays a free user.
     */
    suspend fun updateSubscriptionState() {
        // Becomes true once either purchase query succeeds; one success is enough to publish a
        // list.
        var known = false
        val purchases = mutableListOf<Purchase>()
        // Subscriptions and one-time products are queried one after the other, and purchases from
        // both go into one list.
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            // Only Success answers count; Error answers and a null connection leave both purchases
            // and known unchanged.
            flow<AppBillingResult<List<Purchase>>> { purchasesTransform(connection(), this@BillingManager, params) }.collect { answer ->
                if (answer is AppBillingResult.Success) {
                    known = true
                    purchases += answer.data
                }
            }
        }
        // Pending purchases are left out, so they neither unlock premium nor get acknowledged.
        val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // Acknowledging is not awaited; its result is only logged.
        owned.filter { !it.isAcknowledged }.forEach { acknowledge(it) }
        // Set before the emit, so a collector reacting to the new state already sees the matching
        // flag.
        isUserSubscribed = owned.isNotEmpty()
        Timber.d("purchases known=$known owned=${owned.size}")
        // Example: both queries fail, known stays false and null is emitted (free user); one query
        // succeeds with nothing bought, and an empty list is emitted.
        subscriptionState.emit(if (known) owned.map { SubscriptionState(it) } else null)
    }

    private fun acknowledge(purchase: Purchase) {
        mBillingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { result -> Timber.d("acknowledged ${purchase.products}: ${result.responseCode}") }
    }

    /** Opens the store's purchase screen for [productDetails] (with the subscription offer, if any). */
    fun purchase(activity: Activity, productDetails: ProductDetails, offerToken: String?, tags: Array<String>) {
        // Subscriptions pass the chosen offer's token; one-time products pass null and set none.
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        offerToken?.let { product.setOfferToken(it) }
        // Logged before launching, so every attempt is counted, even when the purchase screen
        // fails to open.
        firebaseAnalytics.logEvent("purchase_start", Bundle().apply {
            putString("product", productDetails.productId)
            putString("tags", tags.joinToString(","))
        })
        val result = mBillingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        )
        // The launch result is only logged; the outcome of the purchase arrives in
        // onPurchasesUpdated.
        Timber.d("launchBillingFlow: $result")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        firebaseAnalytics.logEvent("purchase_result", Bundle().apply {
            putInt("response_code", billingResult.responseCode)
        })
        // Non-OK answers, such as the user cancelling, are logged but change no state.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // The given purchases are not used; the whole state is rebuilt by querying again.
            scope.launch(purchaseUpdateDispatcher) { updateSubscriptionState() }
        }
    }

    companion object {
        /**
         * A locally built OK result, for answers that involve no billing call.
         */
        private fun okResult() = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    }
}

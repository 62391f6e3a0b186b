/*
 * Drives BillingManager against a BillingClient whose purchase and product-detail lists the test
 * fills itself. With both lists empty, there is no subscription state and the user isn't
 * subscribed. A one-time product added to the details comes back as a Success. After a purchase is
 * added and the state is refreshed, the user counts as subscribed and the purchase is
 * acknowledged. The remote config manager that BillingManager needs is built over an in-memory
 * Room database.
 */
package lt.bratero.fieldnavigator.core.billing

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.bratero.fieldnavigator.core.ConnectionManager
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.database.AppDatabase
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Unpaid until the test's own call to the billing stand-in adds a purchase; products come from the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingStateTest {
    /**
     * The purchase and product lists are reached through the BillingClient class rather than
     * through an instance, so they are emptied after each test.
     */
    @After fun clear() { BillingClient.testPurchases.clear(); BillingClient.testProductDetails.clear() }

    @Test
    fun unpaidUntilAPurchaseAndProductsFromTheStore() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val analytics = FirebaseAnalytics.getInstance(context)
        // allowMainThreadQueries lets Room queries run on the runBlocking thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val config = FirebaseRemoteConfigManager(context, ConnectionManager(context), Gson(),
            FreeRidesPromoRepository(db.freeRidesPromoDao(), DataAnalytics(analytics), context))
        val billing = BillingManager(context, analytics, config)

        // first() takes the flow's current value: no subscription states before any purchase.
        assertEquals(emptyList<BillingManager.SubscriptionState>(), billing.subscriptionStateFlow.first())
        assertFalse(billing.isUserSubscribed)

        // The price is given both as text and in micros: 4,990,000 micros is 4.99 EUR.
        BillingClient.testProductDetails += ProductDetails(AvailableSKUList.SKU_ITEM_REMOVE_ADS_2, BillingClient.ProductType.INAPP,
            ProductDetails.OneTimePurchaseOfferDetails("4,99 €", 4_990_000, "EUR"))
        val products = billing.productsDigested.first()
        assertTrue("$products", products is BillingManager.AppBillingResult.Success)

        BillingClient.testPurchases += Purchase(BillingClient.ProductType.INAPP, listOf(AvailableSKUList.SKU_ITEM_REMOVE_ADS_2), "token-1")
        billing.updateSubscriptionState()
        assertTrue(billing.isUserSubscribed)
        assertTrue(BillingClient.testPurchases.single().isAcknowledged)
    }
}

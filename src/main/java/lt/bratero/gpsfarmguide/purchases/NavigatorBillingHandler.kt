/*
 * Wraps a Play Billing client for an activity, queueing requests as lambdas that run only while
 * the client reports ready. onCreate builds the client with this object as both purchase listener
 * and connection listener and starts connecting, so it must run before any other method touches
 * the lateinit client. Purchase updates are scanned for the remove_ads SKUs, and any not yet
 * acknowledged are acknowledged with their token. onDestroy drops queued requests and ends the
 * connection.
 */
package lt.bratero.gpsfarmguide.purchases

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class NavigatorBillingHandler (
        val activity: AppCompatActivity
): PurchasesUpdatedListener, BillingClientStateListener {
    lateinit var mBillingClient: BillingClient
    /**
     * Set while a startConnection is outstanding, so repeated queue checks start only one
     * connection attempt; cleared by either connection callback.
     */
    private var mConnecting = false

    /**
     * Requests waiting for a ready client, run in arrival order.
     */
    private val pendingRequests = ArrayBlockingQueue<()->Unit>(30)
    private val mBindToActivityCycle = AtomicBoolean(false)

    private fun makeConnectedRequest(request: () -> Unit){
        // offer drops the request without error when 30 are already waiting.
        pendingRequests.offer(request)
        validateAndExecuteQueue()
    }

    private fun validateAndExecuteQueue(){
        if(pendingRequests.isNotEmpty()){
            // Runs queued requests one by one while the client is ready; if it is not, starts at
            // most one connection and leaves the rest queued until onBillingSetupFinished drains
            // the queue again.
            while (true){
                if(!mBillingClient.isReady){
                    if (!mConnecting){
                        mBillingClient.startConnection(this)
                        mConnecting = true
                    }
                    break
                }

                val request = pendingRequests.poll()
                request.invoke()

                if(pendingRequests.isEmpty())
                    break
            }
        }
    }

    fun buyRemoveAds(){
    }

    fun getPurchasedItems(activeSubscriptionsListener: (purchases: List<Purchase>?  ) -> Unit){
        // Querying purchases is not implemented yet
        makeConnectedRequest {
            TODO()
        }
    }

    override fun onBillingServiceDisconnected() {
        mConnecting = false
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        mConnecting = false
        // Only an OK setup runs the queued requests; any other code leaves them queued.
        when(result.responseCode){
            BillingClient.BillingResponseCode.OK -> {
                validateAndExecuteQueue()
                getPurchasedItems {
                    if (it != null) {
                        onGetPurchasedItems(it)
                    } else {
                        Log.d(TAG, "Google sucks")
                    }
                }
            }
            else ->{}
        }
    }

    fun onCreate(){
        mBillingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        mBindToActivityCycle.set(true)
        mBillingClient.startConnection(this)
        mConnecting = true
    }

    fun onDestroy(){
        mBindToActivityCycle.set(false)
        // Clearing first means requests still waiting never run against the ended client.
        pendingRequests.clear()
        try{
            mBillingClient.endConnection()
        } catch (ex : IllegalArgumentException){
            ex.printStackTrace()
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(ex);
        }
        mConnecting = false
    }

    fun onGetPurchasedItems(purchases: List<Purchase>){

        for (purchase in purchases) {
            Log.d(TAG, "sent info for " + purchase.skus)

            for (sku in purchase.skus) {
                // Only these two SKUs are handled; purchases already acknowledged are skipped, so
                // repeat updates cause no second acknowledge call.
                when (sku) {
                    "remove_ads", "remove_ads_2" -> {
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            mBillingClient.acknowledgePurchase(
                                acknowledgePurchaseParams
                            ) { }
                        }

                    }
                }
            }
        }


    }

    override fun onPurchasesUpdated(p0: BillingResult, purchases: List<Purchase>?) {
        // The result code is not checked; a null list triggers a fresh query instead.
        if (purchases != null) {
            onGetPurchasedItems(purchases)
        } else {
            getPurchasedItems {
                if (it != null) {
                    onGetPurchasedItems(it)
                } else {
                    Log.d(TAG, "Google sucks")
                }
            }
        }
    }

    companion object {
        private const val TAG = "FamBillingHelper"
    }
}

/*
 * Publishes whether at least one network has reachable internet as a Boolean StateFlow. The flow's
 * subscriber count drives the system callback: the first subscriber registers it and losing every
 * subscriber unregisters it. When a network becomes available, a socket probe runs on the IO
 * dispatcher, and the network joins validNetworks only if the connection succeeds. Lost networks
 * leave the set. After each change, the flow emits whether the set is non-empty, on a
 * single-thread dispatcher.
 */
package lt.bratero.fieldnavigator.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.io.IOException
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.Executors
import javax.net.SocketFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ConnectionManager(context: Context) {
    /**
     * Guards against registering the callback twice and ensures deactivate only runs after
     * activate has initialized networkCallback.
     */
    var internetObservationActive = false
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    // true = hasInternet, false is no internet
    var internetStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * A single thread makes emissions from checkValidNetworks run one at a time, in launch order.
     */
    private val internetStateUpdateDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(SupervisorJob() + internetStateUpdateDispatcher)

    /**
     * A separate thread keeps the long-running subscription-count collector from blocking state
     * emissions.
     */
    private val subscriptionCountDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val subscriptionCountScope = CoroutineScope(SupervisorJob() + subscriptionCountDispatcher)

    private val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    internal val validNetworks: MutableSet<Network> = Collections.synchronizedSet(HashSet())

    init {
        subscriptionCountScope.launch {
            // Only transitions act. For example, going from 0 to 1 subscribers activates, going
            // from 1 to 2 does nothing because the flag is already set, and going from 1 to 0
            // deactivates.
            internetStateFlow.subscriptionCount.collect{ value ->
                if(value > 0 && !internetObservationActive){
                    activate()
                }
                if(value <= 0 && internetObservationActive){
                    deactivate()
                }

            }
        }
    }

    internal fun activate(){
        // A fresh callback object is created on every activation, because the one passed to
        // unregisterNetworkCallback is not registered again here.
        networkCallback = createNetworkCallback()

        val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        internetObservationActive = true
    }

    internal fun checkValidNetworks(){
        scope.launch {
            // With two valid networks this emits true. A StateFlow drops a value equal to its
            // current one, so repeated true or false results do not notify collectors again.
            internetStateFlow.emit(validNetworks.size > 0)
        }
    }

    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                // Can be null for a network that is already gone, in which case the network is
                // ignored.
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                // It's a good idea to check capabilities
                networkCapabilities?.let { capabilities ->
                    if(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)){
                        val networkAvailabilityScope = CoroutineScope(Dispatchers.IO)
                        // Each available network gets its own untracked probe coroutine, and
                        // deactivate does not cancel it.
                        networkAvailabilityScope.launch {
                            //Launch io thread and check if is there valid connection
                            if(isInternetIsActuallyAvailable(network.socketFactory)) {
                                //Valid connection
                                withContext(Dispatchers.Main) {
                                    // Only networks that passed the socket probe are added. The
                                    // set is synchronized because onLost touches it from the
                                    // callback thread.
                                    validNetworks.add(network)
                                    checkValidNetworks()
                                }
                            }
                        }
                    }
                }
            }

            // Network is lost
            override fun onLost(network: Network) {
                // Removing a network that never passed the probe is a no-op, but the state is
                // still re-emitted.
                validNetworks.remove(network)
                checkValidNetworks()
            }
        }
    }

    internal fun deactivate(){
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // Clearing the set makes the flow report false while unobserved and stops stale networks
        // from counting after the next activate.
        validNetworks.clear()
        checkValidNetworks()
        internetObservationActive = false
    }

    suspend fun collect(collector: FlowCollector<Boolean>){
        // Collecting counts as a subscription, so calling this is what starts network observation.
        internetStateFlow.collect(collector)
    }

    /**
     * Returns true only if a TCP connection through the given network's socket factory opens
     * within the timeout.
     */
    fun isInternetIsActuallyAvailable(socketFactory: SocketFactory): Boolean {
        return try {
            // Connect to Google DNS to check for connection (the setting server.connectivityCheck, host:port, points it elsewhere)
            val socket = socketFactory.createSocket() ?: throw IOException("Socket is null.")
            // The host:port comes from the server.connectivityCheck system property when it is
            // set, otherwise from the default.
            val (host, port) = System.getProperty("server.connectivityCheck", "8.8.8.8:53").split(":")
            // The 1500 ms connect timeout throws SocketTimeoutException, an IOException, so it
            // yields false. The use block closes the socket on both success and failure.
            socket.use { it.connect(InetSocketAddress(host, port.toInt()), 1500) }
            true
        } catch (e: IOException) {
            false
        }
    }
}

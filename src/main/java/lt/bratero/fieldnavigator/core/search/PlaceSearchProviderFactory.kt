/*
 * Builds the place-search backend chosen by the feature manager's search-provider setting, offered
 * as a suspend call or as a callback for callers outside coroutines. Both read only the setting's
 * first emitted value, so a provider already handed out does not follow later changes, and the two
 * enum mappings must be kept matching.
 */
package lt.bratero.fieldnavigator.core.search

import android.os.Handler
import android.os.Looper

import com.google.android.libraries.places.api.net.PlacesClient

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.core.search.googleplace.GooglePlaceSearchProvider
import lt.bratero.fieldnavigator.core.search.internal.InHouseSearchApiInterface
import lt.bratero.fieldnavigator.core.search.internal.InHouseSearchProvider
import lt.bratero.fieldnavigator.core.search.locationiq.LQApiInterface
import lt.bratero.fieldnavigator.core.search.locationiq.LocationIQSearchProvider
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager

open class PlaceSearchProviderFactory @Inject constructor(
        val configs: Configs,
        val mFeatureManager: FeatureManager,
        val remoteConfigManager: FirebaseRemoteConfigManager,
        private val inHouseApiProvider: Provider<InHouseSearchApiInterface>,
        private val locationIQApiProvider: Provider<LQApiInterface>
) {

    /**
     * Suspends until the setting flow emits once; only the chosen branch calls its injected
     * Provider.get(), so the other backends' API interfaces are never created, and NONE yields
     * null rather than a provider.
     */
    open suspend fun getProvider(mPlacesClient: PlacesClient): PlaceSearchProviderInterface? {
        return when (mFeatureManager.getSearchProvider().first()) {
            SearchProvider.GOOGLE -> GooglePlaceSearchProvider(mPlacesClient)
            SearchProvider.IN_HOUSE -> InHouseSearchProvider(inHouseApiProvider.get())
            SearchProvider.LOCATION_IQ -> {
                LocationIQSearchProvider(configs.locationIQToken, locationIQApiProvider.get())
            }
            SearchProvider.NONE -> {
                null
            }
        }
    }

    open fun obtainProvider(scope: CoroutineScope, mPlacesClient: PlacesClient, listener: ((PlaceSearchProviderInterface?) -> Unit)) {
        // Read before launching, because inside the IO coroutine myLooper would refer to a worker
        // thread; it is null when the caller's thread has no looper.
        val looper = Looper.myLooper()
        scope.launch(Dispatchers.IO) {
            val pspi = when (mFeatureManager.getSearchProvider().first()) {
                SearchProvider.GOOGLE -> GooglePlaceSearchProvider(mPlacesClient)
                SearchProvider.IN_HOUSE -> InHouseSearchProvider(inHouseApiProvider.get())
                SearchProvider.LOCATION_IQ -> {
                    LocationIQSearchProvider(configs.locationIQToken, locationIQApiProvider.get())
                }
                SearchProvider.NONE -> {
                    null
                }
            }
            // Deliver the result on the calling thread's looper when the caller had one
            looper?.run {
                // Child coroutine on a Handler dispatcher for the captured looper, so the listener
                // runs on the caller's thread, for example the main thread.
                launch(Handler(this).asCoroutineDispatcher()) { listener.invoke(pspi) }
            } ?: run {
                // Without a looper the listener runs directly on the IO worker thread.
                listener.invoke(pspi)
            }
        }
    }
}

/*
 * Runs the in-house and LocationIQ search providers against the local servers. The API clients
 * come from ApiModule's provider functions with the real Configs. The search helper turns the
 * providers' callback interface into a blocking call. Each test checks the first suggestion
 * returned for a short phrase.
 */
package lt.bratero.fieldnavigator.core.search

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.search.internal.InHouseSearchProvider
import lt.bratero.fieldnavigator.core.search.locationiq.LocationIQSearchProvider
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.di.application.ApiModule
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The map's search providers, with the clients ApiModule builds, find places of the servers' gazetteer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaceSearchTest {
    companion object {
        /**
         * The servers must be up before any ApiModule client sends a request.
         */
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val configs = Configs(Units.getInstance())

    /**
     * Blocks the test thread until the provider calls back, so the assertions see the finished
     * result list.
     */
    private fun search(provider: PlaceSearchProviderInterface, phrase: String): List<SearchEntity> {
        val found = CompletableFuture<List<SearchEntity>>()
        // The fixed point 54.90, 23.90 is passed as the search location; a null result list raises
        // an error naming the callback's code.
        provider.getSuggestions(LatLng(54.90, 23.90), phrase) { results, code -> found.complete(results ?: error("code $code")) }
        // Waits at most 10 seconds; if the callback never completes the future, get throws a
        // TimeoutException and the test fails.
        return found.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun inHouseSearchFindsTown() {
        // A lowercase, unaccented fragment must still match; the expected description ends with a
        // space, exactly as the provider joins its parts.
        val first = search(InHouseSearchProvider(ApiModule.providesInHouseSearchApiInterface(context, configs)), "siaul").first()
        assertEquals("Šiauliai Šiauliai County Lithuania ", first.description)
        assertEquals(55.9349, first.location!!.point.latitude, 1e-6)
    }

    @Test
    fun locationIQSearchFindsCapital() {
        val api = ApiModule.providesLQApiInterface(context, configs)
        // The LocationIQ provider gets its token from Configs alongside the client.
        val first = search(LocationIQSearchProvider(configs.locationIQToken, api), "Riga").first()
        assertEquals("Riga, Riga, Latvia", first.description)
    }
}

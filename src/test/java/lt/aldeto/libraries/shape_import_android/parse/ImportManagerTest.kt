/*
 * Runs share-by-link and file conversion end to end under Robolectric. A field is uploaded with
 * ShareManager.shareAsLink, the returned link is downloaded into a file, and ImportManager reads
 * that file back. A GeoJSON file is imported the same way. The HTTP servers start once before the
 * class, and the Retrofit APIs find them through system properties. Each import runs off the test
 * thread while the test waits for its result.
 */
package lt.aldeto.libraries.shape_import_android.parse

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.io.File
import java.net.URL
import java.util.concurrent.CompletableFuture
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.api.ShareApi
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import lt.aldeto.libraries.shape_import_android.serialize.ShareManager
import lt.aldeto.libraries.shape_import_android.serialize.models.GeometryTypeAdapter
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareMetaModel
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareTypeAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Share by link and conversion of files the library can't read itself, against the servers' stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImportManagerTest {
    companion object {
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    class Field(override val geometryName: String?, override val polygonGeometryCoordinates: MutableList<MutableList<LatLngAlt>>) :
        PolygonGeometry<LatLngAlt> {
        override val geometryDescription: String? = null
        override val geometryGroup: BaseGeometryGroupInterface? = null
        override val geometryId = 1L
    }

    private val same = object : CoordinatesAdapter<LatLngAlt> {
        override fun parseCoordinate(lat: LatLngAlt) = lat
        override fun convertCoordinate(coordinate: LatLngAlt) = coordinate
    }
    /**
     * Builds polygons only: points, lines, tracks and track points all come back null.
     */
    private val fields = object : ImportObjectFactoryInterface<LatLngAlt> {
        override fun createTrackPointModel(date: java.util.Date?, place: LatLngAlt) = null
        override fun createTrackModel(name: String?, description: String?, coordinates: List<List<lt.aldeto.libraries.shape_import_android.geometries.TrackPointInterface<LatLngAlt>>>) = null
        override fun createPoint(name: String?, description: String?, coordinates: LatLngAlt) = null
        override fun createLineString(name: String?, description: String?, coordinates: List<LatLngAlt>) = null
        // Only the outer boundary is kept and inner boundaries are dropped, so
        // polygonGeometryCoordinates[0] is the ring the tests compare.
        override fun createPolygon(name: String?, description: String?, outerBoundary: List<LatLngAlt>, innerBoundary: List<List<LatLngAlt>>?) =
            Field(name, mutableListOf(outerBoundary.toMutableList()))
    }
    private val servers = object : RetrofitProviderInterface {
        // The base URL comes from the system property server.<name>, and !! throws if it isn't
        // set; Gson converts the request and response bodies.
        private fun retrofit(name: String) = Retrofit.Builder().baseUrl(System.getProperty("server.$name")!!)
            .addConverterFactory(GsonConverterFactory.create()).build()
        override fun getGeoConversionApi() = retrofit("geoConversions").create(GeoEntitiesConversionApi::class.java)
        override fun getShareApi() = retrofit("fieldsShare").create(ShareApi::class.java)
    }
    private val cacheDir = ApplicationProvider.getApplicationContext<Context>().cacheDir
    /**
     * An open triangle with no altitude; both tests compare the imported rings against its points.
     */
    private val ring = mutableListOf(LatLngAlt(54.90, 23.90, null), LatLngAlt(54.90, 23.91, null), LatLngAlt(54.91, 23.91, null))

    /**
     * supplyAsync runs the import on the common ForkJoin pool, off the test thread. get() blocks
     * until the import finishes and rethrows any failure wrapped in an ExecutionException.
     */
    private fun import(file: File) = CompletableFuture.supplyAsync { ImportManager(servers, fields, same, cacheDir).importFromFile(file) }.get()

    @Test
    fun fieldSharedByLinkIsImportedBack() {
        val shareManager = ShareManager(cacheDir, servers, same, ShareTypeAdapterFactory(GeometryTypeAdapter(same)))
        // The field goes up together with an empty second list and a ShareMetaModel, and
        // shareAsLink returns the link as a string that URL can open.
        val link = shareManager.shareAsLink(listOf(Field("North field", mutableListOf(ring))), listOf(), ShareMetaModel(185, "Android", "2.9.0", listOf("ha"), listOf("m")))
        val file = File(cacheDir, "shared.kml").apply { writeBytes(URL(link).readBytes()) }

        val imported = import(file).single() as Field
        assertEquals("North field", imported.geometryName)
        // Each imported point is rebuilt with a null altitude, so that only latitude and longitude
        // are compared with ring, as sets.
        assertEquals(ring.toSet(), imported.polygonGeometryCoordinates[0].map { LatLngAlt(it.latitude, it.longitude, null) }.toSet())
    }

    @Test
    fun geoJsonIsConvertedAndImported() {
        // A FeatureCollection with one Polygon whose four positions are ring's three points, in
        // longitude, latitude order, with the first point repeated to close the ring.
        val file = File(cacheDir, "pond.geojson").apply {
            writeText("""{"type":"FeatureCollection","features":[{"type":"Feature","properties":{"name":"Pond"},
                "geometry":{"type":"Polygon","coordinates":[[[23.90,54.90],[23.91,54.90],[23.91,54.91],[23.90,54.90]]]}}]}""")
        }

        val imported = import(file).single() as Field
        assertEquals("Pond", imported.geometryName)
        // As a set, the closing point merges with the first one, which leaves ring's three points.
        assertEquals(ring.toSet(), imported.polygonGeometryCoordinates[0].map { LatLngAlt(it.latitude, it.longitude, null) }.toSet())
    }
}

/*
 * Exercises the shape import library under Robolectric. A polygon with a hole is exported to a KML
 * file through ShareManager and read back through ImportManager. GPX track times are parsed
 * through GPXParser, and KmlFileReader and FamFileReader are checked on placemarks, mixed
 * geometries and reuse. Coordinates pass unchanged through an identity CoordinatesAdapter, and a
 * factory that builds only Field polygons decides which imported shapes are kept.
 */
package lt.aldeto.libraries.shape_import_android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.Date
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.api.ShareApi
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry
import lt.aldeto.libraries.shape_import_android.geometries.TrackPointInterface
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import lt.aldeto.libraries.shape_import_android.parse.ImportManager
import lt.aldeto.libraries.shape_import_android.parse.parser.GPXParser
import lt.aldeto.libraries.shape_import_android.readers.FamFileReader
import lt.aldeto.libraries.shape_import_android.readers.KmlFileReader
import lt.aldeto.libraries.shape_import_android.serialize.ShareManager
import lt.aldeto.libraries.shape_import_android.serialize.models.GeometryTypeAdapter
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareTypeAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KmlRoundTripTest {

    /**
     * Minimal PolygonGeometry that the test exports and the factory builds on import; as
     * createPolygon lays it out, ring 0 is the outer boundary and any later rings are holes.
     */
    class Field(override val geometryName: String?, override val polygonGeometryCoordinates: MutableList<MutableList<LatLngAlt>>) :
        PolygonGeometry<LatLngAlt> {
        override val geometryDescription: String? = "wheat"
        override val geometryGroup: BaseGeometryGroupInterface? = null
        override val geometryId: Long = 1
    }

    /**
     * Identity adapter: LatLngAlt is both the library's coordinate type and the test's, so parsing
     * and converting return the same object.
     */
    private val sameCoordinates = object : CoordinatesAdapter<LatLngAlt> {
        override fun parseCoordinate(lat: LatLngAlt) = lat
        override fun convertCoordinate(coordinate: LatLngAlt) = coordinate
    }

    /** Keeps polygons only, as the app's import adapter does. */
    private val fields = object : ImportObjectFactoryInterface<LatLngAlt> {
        override fun createTrackPointModel(date: Date?, place: LatLngAlt): TrackPointInterface<LatLngAlt>? = null
        override fun createTrackModel(name: String?, description: String?, coordinates: List<List<TrackPointInterface<LatLngAlt>>>) = null
        override fun createPoint(name: String?, description: String?, coordinates: LatLngAlt) = null
        override fun createLineString(name: String?, description: String?, coordinates: List<LatLngAlt>) = null
        // Outer boundary first, then each inner boundary, or none when the importer passes null;
        // each ring is copied into a mutable list for Field.
        override fun createPolygon(name: String?, description: String?, outerBoundary: List<LatLngAlt>, innerBoundary: List<List<LatLngAlt>>?) =
            Field(name, (listOf(outerBoundary) + (innerBoundary ?: listOf())).map { it.toMutableList() }.toMutableList())
    }

    @Test
    fun fieldExportedAsKmlImportsBackAsThePolygon() {
        // Never called for KML: no request leaves the machine.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        val apis = object : RetrofitProviderInterface {
            override fun getGeoConversionApi(): GeoEntitiesConversionApi = retrofit.create(GeoEntitiesConversionApi::class.java)
            override fun getShareApi(): ShareApi = retrofit.create(ShareApi::class.java)
        }
        val cacheDir = ApplicationProvider.getApplicationContext<Application>().cacheDir
        // Outer ring: a square 0.01° on each side, given open (the first point isn't repeated) and
        // with zero altitude.
        val outer = mutableListOf(LatLngAlt(54.0, 25.0, 0.0), LatLngAlt(54.0, 25.01, 0.0), LatLngAlt(54.01, 25.01, 0.0), LatLngAlt(54.01, 25.0, 0.0))
        val hole = mutableListOf(LatLngAlt(54.004, 25.004, 0.0), LatLngAlt(54.006, 25.004, 0.0), LatLngAlt(54.006, 25.006, 0.0))
        val file = File(cacheDir, "north.kml")

        // exportToFle writes the single field as KML into the cache-directory file that the import
        // below reads.
        ShareManager(cacheDir, apis, sameCoordinates, ShareTypeAdapterFactory(GeometryTypeAdapter(sameCoordinates)))
            .exportToFle(file, listOf(Field("North", mutableListOf(outer, hole))), ExportType.KML)
        // Written by the worker thread and read only after join(), which makes the write visible
        // to this thread.
        var imported: List<Any>? = null
        // Imports refuse the UI thread.
        Thread { imported = ImportManager(apis, fields, sameCoordinates, cacheDir).importFromFile(file) }.apply { start(); join() }

        // single() fails unless exactly one object was imported, and the cast fails unless the
        // factory built it, so name and rings are checked on a Field from createPolygon.
        val field = imported!!.single() as Field
        assertEquals("North", field.geometryName)
        assertEquals(2, field.polygonGeometryCoordinates.size)
        // Rings come back closed, in the orientation KML asks for.
        assertEquals(outer.toSet(), field.polygonGeometryCoordinates[0].toSet())
        assertEquals(hole.toSet(), field.polygonGeometryCoordinates[1].toSet())
    }

    @Test
    fun gpxTrackTimesWithAFractionOrAnOffsetAreRead() {
        // Collects each track point's time in epoch milliseconds, or null when the parser passes
        // no date.
        val times = mutableListOf<Long?>()
        // Delegates everything to fields except track points, so only the times are recorded and
        // no model is kept.
        val trackPoints = object : ImportObjectFactoryInterface<LatLngAlt> by fields {
            override fun createTrackPointModel(date: Date?, place: LatLngAlt): TrackPointInterface<LatLngAlt>? {
                times.add(date?.time)
                return null
            }
        }
        val gpx = """<gpx version="1.1" xmlns="http://www.topografix.com/GPX/1/1"><trk><trkseg>
            <trkpt lat="54.0" lon="25.0"><time>2024-05-01T10:00:00.250Z</time></trkpt>
            <trkpt lat="54.001" lon="25.0"><time>2024-05-01T12:00:01+02:00</time></trkpt></trkseg></trk></gpx>"""

        GPXParser(trackPoints, sameCoordinates).parseGPX(gpx.byteInputStream())

        // The two values are exactly one second apart: the .250 fraction of the first isn't kept,
        // and the +02:00 offset of the second puts it one second after the first in UTC.
        assertEquals(listOf(1714557600000L, 1714557601000L), times)
    }

    @Test
    fun kmlReaderReadsAPlacemark() {
        val reader = KmlFileReader()
        // read takes the KML text itself, not a path, and fills measurementModels from it.
        reader.read(wellKml)

        assertEquals(listOf("Well"), reader.measurementModels.map { it.name })
    }

    @Test
    fun eachShapeOfAMultiGeometryPlacemarkKeepsItsOwnType() {
        val reader = KmlFileReader()
        // One placemark holding a point and a line: each shape becomes its own model, in document
        // order, with its own type rather than one type for the whole placemark.
        reader.read("""<kml xmlns="http://www.opengis.net/kml/2.2"><Placemark><name>Well and ditch</name><MultiGeometry>
            <Point><coordinates>25.0,54.0,0</coordinates></Point>
            <LineString><coordinates>25.0,54.0,0 25.01,54.0,0</coordinates></LineString></MultiGeometry></Placemark></kml>""")

        assertEquals(listOf(ShapeImport.Shape.POINT, ShapeImport.Shape.LINE), reader.measurementModels.map { it.type })
    }

    @Test
    fun kmlReaderReadTwiceHoldsTheSecondFileOnly() {
        val reader = KmlFileReader()
        reader.read(wellKml)
        // The second read must replace the first file's models, not add to them, so only one model
        // remains.
        reader.read(wellKml)

        assertEquals(1, reader.measurementModels.size)
    }

    @Test
    fun famReaderGivenAnEmptyFileAfterAnotherHoldsNoModels() {
        val reader = FamFileReader()
        // A FAM document in JSON with one point measure given as WKT fills the reader before the
        // empty read.
        reader.read("""{"measures":[{"type":"POINT","name":"Well","coordinates":"POINT (25.0 54.0)"}]}""")

        // An empty input must still clear what the previous read left.
        reader.read("")

        assertEquals(0, reader.measurementModels.size)
    }

    /** One placemark, a point named Well. */
    private val wellKml = """<kml xmlns="http://www.opengis.net/kml/2.2"><Placemark><name>Well</name><Point><coordinates>25.0,54.0,0</coordinates></Point></Placemark></kml>"""
}

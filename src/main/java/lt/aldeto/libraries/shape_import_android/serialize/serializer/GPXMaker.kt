/*
 * Turns a list of geometries into a GPX 1.1 XML document, written through an XmlPull serializer to
 * any Writer. generateGPX drives the output: it writes the gpx root and metadata, reorders the
 * models so that waypoints come before routes and tracks, and then hands each geometry to a
 * private writer that emits its element. Each coordinate is first converted into a LatLngAlt by
 * the coordinate adapter, and route and waypoint coordinates are also passed through the clipper.
 * createString and the two streamToFile overloads only choose the destination Writer.
 */
package lt.aldeto.libraries.shape_import_android.serialize.serializer

import android.util.Xml
import java.io.File
import java.io.FileWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.StringWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface
import lt.aldeto.libraries.shape_import_android.geometries.CircleGeometry
import lt.aldeto.libraries.shape_import_android.geometries.LineGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PointGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry
import lt.aldeto.libraries.shape_import_android.geometries.TrackGeometry
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import lt.aldeto.libraries.shape_import_android.utils.CoordinateManipulationUtil
import lt.aldeto.libraries.shape_import_android.utils.CoordinatesClipper
import org.xmlpull.v1.XmlSerializer

/**
 * Generic over the caller's coordinate type, which only mCoordinateObjectAdapter knows how to
 * read. The date formatter is one shared SimpleDateFormat with mutable state, so a single instance
 * should not run generateGPX from several threads at once.
 */
class GPXMaker<LatLngType> (
    var mCoordinateObjectAdapter: CoordinatesAdapter<LatLngType>,

    var coordinatesClipper: CoordinatesClipper = CoordinatesClipper(),
    var format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") },
) {
    var coordinateManipulationUtil: CoordinateManipulationUtil<LatLngType> = CoordinateManipulationUtil(mCoordinateObjectAdapter)
    // Writes one rte element: the optional name and desc first, then one rtept per coordinate in
    // list order. It is called only for lines with at least one coordinate.
    private fun addRoute(serializer: XmlSerializer, measure: LineGeometry<LatLngType>) {

        serializer.startTag(null, "rte")
        measure.geometryName?.let {
            serializer.startTag(null, "name")
            serializer.text(it)
            serializer.endTag(null, "name")

        }
        measure.geometryDescription?.let {
            serializer.startTag(null, "desc")
            serializer.text(it)
            serializer.endTag(null, "desc")}

        // Each point is converted by the adapter and then clipped. lat and lon come from
        // Double.toString, so 54.7 is written as "54.7".
        measure.lineGeometryCoordinates.forEach { currentLatLngType ->
            val currentLatLng:LatLngAlt = coordinatesClipper.clipCoordinatesTo85(
                mCoordinateObjectAdapter.convertCoordinate(currentLatLngType)
            )
            serializer.startTag(null, "rtept")
            serializer.attribute(null, "lat", currentLatLng.latitude.toString())
            serializer.attribute(null, "lon", currentLatLng.longitude.toString())
            // A null altitude leaves out ele entirely instead of writing an empty element.
            currentLatLng.altitude?.let {
                serializer.startTag(null, "ele")
                serializer.text(it.toString())
                serializer.endTag(null, "ele")
            }

            serializer.endTag(null, "rtept")

        }
        serializer.endTag(null, "rte")
    }
    // Writes one trk element. Each inner list of track points becomes its own trkseg, so a
    // geometry with two lists gives two segments. An empty outer list still produces a trk that
    // holds only name and desc.
    private fun addTrack(serializer: XmlSerializer, measure: TrackGeometry<LatLngType>) {

        serializer.startTag(null, "trk")
        measure.geometryName?.let {
            serializer.startTag(null, "name")
            serializer.text(it)
            serializer.endTag(null, "name")

        }
        measure.geometryDescription?.let {
            serializer.startTag(null, "desc")
            serializer.text(it)
            serializer.endTag(null, "desc")}

        measure.geometryTrackPoints.forEach { list ->
            serializer.startTag(null, "trkseg")


            // Track point coordinates go straight from the adapter to the output without passing
            // through the clipper.
            list.forEach {currentLatLngType ->
                var currentLatLng:LatLngAlt = mCoordinateObjectAdapter.convertCoordinate(
                    currentLatLngType.trackPoint
                )
                serializer.startTag(null, "trkpt")
                serializer.attribute(null, "lat", currentLatLng.latitude.toString())
                serializer.attribute(null, "lon", currentLatLng.longitude.toString())
                currentLatLng.altitude?.let {
                    serializer.startTag(null, "ele")
                    serializer.text(it.toString())
                    serializer.endTag(null, "ele")
                }
                serializer.startTag(null, "time")

                // The formatter's time zone is set to UTC to match the literal Z in its pattern.
                // An instant at 14:05:09 UTC therefore prints with hour 14 and a trailing Z,
                // whatever the device's zone is.
                serializer.text(format.format(currentLatLngType.trackDate))
                serializer.endTag(null, "time")
                serializer.endTag(null, "trkpt")
            }
            serializer.endTag(null, "trkseg")

        }
        serializer.endTag(null, "trk")
    }
    // Writes one wpt element with lat and lon as attributes and the optional name and desc as
    // children. The point is clipped in the same way as route points.
    private fun addWayPoint(serializer: XmlSerializer, measure: PointGeometry<LatLngType>) {

        serializer.startTag(null, "wpt")

        var currentLatLng:LatLngAlt = coordinatesClipper.clipCoordinatesTo85(
            mCoordinateObjectAdapter.convertCoordinate(measure.pointGeometryCoordinates)
        )

        serializer.attribute(null, "lat", currentLatLng.latitude.toString())
        serializer.attribute(null, "lon", currentLatLng.longitude.toString())
        measure.geometryName?.let {
            serializer.startTag(null, "name")
            serializer.text(it)
            serializer.endTag(null, "name")

        }
        measure.geometryDescription?.let {
            serializer.startTag(null, "desc")
            serializer.text(it)
            serializer.endTag(null, "desc")}
        serializer.endTag(null, "wpt")
    }
    // Must be called while an open metadata element expects its author child. The name, email and
    // link are fixed values and are not taken from the models.
    fun addAuthor(serializer: XmlSerializer){
        serializer.startTag(null, "author")
        serializer.startTag(null, "name")
        serializer.text("Acme Agro")
        serializer.endTag(null, "name")
        serializer.startTag(null, "email")
        serializer.attribute(null, "id", "info")
        serializer.attribute(null, "domain", "agro-maker.example")
        serializer.endTag(null, "email")
        serializer.startTag(null, "link")
        serializer.attribute(null, "href", "https://agro-maker.example")
        serializer.endTag(null, "link")
        serializer.endTag(null, "author")
    }
    // Writes author before link, which is the order GPX 1.1 defines inside metadata.
    fun addMetaData(serializer: XmlSerializer){
        serializer.startTag(null, "metadata")
        addAuthor(serializer)
        serializer.startTag(null, "link")
        serializer.attribute(null, "href", "https://agro-maker.example")
        serializer.endTag(null, "link")
        serializer.endTag(null, "metadata")
    }
    // Builds the whole document in memory and returns it as one string.
    fun createString(models: List<BaseGeometryInterface<LatLngType>>): String {
        var writer = StringWriter()
        generateGPX(writer, models )
        return writer.toString()
    }
    // The caller keeps ownership of writer, and this method does not close it; closing is left to
    // streamToFile or the caller.
    fun generateGPX(writer: Writer, models: List<BaseGeometryInterface<LatLngType>>) {

        var serializer: XmlSerializer = Xml.newSerializer()
        // Turns on indented output so that each element starts on its own line.
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)
        serializer.setOutput(writer)


        // UTF-8 is only declared in the XML prolog. The null argument leaves out the standalone
        // attribute.
        serializer.startDocument("UTF-8", null)


        serializer.startTag(null, "gpx")
        serializer.attribute(null, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance")
        serializer.attribute(null, "xmlns", "http://www.topografix.com/GPX/1/1")
        serializer.attribute(null, "version", "1.1")
        serializer.attribute(null, "creator", "share/import library from Acme Agro https://agro-maker.example/")
        serializer.attribute(null, "xsi:schemaLocation", "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd")
        addMetaData(serializer)


        // GPX has no area element, so polygons and circles are skipped without output; any other
        // geometry type throws IllegalArgumentException.
        // GPX 1.1 requires all wpt elements, then all rte elements, then all trk elements.
        models.sortedBy { geometry ->
            when (geometry) {
                is PointGeometry -> 0
                is LineGeometry -> 1
                else -> 2
            }
        }.forEach { it ->
            when (it) {
                is PolygonGeometry -> {}
                is CircleGeometry -> {}
                is LineGeometry -> {
                    // A line without coordinates writes nothing, so no empty rte appears in the
                    // output.
                    if (!it.lineGeometryCoordinates.isEmpty()) {
                        addRoute(serializer, it)
                    }
                }
                is PointGeometry -> {
                    addWayPoint(serializer, it)
                }
                is TrackGeometry -> {
                    addTrack(serializer, it)
                }
                else -> throw IllegalArgumentException()
            }
        }

        // sortedBy is stable, so items of the same kind keep their input order. For example,
        // [track A, point B, line C, track D] is written as wpt B, rte C, trk A, trk D.
        serializer.endTag(null, "gpx")

        // endDocument closes any tags still open and flushes the serializer's output to writer.
        serializer.endDocument()
    }

    fun streamToFile(file: File, models: List<BaseGeometryInterface<LatLngType>>) {
        // use closes the FileWriter after generation, also when an exception is thrown, so the
        // file is flushed and released.
        FileWriter(file).use { generateGPX(it, models) }
    }

    fun streamToFile(outputStream: OutputStream, models: List<BaseGeometryInterface<LatLngType>>) {
        // The stream is not closed here, so the caller must close it after this call returns.
        generateGPX(OutputStreamWriter(outputStream), models)
    }

}

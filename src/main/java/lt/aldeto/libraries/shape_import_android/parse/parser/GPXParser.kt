/*
 * Reads GPX XML with an XmlPullParser and turns its waypoints, routes and tracks into objects
 * built by the import adapter, returned together in one list. parseGPX or parseGpxNoClosing resets
 * the shared importedMeasurements list and hands the parser to parseGpx, which dispatches each
 * wpt, rte and trk start tag to its element parser; routes descend into parseRoutePoint, and
 * tracks into parseTrackSegment and parseTrackPoint. Each element parser walks events up to its
 * own end tag, collects text and heights, maps coordinates through coordinatesClipper and
 * coordinateAdapter, and appends any non-null adapter result to importedMeasurements. Because that
 * list is instance state, calls on one parser must not overlap.
 */
package lt.aldeto.libraries.shape_import_android.parse.parser

import android.text.TextUtils
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.geometries.TrackPointInterface
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import lt.aldeto.libraries.shape_import_android.utils.CoordinatesClipper
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParser.END_DOCUMENT
import org.xmlpull.v1.XmlPullParser.END_TAG
import org.xmlpull.v1.XmlPullParser.START_TAG
import org.xmlpull.v1.XmlPullParserFactory

/**
 * The default format accepts only whole-second UTC stamps ending in a literal Z, and parseTime
 * falls back to a second pattern for other forms; this one SimpleDateFormat instance is used by
 * every parse through this object.
 */
class GPXParser<LatLngType>(
    var adapter: ImportObjectFactoryInterface<LatLngType>,
    var coordinateAdapter: CoordinatesAdapter<LatLngType>,
    var coordinatesClipper: CoordinatesClipper = CoordinatesClipper(),
    var format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
) {

    // Tag names matching this pattern as a whole string are skipped together with their subtree
    // before dispatch.
    @SuppressWarnings("PrivatePropertyName")
    private val UNSUPPORTED_REGEX = Regex("metadata")

    private val META_DATA = "metadata"
    private val WAYPOINT = "wpt"
    private val ROUTE = "rte"
    private val TRACK = "trk"
    private val ROUTE_POINT = "rtept"
    private val TRACK_SEG = "trkseg"
    private val TRACK_POINT = "trkpt"
    private val PT_LAT = "lat"
    private val PT_LON = "lon"
    private val ELEVATION = "ele"
    private val TIME = "time"
    private val MAGNETIC_VARIATION = "magvar"
    private val GEO_HEIGHT_ABOVE_SEA = "geoidheight"
    private val NAME = "name"
    private val COMMENT = "cmt"
    private val DESCRIPTION = "desc"
    private val DATA_SOURCE = "src"
    private val LINK_TO_ADDITIONAL_INFO = "link"
    private val SYM = "sym"
    private val TYPE = "type"
    private val FIX_TYPE = "fix"
    private val NUMBER_OF_SATTELITES = "sat"
    private val HDOP = "hdop"
    private val VDOP = "vdop"
    private val PDOP = "pdop"
    private val AGE_OF_DGPS_DATA = "ageofdgpsdata"
    private val DGPS_STATION_ID = "dgpsid"
    private val EXTENTIONS = "extensions"

    // Replaced rather than cleared at the start of each public parse, so a list returned by an
    // earlier call keeps its contents.
    private var importedMeasurements = mutableListOf<Any>()

    private fun parseGpx(parser: XmlPullParser) {
        parser.run {
            while (next() != END_DOCUMENT) {
                if (eventType != START_TAG) continue
                val tagName = name

                // After skip the parser sits on the skipped element's end tag, so the when below
                // finds no match for it. Start tags that are not dispatched are not skipped: the
                // loop steps into their children, so a wpt nested inside another element is still
                // read.
                if (UNSUPPORTED_REGEX.matches(tagName)) {
                    skip(parser)
                }
                when (name) {
                    WAYPOINT -> this@GPXParser.parseWayPoint(this@run)
                    ROUTE -> this@GPXParser.parseRoute(this@run)
                    TRACK -> this@GPXParser.parseTrack(this@run)
                    EXTENTIONS -> this@GPXParser.parseExtendedData(this@run)
                }
            }
        }
    }

    // Moves the parser past the current element, including all nested elements
    private fun skip(parser: XmlPullParser) = with(parser) {
        // Depth counts open elements, so for an a element holding an empty b it goes 1, 2, 1, 0
        // and stops on the end tag of a.
        if (eventType != START_TAG) {
            throw IllegalStateException()
        }
        var depth = 1
        while (depth != 0) {
            when (next()) {
                END_TAG -> depth--
                START_TAG -> depth++
            }
        }
    }

    fun parseExtendedData(parser: XmlPullParser) {

    }

    // Tries the whole-second UTC format first; on failure it drops fractional seconds, turns a
    // trailing Z into +0000 and removes the colon in a trailing offset, so a stamp ending in
    // 10:20:30.5+02:00 is reparsed as ending in 10:20:30+0200 with the numeric zone pattern. A
    // ParseException from this second attempt is not caught here.
    private fun parseTime(text: String): Date? = try {
        format.parse(text)
    } catch (e: ParseException) {
        val normalized = text.trim().replace(Regex("\\.\\d+"), "").replace(Regex("Z$"), "+0000")
            .replace(Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2")
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(normalized)
    }

    // Closes inputStream when parsing ends or throws. Namespace processing is switched off on the
    // parser itself, so tag names are compared as written, prefix included.
    fun parseGPX(inputStream: InputStream): List<Any> {
        importedMeasurements = mutableListOf()
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val parser = factory.newPullParser()
        inputStream.use {
            parser.run {
                setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                setInput(inputStream, null)
                this@GPXParser.parseGpx(this@run)
            }
        }
        return importedMeasurements
    }

    // Same steps as parseGPX, but inputStream is left open for the caller to keep reading or
    // close.
    fun parseGpxNoClosing(inputStream: InputStream): List<Any> {
        importedMeasurements = mutableListOf()
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val parser = factory.newPullParser()
        parser.run {
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            setInput(inputStream, null)
            this@GPXParser.parseGpx(this@run)
        }
        return importedMeasurements
    }


    // Starts on the rte start tag and reads until the matching rte end tag. Each rtept's children
    // are consumed inside parseRoutePoint, so its tags never reach this loop; a null line string
    // from the adapter is not added.
    fun parseRoute(parser: XmlPullParser): Unit = with(parser) {
        val routeMeasurements: MutableList<LatLngType> = mutableListOf()
        var name = ""
        var desc = ""
        var cmt = ""
        next()
        while (eventType != END_TAG || !TextUtils.equals(this.name, ROUTE)) {
            if (eventType == START_TAG) {
                when (this.name) {
                    NAME -> name = nextText() ?: ""
                    COMMENT -> cmt = nextText() ?: ""
                    DESCRIPTION -> desc = nextText() ?: ""
                    ROUTE_POINT -> {
                        val latLng = parseRoutePoint(this)
                        routeMeasurements.add(coordinateAdapter.parseCoordinate(latLng))
                    }
                }
            }
            next()
        }
        // desc wins, and cmt is used only when desc is empty or missing.
        val description = if (desc.isEmpty()) cmt else desc
        adapter.createLineString(name, description, routeMeasurements)?.run(importedMeasurements::add)
    }

    // Latitude and longitude must be read before next() moves off the rtept start tag that holds
    // them; a missing or non-numeric attribute throws NullPointerException from the !! operator.
    fun parseRoutePoint(parser: XmlPullParser): LatLngAlt = with(parser) {
        val latitude = getAttributeValue(null, PT_LAT).toDoubleOrNull()!!
        val longitude = getAttributeValue(null, PT_LON).toDoubleOrNull()!!
        var elevation = 0.0
        var geoidHeight = 0.0
        next()
        while (eventType != END_TAG || !TextUtils.equals(name, ROUTE_POINT)) {
            if (eventType == START_TAG) {
                when (name) {
                    ELEVATION -> elevation = nextText().toDoubleOrNull() ?: 0.0
                    GEO_HEIGHT_ABOVE_SEA -> geoidHeight = nextText().toDoubleOrNull() ?: 0.0
                }
            }
            next()
        }
        // ele wins unless it is missing, unparsable or exactly 0.0, when geoidheight is used
        // instead: ele 0 with geoidheight 45 gives 45, and neither present gives 0.0.
        val height = if (elevation == 0.0) geoidHeight else elevation
        return coordinatesClipper.clipCoordinatesTo85(LatLngAlt(latitude, longitude, height))
    }

    // Each trkseg becomes one list of points in document order, kept even when empty; segment
    // contents are consumed by parseTrackSegment, and the description follows the same
    // desc-then-cmt rule as routes.
    fun parseTrack(parser: XmlPullParser): Unit = with(parser) {
        val trackSegs: MutableList<List<TrackPointInterface<LatLngType>>> = mutableListOf()
        var desc = ""
        var name = ""
        var cmt = ""
        next()
        while (eventType != END_TAG || !TextUtils.equals(this.name, TRACK)) {
            if (eventType == START_TAG) {
                when (this.name) {
                    NAME -> name = nextText() ?: ""
                    COMMENT -> cmt = nextText() ?: ""
                    DESCRIPTION -> desc = nextText() ?: ""
                    TRACK_SEG -> trackSegs.add(parseTrackSegment(this))
                }
            }
            next()
        }
        val description = if (desc.isEmpty()) cmt else desc
        adapter.createTrackModel(name, description, trackSegs)?.run(importedMeasurements::add)
    }


    // timeStamp stays null when the point has no time element, and the adapter may return null for
    // the whole point.
    fun parseTrackPoint(parser: XmlPullParser): TrackPointInterface<LatLngType>? = with(parser) {
        val latitude = getAttributeValue(null, PT_LAT).toDoubleOrNull()!!
        val longitude = getAttributeValue(null, PT_LON).toDoubleOrNull()!!
        var elevation = 0.0
        var geoidHeight = 0.0
        var timeStamp: Date? = null
        next()
        while (eventType != END_TAG || !TextUtils.equals(name, TRACK_POINT)) {
            if (eventType == START_TAG) {
                when (name) {
                    ELEVATION -> elevation = nextText().toDoubleOrNull() ?: 0.0
                    GEO_HEIGHT_ABOVE_SEA -> geoidHeight = nextText().toDoubleOrNull() ?: 0.0
                    TIME -> timeStamp = parseTime(nextText())
                }
            }
            next()
        }
        // Same height rule as parseRoutePoint; the clipped point is then converted to the caller's
        // coordinate type before the adapter builds the track point.
        val height = if (elevation == 0.0) geoidHeight else elevation
        val coordinate = coordinateAdapter.parseCoordinate(coordinatesClipper.clipCoordinatesTo85(LatLngAlt(latitude, longitude, height)))

        return adapter.createTrackPointModel(timeStamp, coordinate)
    }

    // Only trkpt start tags are parsed and other tags are stepped through; points the adapter
    // returns as null are left out, so the list can be shorter than the trkpt count or empty.
    fun parseTrackSegment(parser: XmlPullParser): List<TrackPointInterface<LatLngType>> = with(parser) {
        val trackPoints = mutableListOf<TrackPointInterface<LatLngType>>()
        next()
        while (eventType != END_TAG || !TextUtils.equals(name, TRACK_SEG)) {
            if (eventType == START_TAG && name == TRACK_POINT) {
                parseTrackPoint(this)?.let { trackPoints.add(it) }
            }
            next()
        }
        return trackPoints
    }

    // A waypoint yields a single point object from its own lat and lon attributes, with the same
    // height and description fallbacks as routes and tracks.
    fun parseWayPoint(parser: XmlPullParser): Unit = with(parser) {
        var elevation = 0.0
        var geoidHeight = 0.0
        // Must stay before next(), which moves off the wpt start tag whose attributes hold the
        // position; a missing or non-numeric value throws NullPointerException.
        val latitude = getAttributeValue(null, PT_LAT).toDoubleOrNull()!!
        val longitude = getAttributeValue(null, PT_LON).toDoubleOrNull()!!
        var desc = ""
        var cmt = ""
        var name = ""
        next()
        while (eventType != END_TAG || !TextUtils.equals(this.name, WAYPOINT)) {
            if (eventType == START_TAG) {
                when (this.name) {
                    ELEVATION -> elevation = nextText().toDoubleOrNull() ?: 0.0
                    GEO_HEIGHT_ABOVE_SEA -> geoidHeight = nextText().toDoubleOrNull() ?: 0.0
                    NAME -> name = nextText() ?: ""
                    COMMENT -> cmt = nextText() ?: ""
                    DESCRIPTION -> desc = nextText() ?: ""
                }
            }
            next()
        }
        val description = if (desc.isNotEmpty()) desc else cmt

        val height = if (elevation == 0.0) geoidHeight else elevation
        val coordinate = coordinateAdapter.parseCoordinate(coordinatesClipper.clipCoordinatesTo85(LatLngAlt(latitude, longitude, height)))
        // A null result from createPoint adds nothing, so a waypoint can be dropped without any
        // error.
        adapter.createPoint(name, description, coordinate)?.run(importedMeasurements::add)
    }
}

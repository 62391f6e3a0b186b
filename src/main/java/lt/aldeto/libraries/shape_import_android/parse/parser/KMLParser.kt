/*
 * Reads a KML document with an XML pull parser and turns its Point, LineString and Polygon
 * elements into geometry objects built by the injected adapter, collected in document order. The
 * public entry points reset the result list, configure the parser and start a top-level walk. That
 * walk recurses into Folder and Document containers and Placemark elements, and skips unsupported
 * elements together with their subtrees. Each placemark passes its name and description to a
 * per-type reader, which converts coordinate text through the clipper and coordinate adapter and
 * keeps every non-null geometry the adapter returns. All readers share one parser and return with
 * it on the end tag of the element they consumed, so the caller's loop can go on with the next
 * event.
 */
package lt.aldeto.libraries.shape_import_android.parse.parser

import android.text.TextUtils
import java.io.IOException
import java.io.InputStream
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import lt.aldeto.libraries.shape_import_android.utils.CoordinatesClipper
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Results are held in a per-instance list that each public call replaces, so one instance should
 * run one parse at a time.
 */
class KMLParser<LatLngType>(
    var adapter: ImportObjectFactoryInterface<LatLngType>,
    var coordinateAdapter: CoordinatesAdapter<LatLngType>,
    var coordinatesClipper: CoordinatesClipper = CoordinatesClipper()
) {

    /**
     * Used with String.matches, which needs the whole tag name to match, so "Point" matches but a
     * name such as "PointStyle" does not.
     */
    private val GEOMETRY_REGEX = Regex("Point|LineString|Polygon|MultiGeometry|Track|MultiTrack")
    private val SINGULAR_GEOMETRY_REGEX= Regex("Point|LineString|Polygon|Track")
    /**
     * Index 0 is longitude and index 1 is latitude, following the longitude,latitude[,altitude]
     * order of KML coordinate tuples.
     */
    private val LATITUDE_INDEX=1
    private var LONGITUDE_INDEX=0
    private val ALTITUDE_INDEX=2
    private val NAME="name"
    private val DESCRIPTION="description"

    /**
     * Only the last boundary tag seen decides whether the coordinates that follow belong to the
     * outer ring or to an inner ring.
     */
    private val BOUNDARY_REGEX = Regex("outerBoundaryIs|innerBoundaryIs")
    private val EXTENDED_DATA="ExtendedData"
    private val LAT_LNG_ALT_SEPARATOR=","
    private val PLACEMARK="Placemark"
    private val CONTAINER_REGEX= Regex("Folder|Document")
    /**
     * Any start tag matching this pattern, including Style, StyleMap and NetworkLink, is passed
     * over with all its children by skip.
     */
    private val UNSUPPORTED_REGEX= Regex("altitude|altitudeModeGroup|altitudeMode|begin|bottomFov|cookie|displayName|displayMode|displayMode|end|expires|extrude|flyToView|gridOrigin|httpQuery|leftFov|linkDescription|linkName|linkSnippet|listItemType|maxSnippetLines|maxSessionLength|message|minAltitude|minFadeExtent|minLodPixels|minRefreshPeriod|maxAltitude|maxFadeExtent|maxLodPixels|maxHeight|maxWidth|near|overlayXY|range|refreshMode|refreshInterval|refreshVisibility|rightFov|roll|rotationXY|screenXY|shape|sourceHref|state|targetHref|tessellate|tileSize|topFov|viewBoundScale|viewFormat|viewRefreshMode|viewRefreshTime|when|GroundOverlay|StyleMap|Style|NetworkLink|NetworkLinkControl")

    private val POINT="Point"
    private val LINE_STRING="LineString"
    private val POLYGON="Polygon"
    private val MULTI_GEOMETRY="MultiGeometry"
    private val TRACK="Track"
    private val MULTI_TRACK="MultiTrack"
    /**
     * Appended to by the point, line and polygon readers, and replaced with a new list at the
     * start of each public parse call.
     */
    private var importedMeasurements: MutableList<BaseGeometryInterface<LatLngType>> = mutableListOf()

    /**
     * Splits a single coordinate string (longitude, latitude, optional altitude) by the separator
     * and converts it to a coordinate
     */
    private fun convertToLatLng(coordinateString: String, separator: String): LatLngType {
        // Trailing empty parts are dropped, so "24.1,54.7," gives two components and altitude
        // stays null.
        val components = coordinateString.split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Fewer than two components raises an index exception, and a non-numeric part raises
        // NumberFormatException, which ends the whole parse.
        val lat = components[LATITUDE_INDEX].toDouble()
        val lng = components[LONGITUDE_INDEX].toDouble()
        var alt: Double? = null
        if (components.size>2) alt = components[ALTITUDE_INDEX].toDouble()
        // Example: "24.1,54.7,100" becomes latitude 54.7, longitude 24.1 and altitude 100, which
        // pass through the clipper before the adapter builds the platform coordinate.
        return coordinateAdapter.parseCoordinate(coordinatesClipper.clipCoordinatesTo85(LatLngAlt(lat, lng, alt)))
    }

    private fun convertToLatLngAlt(coordinateString: String): LatLngType {
        return convertToLatLng(coordinateString, LAT_LNG_ALT_SEPARATOR)
    }

    private fun convertToLatLngAltArray(coordinatesString: String): List<LatLngType> {
        val latLngList = arrayListOf<LatLngType>()
        // Tuples are separated by any run of whitespace, including newlines; blank text trims to
        // "", which splits to [""], and dropping that empty entry gives an empty list.
        val coordinateArray = coordinatesString.trim { it <= ' ' }.split("(\\s+)".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        for (i in coordinateArray) {
            latLngList.add(convertToLatLngAlt(i))
        }
        return latLngList
    }

    /**
     * Function for reading Measurements from the KML file
     */
    private fun parseContainer(parser: XmlPullParser, name: String) {
        // The container's own name tag replaces the inherited name, but only for placemarks that
        // come after it.
        var resultName = name
        var eventType = parser.next()

        // A nested container handles and consumes its own end tag, so this loop only stops on the
        // end tag of the container it began in.
        while (!(eventType == XmlPullParser.END_TAG && parser.name.matches(CONTAINER_REGEX))) {

            if (parser.eventType == XmlPullParser.START_TAG) {

                // The checks are not exclusive; after skip or nextText the parser sits on an end
                // tag whose name matches none of the later checks.
                if (parser.name.matches(UNSUPPORTED_REGEX)) skip(parser)
                if (parser.name == NAME) resultName = parser.nextText()
                if (parser.name.matches(CONTAINER_REGEX)) parseContainer(parser, resultName)
                if (parser.name == PLACEMARK) parsePlaceMark(parser, resultName)
            }
            eventType = parser.next()
        }
    }

    /**
     * Function for reading Measurements from the KML file
     */
    private fun parseGeometry(parser: XmlPullParser, name: String, description: String, dataCount: Int) {
        // Called with the parser on a geometry start tag, so the first pass through the loop
        // normally dispatches at once and breaks, leaving the parser on that geometry's end tag.
        val tagName = parser.name
        var eventType = parser.eventType

        while (!(eventType == XmlPullParser.END_TAG && TextUtils.equals(parser.name, tagName))) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                if (parser.name == POINT) {
                    parsePoint(parser, name, description, dataCount)
                    break
                }
                if (parser.name == LINE_STRING) {
                    parseLineString(parser, name, description, dataCount)
                    break
                }
                if (parser.name == POLYGON) {
                    parsePolygon(parser, name, description, dataCount)
                    break
                }
                if (parser.name == MULTI_GEOMETRY) {
                    // Moving past the MultiGeometry start tag is needed because its name matches
                    // GEOMETRY_REGEX, and parseMultiGeometry would otherwise hand the same tag
                    // back here and recurse without end.
                    parser.next()
                    parseMultiGeometry(parser, name, description, dataCount)
                    break
                }
                if (parser.name == TRACK) {
                    parseTrack(parser, name, description, dataCount)
                    break
                }
                if (parser.name == MULTI_TRACK) {
                    parseMultiTrack(parser, name, description, dataCount)
                    break
                }
            }
            eventType = parser.next()
        }
    }

    /**
     * Placemarks and containers found outside any container get an empty default name.
     */
    private fun parseKml(parser: XmlPullParser) {
        var eventType = parser.next()

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {

                if (parser.name.matches(UNSUPPORTED_REGEX)) skip(parser)
                if (parser.name.matches(CONTAINER_REGEX)) parseContainer(parser, "")
                if (parser.name == PLACEMARK) parsePlaceMark(parser, "")
            }
            eventType = parser.next()
        }
    }

    /**
     * Only the last coordinates element inside the LineString is kept; no geometry is added when
     * it is missing or holds no tuples.
     */
    private fun parseLineString(parser: XmlPullParser, name: String, description: String, dataCount: Int) {
        var coordinates: List<LatLngType> = listOf()
        var eventType = parser.eventType
        while (!(eventType == XmlPullParser.END_TAG && parser.name == LINE_STRING)) {
            if (eventType == XmlPullParser.START_TAG && parser.name == "coordinates") {
                val coordinatesString = parser.nextText()
                coordinates = convertToLatLngAltArray(coordinatesString)
            }
            eventType = parser.next()
        }
        if (coordinates.isNotEmpty()) {
            val geom = adapter.createLineString(name, description, coordinates)
            geom?.let {
                importedMeasurements.add(it)
            }
        }
    }

    /**
     * Each child geometry gets the running count, which starts at the value passed in and
     * increases by one per child, including nested MultiGeometry children.
     */
    private fun parseMultiGeometry(parser: XmlPullParser, name: String, description: String, dataCount: Int) {
        var count = dataCount
        var eventType = parser.eventType
        while (!(eventType == XmlPullParser.END_TAG && parser.name == MULTI_GEOMETRY)) {
            if (eventType == XmlPullParser.START_TAG && parser.name.matches(GEOMETRY_REGEX)) {
                parseGeometry(parser, name, description, count)
                count++
            }
            eventType = parser.next()
        }
    }

    private fun parseMultiTrack(parser: XmlPullParser, name: String, description: String, dataCount: Int) {
        var count = dataCount
        // Starts by moving off the MultiTrack start tag, then passes every Track child to
        // parseTrack.
        var eventType = parser.next()
        while (!(eventType == XmlPullParser.END_TAG && parser.name == MULTI_TRACK)) {
            if (eventType == XmlPullParser.START_TAG && parser.name == TRACK) {
                parseTrack(parser, name, description, count)
                count++
            }
            eventType = parser.next()
        }
    }

    /**
     * Function for reading Measurements from the KML file
     */
    private fun parsePlaceMark(parser: XmlPullParser, name: String) {
        var localName = name
        var description = ""
        var eventType = parser.eventType
        while (!(eventType == XmlPullParser.END_TAG && parser.name == PLACEMARK)) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                // A placemark name overrides the container name only for geometries that come
                // after it, and the same holds for description.
                if (parser.name == NAME) localName = parser.nextText()
                if (parser.name == DESCRIPTION) description = parser.nextText()

                // Every geometry inside a placemark starts with a count of 0.
                if (parser.name.orEmpty().matches(GEOMETRY_REGEX)) {
                    parseGeometry(parser, localName, description, 0)
                }
            }
            eventType = parser.next()
        }
    }

    /**
     * Only the last coordinates element inside the Point is used; a Point without one adds
     * nothing.
     */
    private fun parsePoint(parser: XmlPullParser, name: String, description: String, dataCount: Int): Int {
        var coordinate: LatLngType? = null
        var eventType = parser.eventType
        while (!(eventType == XmlPullParser.END_TAG && parser.name == POINT)) {
            if (eventType == XmlPullParser.START_TAG && parser.name == "coordinates") {
                val coordinateString = parser.nextText()
                coordinate = convertToLatLngAlt(coordinateString)
            }
            eventType = parser.next()
        }
        coordinate?.let {
            val geom = adapter.createPoint(name, description, it)
            geom?.let {
                importedMeasurements.add(it)
            }
        }
        return dataCount + 1
    }

    private fun parsePolygon(parser: XmlPullParser, name: String, description: String, dataCount: Int)  {
        var outerCoordinates: List<LatLngType> = listOf()
        val innerCoordinates: MutableList<List<LatLngType>> = mutableListOf()
        // Starts as false, so coordinates that appear before any boundary tag are treated as an
        // inner ring.
        var isOuterBoundary = false
        var eventType = parser.eventType

        while (!(eventType == XmlPullParser.END_TAG && parser.name == POLYGON)) {
            if (eventType == XmlPullParser.START_TAG) {
                if (parser.name.matches(BOUNDARY_REGEX)) {
                    isOuterBoundary = parser.name == "outerBoundaryIs"
                } else if (parser.name == "coordinates") {
                    if (isOuterBoundary) {
                        val outerCoordinatesString = parser.nextText()
                        outerCoordinates = convertToLatLngAltArray(outerCoordinatesString)
                    } else {
                        val innerCoordinatesString = parser.nextText()
                        innerCoordinates.add(convertToLatLngAltArray(innerCoordinatesString))
                    }
                }
            }
            eventType = parser.next()
        }
        // A polygon without outer coordinates is dropped even when it has inner rings; when there
        // are several outerBoundaryIs elements, the last one wins.
        if (outerCoordinates.isNotEmpty()) {
            val geom = adapter.createPolygon(name, description, outerCoordinates, innerCoordinates)
            geom?.let {
                importedMeasurements.add(it)
            }
        }
    }

    // Track contents are not imported; the parser only advances past the element
    private fun parseTrack(parser: XmlPullParser, name: String, description: String, dataCount: Int)  {
        val coordinates: MutableList<LatLngType> = mutableListOf()
        var eventType = parser.eventType

        // Nested start and end tags are read past without being inspected, so the loop only stops
        // on the Track end tag.
        while (!(eventType == XmlPullParser.END_TAG && parser.name == TRACK)) {
            eventType = parser.next()
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun skip(parser: XmlPullParser) {
        // Precondition: the parser must be on the start tag of the element to skip.
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // Depth counts open elements; for a Style holding one IconStyle child it goes 1, 2, 1, 0
        // and stops on the Style end tag.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> {
                    depth--
                }
                XmlPullParser.START_TAG -> {
                    depth++
                }
            }
        }

    }

    @Throws(XmlPullParserException::class, IOException::class)
    fun parseKml(inputStream: InputStream): List<BaseGeometryInterface<LatLngType>> {

        // A new list is assigned, so lists returned by earlier calls are not changed by this call.
        importedMeasurements = mutableListOf()

        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val parser = factory.newPullParser()
        // The stream is closed when parsing ends, including when an exception is thrown.
        inputStream.use {
            // With namespace processing off, tag names are compared exactly as written in the
            // file.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES,false)
            // A null encoding lets the parser work out the encoding from the document itself.
            parser.setInput(inputStream, null)
            parseKml(parser)
        }
        return importedMeasurements
    }

    @Throws(XmlPullParserException::class, IOException::class)
    fun parseKmlNoClosing(inputStream: InputStream): List<BaseGeometryInterface<LatLngType>> {

        importedMeasurements = mutableListOf()

        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val parser = factory.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES,false)
        parser.setInput(inputStream, null)
        parseKml(parser)
        return importedMeasurements
    }
}

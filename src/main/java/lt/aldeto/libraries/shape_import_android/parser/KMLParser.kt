/*
 * Reads a KML document with an XmlPullParser and turns each Point, LineString and Polygon it finds
 * into an object built by the injected adapter. The public parseKml resets the shared
 * importedMeasurements list, then walks the events. Documents and Folders recurse through
 * parseContainer, passing their name down as the default name. Placemarks go to parsePlaceMark,
 * and geometry tags go to parseGeometry, which dispatches to one parser per type. Each per-type
 * parser consumes events up to its own closing tag, so callers resume just after that geometry.
 * Coordinate text becomes LatLngAlt values passed through the coordinates clipper.
 */
package lt.aldeto.libraries.shape_import_android.parser

import android.text.TextUtils
import java.io.IOException
import java.io.InputStream
import lt.aldeto.libraries.shape_import_android.adapters.ImportsAdapterIntraface
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import lt.aldeto.libraries.shape_import_android.utils.CoordinatesClipper
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Parse kml files
 * (
 *     - Points
 *     - LineStrings
 *     - Polygon
 *  )
 *
 *  Transform geometry to Measurements,
 *  return imported measurements once the whole file is parsed
 *
 */
class KMLParser(private val adapter: ImportsAdapterIntraface, private val coordinatesClipper: CoordinatesClipper = CoordinatesClipper()) {
    /**
     * KML coordinate tuples are ordered longitude, latitude, optional altitude, so longitude is
     * read from index 0.
     */
    private val LONGITUDE_INDEX = 0
    private val LATITUDE_INDEX = 1
    private val ALTITUDE_INDEX = 2

    private val NAME = "name"
    private val DESCRIPTION = "description"
    private val EXTENDED_DATA = "ExtendedData"

    private val PLACEMARK = "Placemark"

    private val CONTAINER_REGEX = Regex("Folder|Document")
    /**
     * Tags that start geometry parsing inside a placemark or a MultiGeometry. MultiGeometry is
     * listed so that nested collections recurse.
     */
    private val GEOMETRY_REGEX = Regex("Point|LineString|Polygon|MultiGeometry|Track|MultiTrack")
    private val SINGULAR_GEOMETRY_REGEX = Regex("Point|LineString|Polygon|Track")
    private val BOUNDARY_REGEX = Regex("outerBoundaryIs|innerBoundaryIs")

    private val POINT = "Point"
    private val LINE_STRING = "LineString"
    private val POLYGON = "Polygon"
    private val MULTI_GEOMETRY = "MultiGeometry"
    /**
     * Elements matching this are skipped together with their whole subtree, but only in the
     * top-level and container loops. Placemark and geometry loops do not check it.
     */
    private val UNSUPPORTED_REGEX = Regex("altitude|altitudeModeGroup|altitudeMode|begin|bottomFov|cookie|displayName|displayMode|displayMode|end|expires|extrude|flyToView|gridOrigin|httpQuery|leftFov|linkDescription|linkName|linkSnippet|listItemType|maxSnippetLines|maxSessionLength|message|minAltitude|minFadeExtent|minLodPixels|minRefreshPeriod|maxAltitude|maxFadeExtent|maxLodPixels|maxHeight|maxWidth|near|overlayXY|range|refreshMode|refreshInterval|refreshVisibility|rightFov|roll|rotationXY|screenXY|shape|sourceHref|state|targetHref|tessellate|tileSize|topFov|viewBoundScale|viewFormat|viewRefreshMode|viewRefreshTime|when|GroundOverlay|StyleMap|Style|NetworkLink|NetworkLinkControl")

    private val LAT_LNG_ALT_SEPARATOR = ","

    /**
     * Collects the adapter results for one parseKml call. It is replaced by a new list at the
     * start of each call, so a list returned earlier is not cleared by a later parse.
     */
    private var importedMeasurements: MutableList<Any> = mutableListOf()
    private val TRACK = "Track"
    private val MULTI_TRACK = "MultiTrack"

    /**
     * Convert lat, lng string to LatLng
     */
    private fun convertToLatLng(latLngString: String, textSeparator: String): LatLngAlt {
        // Splits one tuple and drops trailing empty pieces. For example, "24.1,54.7,100" gives
        // longitude 24.1, latitude 54.7 and altitude 100, while "24.1,54.7," gives two parts and a
        // null altitude. Fewer than two parts or non-numeric text throws.
        val latLng = latLngString.split(textSeparator.toRegex()).dropLastWhile { it.isEmpty() }
        val latitude = latLng[LATITUDE_INDEX].toDouble()
        val longitude = latLng[LONGITUDE_INDEX].toDouble()
        val altitude: Double? = if (latLng.size > 2) {
            latLng[ALTITUDE_INDEX].toDouble()
        } else {
            null
        }
        // The built value is passed through coordinatesClipper.clipCoordinatesTo85 before it is
        // returned.
        val coordinates = LatLngAlt(latitude, longitude, altitude)
        //clip if needed
        return coordinatesClipper.clipCoordinatesTo85(coordinates)
    }

    /**
     * Convert latlng string to LatLngArray
     */
    private fun convertToLatLngAltArray(latLngString: String): MutableList<LatLngAlt> {
        val latLngList = mutableListOf<LatLngAlt>()
        val latLngStringTrimmed = latLngString.trim()
        // Tuples are separated by any run of whitespace. For example, " 1,2 3,4\n5,6 " becomes
        // three LatLngAlt values. Blank text trims to "", whose single empty piece is dropped,
        // which yields an empty list.
        val coordinatesList = latLngStringTrimmed.split("(\\s+)".toRegex()).dropLastWhile { it.isEmpty() }
        coordinatesList.forEach { latLngString ->
            latLngList.add(convertToLatLngAlt(latLngString))
        }
        return latLngList
    }

    /**
     * Parse kml file
     */
    @Throws(XmlPullParserException::class, IOException::class)
    fun parseKml(inputStream: InputStream): List<Any> {
        // Results from a previous call must not leak into this one.
        importedMeasurements = mutableListOf()
        val factory = XmlPullParserFactory.newInstance()
        // Namespace processing is switched off on the parser below, so tag names are compared
        // exactly as written in the document.
        factory.isNamespaceAware = true
        val parser = factory.newPullParser()
        inputStream.use { stream ->
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // A null encoding lets the parser detect the encoding from the stream itself.
            parser.setInput(stream, null)
            // The stream is closed by use when parsing ends or throws.
            parseKml(parser)
        }
        return importedMeasurements
    }


    /**
     *  Parse kml file
     *  (either top level, <kml><kml//>, or within folder)
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseKml(parser: XmlPullParser) {
        // Top-level loop. Anything outside containers and placemarks is ignored unless it is an
        // unsupported tag to skip.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                if (parser.name.matches(UNSUPPORTED_REGEX)) {
                    skip(parser)
                }
                //parse folders
                val folderName = ""
                // Top-level containers and placemarks start with an empty default name.
                if (parser.name.matches(CONTAINER_REGEX)) {
                    parseContainer(parser, "")
                }
                if (parser.name == PLACEMARK) {
                    parsePlaceMark(parser = parser, placemarkName = folderName)
                }
            }
        }
    }

    /**
     * Skip tags that are not needed
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun skip(parser: XmlPullParser) {
        // The caller must be positioned on a START_TAG. Otherwise an IllegalStateException is
        // thrown.
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // Counts nesting so the whole subtree is consumed. For example,
        // <Style><IconStyle/></Style> goes to depth 2, then 1, then 0, and stops on </Style>.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    /**
     * Parse kml folder
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseContainer(parser: XmlPullParser, folderName: String) {
        var name = folderName
        // Steps past the container's own start tag so the recursive match below does not fire for
        // it again.
        var eventType = parser.next()
        // The loop ends on the first Folder or Document end tag. Nested containers consume their
        // own end tags in the recursive call, so that first end tag belongs to this container.
        while (!(eventType == XmlPullParser.END_TAG && parser.name.matches(CONTAINER_REGEX))) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                if (parser.name.matches(UNSUPPORTED_REGEX)) {
                    skip(parser)
                }
                //beginning of container
                if (parser.name == NAME) {
                    // A container <name> becomes the default name for later placemarks and nested
                    // containers. Placemark names never reach this check, because parsePlaceMark
                    // consumes the Placemark's <name>.
                    name = parser.nextText()
                }
                if (parser.name.matches(CONTAINER_REGEX)) {
                    parseContainer(parser = parser, folderName = name)
                }
                if (parser.name == PLACEMARK) {
                    parsePlaceMark(parser = parser, placemarkName = name)
                }

            }
            eventType = parser.next()
        }
    }

    /**
     * Parse kml placemark
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parsePlaceMark(parser: XmlPullParser, placemarkName: String) {
        // Starts on the Placemark start tag itself, which matches none of the checks below.
        var eventType = parser.eventType
        // The name defaults to the enclosing container's name until the placemark's own <name>
        // appears.
        var name = placemarkName
        var description = ""
        while (!(eventType == XmlPullParser.END_TAG && parser.name == PLACEMARK)) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                if (parser.name == NAME) {
                    name = parser.nextText()
                }
                if (parser.name == DESCRIPTION) {
                    description = parser.nextText()
                }
                // Geometry receives the name and description read so far, so they only apply if
                // they come before the geometry in the document.
                if (parser.name?.matches(GEOMETRY_REGEX) == true) {
                    parseGeometry(
                            parser = parser,
                            placemarkName = name,
                            placeMarkDescription = description
                    )
                }
            }
            eventType = parser.next()
        }
    }

    /**
     * Parse kml placemark geometry
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseGeometry(
            parser: XmlPullParser,
            placemarkName: String,
            placeMarkDescription: String,
            index: Int = 0
    ) {
        // The geometry's own tag name is remembered so the loop can stop on its matching end tag.
        val geometryTag = parser.name
        var eventType = parser.eventType
        // TextUtils.equals tolerates the null name that non-tag events report.
        while (!(eventType == XmlPullParser.END_TAG && TextUtils.equals(parser.name, geometryTag))) {

            if (parser.eventType == XmlPullParser.START_TAG) {
                // The parser is already on the geometry start tag, so the first pass dispatches at
                // once. Each branch returns after its parser has consumed the geometry.
                when (parser.name) {
                    POINT -> {
                        parsePoint(parser, placemarkName, placeMarkDescription, index)
                        return
                    }
                    LINE_STRING -> {
                        parseLineString(parser, placemarkName, placeMarkDescription, index)
                        return
                    }
                    POLYGON -> {
                        parsePolygon(parser, placemarkName, placeMarkDescription, index)
                        return
                    }
                    MULTI_GEOMETRY -> {
                        // Advancing first keeps parseMultiGeometry from seeing the MultiGeometry
                        // start tag, which matches GEOMETRY_REGEX, and recursing into it again.
                        parser.next()
                        parseMultiGeometry(parser, placemarkName, placeMarkDescription, index)
                        return
                    }
                    TRACK -> {
                        parseTrack(parser, placemarkName, placeMarkDescription, index)
                        return
                    }
                    MULTI_TRACK -> {
                        parseMultiTrack(parser, placemarkName, placeMarkDescription, index)
                        return
                    }
                }
            }
            eventType = parser.next()
        }
    }


    /**
     * Parse kml placemark point geometry
     *
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parsePoint(parser: XmlPullParser, name: String, description: String, index: Int): Int {
        var eventType = parser.eventType
        var latLng: LatLngAlt? = null
        while (!(eventType == XmlPullParser.END_TAG && parser.name == POINT)) {
            // If several <coordinates> appear, the last one wins. Its text must hold exactly one
            // tuple.
            if (eventType == XmlPullParser.START_TAG && parser.name == "coordinates") {
                latLng = convertToLatLngAlt(parser.nextText())
            }
            eventType = parser.next()
        }

        // Nothing is added when no coordinates were found or when the adapter returns null.
        latLng?.let {
            adapter.createPoint(
                    name = name,
                    description = description,
                    coordinates = it
            )?.let { measurement ->
                this.importedMeasurements.add(measurement)
            }
        }

        // Returns the next geometry index.
        return index + 1
    }


    /**
     * Parse kml placemark linestring geometry
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseLineString(parser: XmlPullParser, name: String, description: String, index: Int) {
        var latLngList: MutableList<LatLngAlt> = mutableListOf()
        var eventType = parser.eventType
        while (!(eventType == XmlPullParser.END_TAG && parser.name == LINE_STRING)) {
            if (eventType == XmlPullParser.START_TAG && parser.name == "coordinates") {
                // A later <coordinates> replaces an earlier one rather than extending it.
                latLngList = convertToLatLngAltArray(parser.nextText())
            }
            eventType = parser.next()
        }
        // A LineString with no parsed coordinates produces nothing.
        if (latLngList.isNotEmpty()) {
            adapter.createLineString(
                    name = name,
                    description = description,
                    coordinatesList = latLngList
            )?.let { measurement ->
                this.importedMeasurements.add(measurement)
            }
        }
    }


    /**
     * Parse kml placemark polygon geometry
     * (outer ring
     * - (inner rings))
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parsePolygon(parser: XmlPullParser, name: String, description: String, index: Int) {
        var eventType: Int
        var outerRingLatLngList: MutableList<LatLngAlt> = mutableListOf()
        val innerRingsLatLngList: MutableList<MutableList<LatLngAlt>> = mutableListOf()
        // The most recent outerBoundaryIs or innerBoundaryIs tag decides where the next
        // <coordinates> goes. Coordinates before any boundary tag count as an inner ring.
        var isOuterRing = false
        eventType = parser.eventType
        while (!(eventType == XmlPullParser.END_TAG && parser.name == POLYGON)) {
            if (eventType == XmlPullParser.START_TAG) {

                if (parser.name.matches(BOUNDARY_REGEX)) {
                    isOuterRing = parser.name == "outerBoundaryIs"
                } else if (parser.name == "coordinates") {
                    if (isOuterRing) {
                        outerRingLatLngList = convertToLatLngAltArray(parser.nextText())
                    } else {
                        // Each inner-boundary <coordinates> adds one more ring.
                        innerRingsLatLngList.add(convertToLatLngAltArray(parser.nextText()))
                    }
                }

            }

            eventType = parser.next()
        }

        //nothing to add if there are not outer ring
        if (outerRingLatLngList.isNotEmpty()) {
            // Only a non-empty outer ring produces a polygon. Inner rings are passed even when
            // there are none.
            adapter.createPolygon(
                    name = name,
                    description = description,
                    outerPolygonCoordinates = outerRingLatLngList,
                    innerPolygonsCoordinates = innerRingsLatLngList
            )?.let { measurement ->
                this.importedMeasurements.add(measurement)
            }
        }
    }

    /**
     * Parse kml placemark MultiGeometry
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseMultiGeometry(parser: XmlPullParser, name: String, description: String, index: Int) {
        // The caller has already advanced past the MultiGeometry start tag, so the first event
        // here is a child or whitespace.
        var eventType = parser.eventType
        var geometryIndex = index
        while (!(eventType == XmlPullParser.END_TAG && parser.name == MULTI_GEOMETRY)) {
            // Each child geometry is consumed up to its end tag by parseGeometry. A nested
            // MultiGeometry recurses the same way.
            if (eventType == XmlPullParser.START_TAG && parser.name.matches(GEOMETRY_REGEX)) {
                parseGeometry(
                        parser = parser,
                        placemarkName = name,
                        placeMarkDescription = description,
                        index = geometryIndex
                )
                geometryIndex += 1
            }
            eventType = parser.next()
        }
    }

    /**
     * Parse kml placemark gx:MultiTrack geometry
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseMultiTrack(parser: XmlPullParser, name: String, description: String, index: Int) {
        // Steps past the MultiTrack start tag before scanning for Track children.
        var eventType = parser.next()
        var geometryIndex = index
        while (!(eventType == XmlPullParser.END_TAG && parser.name == MULTI_TRACK)) {
            if (eventType == XmlPullParser.START_TAG && parser.name == TRACK) {
                parseTrack(
                        parser = parser,
                        placemarkName = name,
                        placeMarkDescription = description,
                        index = geometryIndex
                )
                geometryIndex += 1
            }
            eventType = parser.next()
        }
    }

    /**
     * Parse kml placemark gx:track geometry
     * (the track is only skipped, nothing is imported from it)
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseTrack(
            parser: XmlPullParser,
            placemarkName: String,
            placeMarkDescription: String,
            index: Int = 0
    ) {
        val track = mutableListOf<LatLngAlt>()
        var eventType = parser.eventType
        // Consumes every event up to the Track end tag without reading any of them, so the caller
        // resumes after the track.
        while (!(eventType == XmlPullParser.END_TAG && parser.name == TRACK)) {

            eventType = parser.next()
        }
    }

    /**
     * Reads one comma-separated tuple.
     */
    private fun convertToLatLngAlt(coordinateString: String): LatLngAlt {
        return convertToLatLng(coordinateString, LAT_LNG_ALT_SEPARATOR)
    }
}

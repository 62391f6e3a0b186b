/*
 * Turns a list of geometry models into a KML document through Android's XmlSerializer. generateKml
 * drives the work in two passes. It first writes one shared Style per distinct type-and-color key.
 * It then writes one Placemark per drawable model, each pointing back to its style with a "#key"
 * styleUrl. Every coordinate goes through the adapter's convertCoordinate and then the clipper
 * before it is formatted as "longitude,latitude,altitude", and polygon rings are closed and passed
 * to the orientation helpers first. createString, both streamToFile overloads and KmzMaker all
 * funnel into generateKml.
 */
package lt.aldeto.libraries.shape_import_android.serialize.serializer

import android.util.Xml
import java.io.File
import java.io.FileWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.StringWriter
import java.io.Writer
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface
import lt.aldeto.libraries.shape_import_android.geometries.BasePolygonGeometry
import lt.aldeto.libraries.shape_import_android.geometries.CircleGeometry
import lt.aldeto.libraries.shape_import_android.geometries.LineGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PointGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry
import lt.aldeto.libraries.shape_import_android.utils.CoordinateManipulationUtil
import lt.aldeto.libraries.shape_import_android.utils.CoordinatesClipper
import lt.aldeto.libraries.shape_import_android.utils.KmlColorUtils.colorToStringKML
import lt.aldeto.libraries.shape_import_android.utils.KmlColorUtils.colorToStringNoAlpha
import lt.aldeto.libraries.shape_import_android.utils.KmlColorUtils.colorToStringWithAlphaKML
import org.xmlpull.v1.XmlSerializer

/**
 * Generic over the caller's own coordinate type. mCoordinateObjectAdapter converts it to an object
 * with latitude, longitude and a nullable altitude through convertCoordinate, and back again
 * through parseCoordinate.
 */
class KmlMaker<LatLngType>(
    var mCoordinateObjectAdapter: CoordinatesAdapter<LatLngType>,
    var coordinatesClipper: CoordinatesClipper = CoordinatesClipper()
) {
    /**
     * Built once from the adapter given at construction, so reassigning mCoordinateObjectAdapter
     * later does not rebuild this helper.
     */
    var coordinateManipulationUtil: CoordinateManipulationUtil<LatLngType> =
        CoordinateManipulationUtil(mCoordinateObjectAdapter)

    /**
     * Builds the whole text as one string in which each point becomes "lon,lat,alt " with a
     * trailing space. For example, a point at latitude 54.7 and longitude 25.3 with no altitude,
     * followed by one at latitude 54.8, longitude 25.4 and altitude 120.0, gives "25.3,54.7,0
     * 25.4,54.8,120.0 ". An empty list writes an empty coordinates element.
     */
    private fun addCoordinates(serializer: XmlSerializer, coordinatesList: List<LatLngType>) {
        var coordinates = ""
        coordinatesList.forEach { latLng ->
            val latLngAlt = coordinatesClipper.clipCoordinatesTo85(
                mCoordinateObjectAdapter.convertCoordinate(
                    latLng
                )
            )
            // Longitude is written first, as KML expects, and a null altitude becomes the integer
            // 0. The circle center in addExtendedCircleFieldData uses 0.0 instead.
            coordinates += "${latLngAlt.longitude},${latLngAlt.latitude},${latLngAlt.altitude ?: 0} "

        }

        serializer.startTag(null, "coordinates")
        serializer.text(coordinates)
        serializer.endTag(null, "coordinates")
    }

    /**
     * Only circles get ExtendedData: a "radius" entry holding the radius's toString value and a
     * "center" entry formatted "lon, lat, alt" with spaces after the commas. Nothing is written
     * when the center is null. Unlike geometry coordinates, this center is converted but not
     * clipped.
     */
    private fun addExtendedCircleFieldData(
        serializer: XmlSerializer,
        measure: CircleGeometry<LatLngType>
    ) {
        measure.circleGeometryCenter?.also {
            val latLngAlt = mCoordinateObjectAdapter.convertCoordinate(it)
            // mapOf keeps insertion order, so radius is always written before center.
            val map = mapOf(
                "radius" to measure.circleGeometryRadius.toString(),
                "center" to "${latLngAlt.longitude}, ${latLngAlt.latitude}, ${latLngAlt.altitude ?: 0.0}"
            )
            addExtendedData(serializer, map)
        }
    }

    /**
     * Writes one Data element per map entry, named by its key, in the map's iteration order. An
     * empty map yields an empty ExtendedData element.
     */
    private fun addExtendedData(serializer: XmlSerializer, attributes: Map<String, String>) {
        serializer.startTag(null, "ExtendedData")
        for (key in attributes.keys) {
            val attributeValue = attributes[key]
            serializer.startTag(null, "Data")
            serializer.attribute(null, "name", key)
            serializer.startTag(null, "value")
            serializer.text(attributeValue)
            serializer.endTag(null, "value")
            serializer.endTag(null, "Data")
        }

        serializer.endTag(null, "ExtendedData")
    }

    private fun addLine(serializer: XmlSerializer, lineStringMeasure: LineGeometry<LatLngType>) {
        val lineCoordinates = lineStringMeasure.lineGeometryCoordinates
        serializer.startTag(null, "LineString")
        addCoordinates(serializer, lineCoordinates)
        serializer.endTag(null, "LineString")
    }

    /**
     * Writes the Placemark children in a fixed order: name, description, styleUrl, ExtendedData
     * for circles, then the geometry element. The styleUrl id is recomputed by getMeasureStyleId
     * and must match the id generateKml gave the Style, so the two key formulas have to stay
     * identical.
     */
    private fun addPlaceMark(serializer: XmlSerializer, measure: BaseGeometryInterface<LatLngType>) {
        serializer.startTag(null, "Placemark")
        serializer.startTag(null, "name")
        serializer.text(measure.geometryName)
        serializer.endTag(null, "name")

        serializer.startTag(null, "description")
        serializer.text(measure.geometryDescription)
        serializer.endTag(null, "description")

        serializer.startTag(null, "styleUrl")
        serializer.text("#" + getMeasureStyleId(measure))
        serializer.endTag(null, "styleUrl")

        if (measure is CircleGeometry<LatLngType>) {
            addExtendedCircleFieldData(serializer, measure)
        }

        // Circles are written as polygons from their polygonGeometryCoordinates, and their center
        // and radius survive only in the ExtendedData above. PolygonGeometry is tested first, so a
        // model matching several branches takes the first one.
        when (measure) {
            is PolygonGeometry<LatLngType> -> addPolygon(serializer, measure)
            is LineGeometry<LatLngType> -> addLine(serializer, measure)
            is PointGeometry<LatLngType> -> addPoi(serializer, measure)
            is CircleGeometry<LatLngType> -> addPolygon(serializer, measure)
            else -> throw IllegalArgumentException()
        }

        serializer.endTag(null, "Placemark")
    }

    private fun addPoi(serializer: XmlSerializer, poi: PointGeometry<LatLngType>) {
        serializer.startTag(null, "Point")
        // A point reuses addCoordinates with a one-element list, so it yields a single
        // "lon,lat,alt " entry.
        addCoordinates(serializer, listOf(poi.pointGeometryCoordinates))
        serializer.endTag(null, "Point")
    }

    /**
     * Expects at least one ring that has at least one point. Ring 0 is the outer boundary and
     * every further ring is a hole. An empty outer ring or an empty hole makes the index lookups
     * below throw IndexOutOfBoundsException.
     */
    private fun addPolygon(
        serializer: XmlSerializer,
        polygonMeasure: BasePolygonGeometry<LatLngType>
    ) {
        val outerBoundaryCoordinates = polygonMeasure.polygonGeometryCoordinates.toMutableList()
        // A mutable copy, so a closing point can be appended without touching the model's list.
        var coordinates = outerBoundaryCoordinates[0].toMutableList()
        val holesCoordinates = if (outerBoundaryCoordinates.size > 1) {
            outerBoundaryCoordinates.subList(
                1,
                outerBoundaryCoordinates.size
            ).toMutableList()
        } else mutableListOf()

        val firstLatLngAlt = mCoordinateObjectAdapter.convertCoordinate(
            outerBoundaryCoordinates[0][0]
        )
        val lastLatLngAlt = mCoordinateObjectAdapter.convertCoordinate(
            outerBoundaryCoordinates[0][outerBoundaryCoordinates[0].size - 1]
        )
        // Closes an open ring by repeating its first point, so A, B, C with C elsewhere becomes A,
        // B, C, A. Only latitude and longitude are compared, so end points that differ only in
        // altitude count as closed. The appended point is rebuilt with parseCoordinate from the
        // converted value.
        if (firstLatLngAlt.latitude != lastLatLngAlt.latitude || firstLatLngAlt.longitude != lastLatLngAlt.longitude) {
            coordinates.add(mCoordinateObjectAdapter.parseCoordinate(firstLatLngAlt))
        }

        // Orientation is checked after closing, so the helper always receives a closed ring, and
        // its result replaces the list that gets written.
        coordinates = coordinateManipulationUtil.validatePolygonBoundaryOrientation(coordinates)
            .toMutableList()

        val holesList = mutableListOf<MutableList<LatLngType>>()
        // Each hole is closed the same way as the outer ring and then passed through
        // validatePolygonHoleOrientation before it is collected.
        holesCoordinates.forEach { hole ->
            val holeFirstLatLngAlt = mCoordinateObjectAdapter.convertCoordinate(hole[0])
            val holeLastLatLngAlt =
                mCoordinateObjectAdapter.convertCoordinate(hole[hole.size - 1])
            val tempHole = hole.toMutableList()
            if (holeFirstLatLngAlt.latitude != holeLastLatLngAlt.latitude ||
                holeFirstLatLngAlt.longitude != holeLastLatLngAlt.longitude
            ) {
                tempHole.add(mCoordinateObjectAdapter.parseCoordinate(holeFirstLatLngAlt))
            }
            holesList.add(coordinateManipulationUtil.validatePolygonHoleOrientation(tempHole).toMutableList())
        }

        serializer.startTag(null, "Polygon")

        serializer.startTag(null, "outerBoundaryIs")
        serializer.startTag(null, "LinearRing")
        addCoordinates(serializer, coordinates)
        serializer.endTag(null, "LinearRing")
        serializer.endTag(null, "outerBoundaryIs")

        // Writes one innerBoundaryIs with its own LinearRing per hole, after the outer boundary
        // and in the holes' original order.
        holesList.forEach { listLatLng ->
            serializer.startTag(null, "innerBoundaryIs")
            serializer.startTag(null, "LinearRing")
            addCoordinates(serializer, listLatLng)
            serializer.endTag(null, "LinearRing")
            serializer.endTag(null, "innerBoundaryIs")
        }

        serializer.endTag(null, "Polygon")
    }

    /**
     * Emits a Style whose id is the type-and-color key. Its body depends only on the geometry
     * type, and circles get the same polygon style as polygons.
     */
    private fun addStyle(
        serializer: XmlSerializer,
        type: BaseGeometryInterface<LatLngType>,
        styleID: String,
        color: Int
    ) {
        serializer.startTag(null, "Style")
        serializer.attribute(null, "id", styleID)

        when (type) {
            is LineGeometry<*> -> addStyleContentForLine(serializer, color)
            is PolygonGeometry<*> -> addStyleContentForPolygon(serializer, color)
            is CircleGeometry<*> -> addStyleContentForPolygon(serializer, color)
            is PointGeometry<*> -> addStyleContentForPoi(serializer, color)
            else -> throw IllegalArgumentException()
        }

        serializer.endTag(null, "Style")
    }

    /**
     * Line styles use the color from colorToStringKML and a fixed width of 2.
     */
    private fun addStyleContentForLine(serializer: XmlSerializer, color: Int) {
        val lineColor = colorToStringKML(color)
        serializer.startTag(null, "LineStyle")

        serializer.startTag(null, "color")
        serializer.text(lineColor)
        serializer.endTag(null, "color")

        serializer.startTag(null, "width")
        serializer.text("2")
        serializer.endTag(null, "width")

        serializer.endTag(null, "LineStyle")
    }

    /**
     * Points get an icon reference instead of a color element, and the icon address ends with the
     * color from colorToStringNoAlpha.
     */
    private fun addStyleContentForPoi(serializer: XmlSerializer, color: Int) {
        val iconUrl = "https://map-marker.example/" + colorToStringNoAlpha(color)

        serializer.startTag(null, "IconStyle")
        serializer.startTag(null, "Icon")

        serializer.startTag(null, "href")
        serializer.text(iconUrl)
        serializer.endTag(null, "href")

        serializer.endTag(null, "Icon")
        serializer.endTag(null, "IconStyle")
    }

    /**
     * Polygons and circles get both an outline (LineStyle, width 2) and a fill, with fill and
     * outline each switched on with "1". The outline color comes from colorToStringKML and the
     * fill color from colorToStringWithAlphaKML.
     */
    private fun addStyleContentForPolygon(serializer: XmlSerializer, color: Int) {
        val polyColor = colorToStringKML(color)
        val fillColor = colorToStringWithAlphaKML(color)

        serializer.startTag(null, "LineStyle")

        serializer.startTag(null, "color")
        serializer.text(polyColor)
        serializer.endTag(null, "color")

        serializer.startTag(null, "width")
        serializer.text("2")
        serializer.endTag(null, "width")

        serializer.endTag(null, "LineStyle")

        serializer.startTag(null, "PolyStyle")

        serializer.startTag(null, "color")
        serializer.text(fillColor)
        serializer.endTag(null, "color")

        serializer.startTag(null, "fill")
        serializer.text("1")
        serializer.endTag(null, "fill")

        serializer.startTag(null, "outline")
        serializer.text("1")
        serializer.endTag(null, "outline")

        serializer.endTag(null, "PolyStyle")
    }

    /**
     * Returns getStringType plus "_" plus the KML color string. A model with no group, or a group
     * without a color, falls back to the same fixed default color that generateKml uses.
     */
    private fun getMeasureStyleId(measure: BaseGeometryInterface<LatLngType>): String {
        val color =
            if (measure.geometryGroup?.geometryGroupColor == null) -0xff0100 else measure.geometryGroup?.geometryGroupColor!!
        val colorString = colorToStringKML(color)
        return getStringType(measure) + "_" + colorString
    }

    /**
     * Builds the whole document in memory and returns it; a StringWriter holds nothing that needs
     * closing.
     */
    fun createString(models: List<BaseGeometryInterface<LatLngType>>): String {
        val writer = StringWriter()
        generateKml(writer, models)
        return writer.toString()
    }

    /**
     * Writes to the given writer without closing it, so the caller owns the writer. A model of any
     * class other than the four geometry types makes getStringType throw IllegalArgumentException
     * during the style pass, after the document and its opening tags have already been started.
     */
    fun generateKml(writer: Writer, models: List<BaseGeometryInterface<LatLngType>>) {
        val serializer = Xml.newSerializer()
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)
        serializer.setOutput(writer)
        // Passing null for standalone leaves the standalone attribute out of the XML declaration.
        serializer.startDocument("UTF-8", null)

        serializer.startTag(null, "kml")
        // Set namespace
        serializer.attribute(null, "xmlns", "http://www.opengis.net/kml/2.2")

        serializer.startTag(null, "Document")

        // Serves only as a set of style keys already written; each value equals its key.
        val styleMap = mutableMapOf<String, String>()

        // First pass: one Style per distinct key, so ten lines and one polygon sharing a group
        // color produce only two styles. Polygons and circles share the "fields" prefix and
        // therefore a style when their colors match. Styles are written for every model, including
        // models the second pass later skips.
        models.forEach { k ->
            val color =
                if (k.geometryGroup?.geometryGroupColor == null) -0xff0100 else k.geometryGroup?.geometryGroupColor!!
            val colorString = colorToStringKML(color)
            val key = getStringType(k) + "_" + colorString
            // A missing key yields null, so the run block writes the style and records the key,
            // and later models with the same key skip it.
            styleMap[key] ?: run {
                addStyle(serializer, k, key, color)
                styleMap[key] = key
            }
        }

        // Second pass: writes Placemarks in list order. A polygon needs a non-empty outer ring, a
        // line at least one point and a circle a non-null center, while points are written
        // unconditionally. A skipped model leaves no Placemark, but its style remains.
        models.forEach { model ->
            when (model) {
                is PolygonGeometry<LatLngType> -> {
                    val polygonBoundaryCoordinates =
                        model.polygonGeometryCoordinates.toMutableList()
                    if (polygonBoundaryCoordinates.isNotEmpty() && polygonBoundaryCoordinates[0].isNotEmpty()) {
                        addPlaceMark(serializer, model)
                    }
                }
                is LineGeometry<LatLngType> -> {
                    val lineCoordinates = model.lineGeometryCoordinates
                    if (lineCoordinates.isNotEmpty()) {
                        addPlaceMark(serializer, model)
                    }
                }
                is PointGeometry<LatLngType> -> {
                    addPlaceMark(serializer, model)
                }
                is CircleGeometry<LatLngType> -> {
                    if (model.circleGeometryCenter != null) {
                        addPlaceMark(serializer, model)
                    }
                }
                else -> throw IllegalArgumentException()
            }
        }

        serializer.endTag(null, "Document")
        serializer.endTag(null, "kml")
        serializer.endDocument()
    }

    /**
     * Maps each geometry class to the prefix used in style ids. Changing one of these strings
     * changes both the Style ids and the styleUrl references that point to them.
     */
    fun getStringType(type: BaseGeometryInterface<LatLngType>): String {
        return when (type) {
            is LineGeometry<*> -> "distance"
            is PolygonGeometry<*> -> "fields"
            is CircleGeometry<*> -> "fields"
            is PointGeometry<*> -> "poi"
            else -> throw IllegalArgumentException()
        }
    }

    fun streamToFile(file: File, models: List<BaseGeometryInterface<LatLngType>>) {
        val fileWriter = FileWriter(file)
        // Creates or truncates the file, and use closes the writer after generation even if
        // generation throws.
        fileWriter.use { generateKml(it, models) }
    }

    fun streamToFile(outputStream: OutputStream, models: List<BaseGeometryInterface<LatLngType>>) {
        val osw = OutputStreamWriter(outputStream)
        // Closes neither the writer nor outputStream; the caller owns the stream.
        generateKml(osw, models)
    }
}

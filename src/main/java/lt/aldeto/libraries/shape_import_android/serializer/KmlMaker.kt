/*
 * Writes measures as a KML 2.2 document through an Android XmlSerializer. generateKml first emits
 * one shared Style for each distinct pair of shape type and colour. It then emits one Placemark
 * for each measure that has usable geometry, and each Placemark points back to its Style through a
 * styleUrl built by getMeasureStyleId with the same formula, so the two must stay in step.
 * Geometry is converted to LatLngAlt through mCoordinateObjectAdapter, polygon rings are closed
 * and checked for orientation, and every coordinate passes through coordinatesClipper before it is
 * written. The two streamToFile overloads only choose the Writer that generateKml fills.
 */
package lt.aldeto.libraries.shape_import_android.serializer

import android.graphics.Color
import android.util.Xml
import java.io.File
import java.io.FileWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.enums.ShapeType
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import lt.aldeto.libraries.shape_import_android.models.share.ShareableMeasureInterface
import lt.aldeto.libraries.shape_import_android.utils.CoordinateManipulationUtil
import lt.aldeto.libraries.shape_import_android.utils.CoordinatesClipper
import lt.aldeto.libraries.shape_import_android.utils.KmlColorUtils
import org.xmlpull.v1.XmlSerializer

/**
 * LatLngType is the caller's own coordinate class; the adapter converts it to and from LatLngAlt,
 * and every coordinate a measure returns is cast to it unchecked.
 */
class KmlMaker<LatLngType>(
    private val mCoordinateObjectAdapter: CoordinatesAdapter<LatLngType>,
    private val coordinatesClipper: CoordinatesClipper = CoordinatesClipper(),
) {
    /**
     * Built from the same adapter, so the ring orientation checks work on the same LatLngType
     * values this class writes.
     */
    private val coordinateManipulationUtil = CoordinateManipulationUtil(mCoordinateObjectAdapter)

    fun streamToFile(file: File, models: List<ShareableMeasureInterface>) {
        // use closes the FileWriter once the document ends, also when generateKml throws.
        FileWriter(file).use { writer -> generateKml(writer, models) }
    }

    fun streamToFile(outputStream: OutputStream, models: List<ShareableMeasureInterface>) {
        generateKml(OutputStreamWriter(outputStream), models)
    }

    fun generateKml(writer: Writer, models: List<ShareableMeasureInterface>) {
        val serializer = Xml.newSerializer()
        // Turns on indented output so each nested tag starts on its own line.
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)
        serializer.setOutput(writer)
        serializer.startDocument("UTF-8", null)
        serializer.startTag(null, "kml")
        serializer.attribute(null, "xmlns", "http://www.opengis.net/kml/2.2")
        serializer.startTag(null, "Document")
        // Style ids already written; only the keys are read, so that each Style is emitted once.
        val allStyles = mutableMapOf<String, String>()
        models.forEach { smi ->
            val color: String = smi.shareableGetGroup()?.shareableGetColor() ?: "#00FF00"

            // Falls back to green when a measure has no group or its group has no colour;
            // Color.parseColor throws IllegalArgumentException for an unknown colour string, which
            // stops the whole document.
            val intColor = Color.parseColor(color)
            val androidColor: String = KmlColorUtils.colorToStringKML(intColor)
            // Example: two AREA measures whose groups share a colour yield the same id, the name
            // AREA plus "_" plus the KML colour text, so one Style is written and both Placemarks
            // reference it; a DISTANCE measure in that colour gets its own id and Style.
            val styleId: String = smi.shareableGetType().name + "_" + androidColor
            if (allStyles[styleId] == null) {
                addStyle(serializer, smi.shareableGetType(), styleId, intColor)
                allStyles[styleId] = styleId
            }
        }
        // Second pass, run only after every Style is written, so all Style elements come before
        // the Placemarks; measures without usable geometry are skipped silently.
        models.forEach { smi ->
            when (smi.shareableGetType()) {
                ShapeType.AREA -> {
                    @Suppress("UNCHECKED_CAST")
                    val coordinates = smi.shareableGetCoordinates() as List<List<LatLngType>>
                    val coordinatesList = coordinates.toMutableList()
                    // An AREA needs at least one ring and a non-empty outer ring, because
                    // addPolygon reads the first point of the outer ring without a check.
                    if (coordinatesList.isNotEmpty() && coordinatesList[0].isNotEmpty()) {
                        addPlaceMark(serializer, smi)
                    }
                }
                ShapeType.DISTANCE -> {
                    @Suppress("UNCHECKED_CAST")
                    val coordinates = smi.shareableGetCoordinates() as List<LatLngType>
                    if (coordinates.isNotEmpty()) {
                        addPlaceMark(serializer, smi)
                    }
                }
                ShapeType.POI -> {
                    // A POI is written without a check; its coordinates must cast to a single
                    // LatLngType.
                    addPlaceMark(serializer, smi)
                }
                ShapeType.CIRCLE_FIELD -> {
                    // Both values are required here, even though addExtendedCircleFieldData would
                    // substitute 0.0 for a missing radius.
                    if (smi.shareableGetCenter() != null && smi.shareableGetRadius() != null) {
                        addPlaceMark(serializer, smi)
                    }
                }
            }
        }
        serializer.endTag(null, "Document")
        serializer.endTag(null, "kml")
        serializer.endDocument()
    }

    private fun addPlaceMark(serializer: XmlSerializer, smi: ShareableMeasureInterface) {
        serializer.startTag(null, "Placemark")
        serializer.startTag(null, "name")
        serializer.text(smi.shareableGetName())
        serializer.endTag(null, "name")
        serializer.startTag(null, "description")
        serializer.text(smi.shareableGetDescription())
        serializer.endTag(null, "description")
        serializer.startTag(null, "styleUrl")
        serializer.text("#" + (getMeasureStyleId(smi)))
        serializer.endTag(null, "styleUrl")
        // ExtendedData is written before the geometry, right after styleUrl.
        if (smi.shareableGetType() == ShapeType.CIRCLE_FIELD) {
            addExtendedCircleFieldData(serializer, smi)
        }
        when (smi.shareableGetType()) {
            ShapeType.AREA -> addPolygon(serializer, smi)
            ShapeType.DISTANCE -> addLine(serializer, smi)
            ShapeType.POI -> addPoi(serializer, smi)
            // A circle field is written as a polygon built from its coordinates; its center and
            // radius appear only in ExtendedData.
            ShapeType.CIRCLE_FIELD -> addPolygon(serializer, smi)
        }
        serializer.endTag(null, "Placemark")
    }

    private fun addPolygon(serializer: XmlSerializer, smi: ShareableMeasureInterface) {
        @Suppress("UNCHECKED_CAST")
        val coordinates = smi.shareableGetCoordinates() as List<List<LatLngType>>
        val coordinatesList = coordinates.toMutableList()

        val boundary = coordinatesList[0].toMutableList()
        // Rings after the first become inner boundaries; with a single ring there are no holes.
        val holes: MutableList<List<LatLngType>> = if (coordinatesList.size > 1) coordinatesList.subList(1, coordinatesList.size).toMutableList() else arrayListOf()

        // KML rings must be closed: repeat the first point when the last one differs
        val firstBoundry = mCoordinateObjectAdapter.convertCoordinate(coordinatesList[0][0])
        val lastBoundry = mCoordinateObjectAdapter.convertCoordinate(coordinatesList[0][coordinatesList[0].size - 1])
        // Compared on latitude and longitude only, so a difference in altitude alone adds no
        // closing point. Example: ring A,B,C,A stays four points, while A,B,C becomes A,B,C,A.
        if (firstBoundry.latitude != lastBoundry.latitude || firstBoundry.longitude != lastBoundry.longitude) {
            boundary.add(mCoordinateObjectAdapter.parseCoordinate(firstBoundry))
        }
        // Orientation is checked after closing, so the utility always receives a closed ring.
        val validatedBoundary = coordinateManipulationUtil.validatePolygonBoundaryOrientation(boundary).toMutableList()
        val validatedHoles = mutableListOf<MutableList<LatLngType>>()
        holes.forEach { hole ->
            val firstHole = mCoordinateObjectAdapter.convertCoordinate(hole[0])
            val lastHole = mCoordinateObjectAdapter.convertCoordinate(hole[hole.size - 1])
            val validatedHole = hole.toMutableList()
            if (firstHole.latitude != lastHole.latitude || firstHole.longitude != lastHole.longitude) {
                validatedHole.add(mCoordinateObjectAdapter.parseCoordinate(firstHole))
            }
            // Holes use a separate orientation check from the outer boundary.
            validatedHoles.add(coordinateManipulationUtil.validatePolygonHoleOrientation(validatedHole).toMutableList())
        }

        serializer.startTag(null, "Polygon")

        serializer.startTag(null, "outerBoundaryIs")
        serializer.startTag(null, "LinearRing")
        addCoordinates(serializer, validatedBoundary)
        serializer.endTag(null, "LinearRing")
        serializer.endTag(null, "outerBoundaryIs")

        // One innerBoundaryIs is written for each hole, in the order the measure lists them.
        validatedHoles.forEach { hole ->
            serializer.startTag(null, "innerBoundaryIs")
            serializer.startTag(null, "LinearRing")
            addCoordinates(serializer, hole)
            serializer.endTag(null, "LinearRing")
            serializer.endTag(null, "innerBoundaryIs")
        }

        serializer.endTag(null, "Polygon")
    }

    private fun addLine(serializer: XmlSerializer, smi: ShareableMeasureInterface) {
        @Suppress("UNCHECKED_CAST")
        val coordinates = smi.shareableGetCoordinates() as List<LatLngType>
        serializer.startTag(null, "LineString")
        addCoordinates(serializer, coordinates)
        serializer.endTag(null, "LineString")
    }

    private fun addPoi(serializer: XmlSerializer, smi: ShareableMeasureInterface) {
        @Suppress("UNCHECKED_CAST")
        val coordinate = smi.shareableGetCoordinates() as LatLngType
        serializer.startTag(null, "Point")
        // A Point takes one coordinate, so the single value is wrapped in a list to reuse
        // addCoordinates.
        addCoordinates(serializer, listOf(coordinate))
        serializer.endTag(null, "Point")
    }

    private fun addStyle(
        serializer: XmlSerializer,
        type: ShapeType,
        styleId: String,
        color: Int,
    ) {
        serializer.startTag(null, "Style")
        serializer.attribute(null, "id", styleId)
        // Must cover the same ShapeType cases as the Placemark geometry; AREA and CIRCLE_FIELD
        // both get polygon styling.
        when (type) {
            ShapeType.DISTANCE -> addStyleContentForLine(serializer, color)
            ShapeType.AREA -> addStyleContentForPolygon(serializer, color)
            ShapeType.CIRCLE_FIELD -> addStyleContentForPolygon(serializer, color)
            ShapeType.POI -> addStyleContentForPoi(serializer, color)
        }
        serializer.endTag(null, "Style")
    }

    private fun addStyleContentForPoi(
        serializer: XmlSerializer,
        color: Int,
    ) {
        // The icon address is the fixed prefix followed by the colour text without its alpha part.
        val poiUrl: String = "https://map-marker.example/" + KmlColorUtils.colorToStringNoAlpha(color)
        serializer.startTag(null, "IconStyle")
        serializer.startTag(null, "Icon")
        serializer.startTag(null, "href")
        serializer.text(poiUrl)
        serializer.endTag(null, "href")
        serializer.endTag(null, "Icon")
        serializer.endTag(null, "IconStyle")
    }

    private fun addStyleContentForLine(
        serializer: XmlSerializer,
        color: Int,
    ) {
        // The line is drawn 2 wide in the measure's KML colour.
        val androidColor: String = KmlColorUtils.colorToStringKML(color)
        serializer.startTag(null, "LineStyle")
        serializer.startTag(null, "color")
        serializer.text(androidColor)
        serializer.endTag(null, "color")
        serializer.startTag(null, "width")
        serializer.text("2")
        serializer.endTag(null, "width")
        serializer.endTag(null, "LineStyle")
    }

    private fun addStyleContentForPolygon(
        serializer: XmlSerializer,
        color: Int,
    ) {
        val androidColor: String = KmlColorUtils.colorToStringKML(color)
        // The outline uses the plain KML colour and the fill uses the variant with alpha; fill and
        // outline are both switched on below.
        val androidColorWithAlpha: String = KmlColorUtils.colorToStringWithAlphaKML(color)

        serializer.startTag(null, "LineStyle")
        serializer.startTag(null, "color")
        serializer.text(androidColor)
        serializer.endTag(null, "color")
        serializer.startTag(null, "width")
        serializer.text("2")
        serializer.endTag(null, "width")
        serializer.endTag(null, "LineStyle")
        serializer.startTag(null, "PolyStyle")
        serializer.startTag(null, "color")
        serializer.text(androidColorWithAlpha)
        serializer.endTag(null, "color")
        serializer.startTag(null, "fill")
        serializer.text("1")
        serializer.endTag(null, "fill")
        serializer.startTag(null, "outline")
        serializer.text("1")
        serializer.endTag(null, "outline")
        serializer.endTag(null, "PolyStyle")
    }

    private fun addExtendedCircleFieldData(
        serializer: XmlSerializer,
        smi: ShareableMeasureInterface,
    ) {
        if (smi.shareableGetCenter() != null) {
            @Suppress("UNCHECKED_CAST")
            val centerCoordinates: LatLngAlt = (mCoordinateObjectAdapter.convertCoordinate(smi.shareableGetCenter()!! as LatLngType))
            // This format differs from the coordinates element because values are separated by a
            // comma and a space. Example: center lon 25.3, lat 54.7, no altitude, radius 50.0
            // gives radius "50.0" and center "25.3, 54.7, 0.0".
            addExtendedData(serializer, mapOf(
                "radius" to (smi.shareableGetRadius() ?: 0.0).toString(),
                "center" to "${centerCoordinates.longitude}, ${centerCoordinates.latitude}, ${centerCoordinates.altitude ?: 0.0}"
            ))
        }
    }

    private fun addExtendedData(
        serializer: XmlSerializer,
        data: Map<String, String>,
    ) {
        serializer.startTag(null, "ExtendedData")
        // Entries are written in map iteration order; mapOf keeps insertion order, so radius comes
        // before center.
        data.keys.forEach { key ->
            val value = data[key]
            serializer.startTag(null, "Data")
            serializer.attribute(null, "name", key)
            serializer.startTag(null, "value")
            serializer.text(value)
            serializer.endTag(null, "value")
            serializer.endTag(null, "Data")
        }
        serializer.endTag(null, "ExtendedData")
    }

    private fun addCoordinates(
        serializer: XmlSerializer,
        coordinates: List<LatLngType>,
    ) {
        // Built by string concatenation; each tuple is longitude, latitude, altitude followed by a
        // space, so the text ends with a trailing space.
        var coordinatesString = ""
        coordinates.forEach { coordinate ->
            val clippedCoordinate = coordinatesClipper.clipCoordinatesTo85(
                mCoordinateObjectAdapter.convertCoordinate(coordinate)
            )
            // A missing altitude prints as the integer 0, not 0.0. Example: lon 25.3, lat 54.7
            // with no altitude gives "25.3,54.7,0 ".
            coordinatesString += clippedCoordinate.longitude.toString() + "," + clippedCoordinate.latitude + "," +
                    (clippedCoordinate.altitude ?: 0) + " "
        }
        serializer.startTag(null, "coordinates")
        serializer.text(coordinatesString)
        serializer.endTag(null, "coordinates")
    }
    /**
     * Must match the id formula in generateKml exactly, including the green fallback, or styleUrl
     * points at a Style that was never written.
     */
    private fun getMeasureStyleId(smi: ShareableMeasureInterface): String {
        val color: String = smi.shareableGetGroup()?.shareableGetColor() ?: "#00FF00"

        val intColor = Color.parseColor(color)
        val androidColor: String = KmlColorUtils.colorToStringKML(intColor)
        return smi.shareableGetType().name + "_" + androidColor
    }

}

/*
 * Serializes any supported geometry to a JSON object for Gson and has no reading support. write
 * emits the shared fields, then writeCoordinates picks a per-shape writer by the concrete geometry
 * type. Each writer converts stored points through coordinateObjectAdapter and writes them as
 * [longitude, latitude] pairs. Polygon rings are first reoriented through
 * coordinateManipulationUtil, which is built from the same adapter at construction.
 */
package lt.aldeto.libraries.shape_import_android.serialize.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface
import lt.aldeto.libraries.shape_import_android.geometries.CircleGeometry
import lt.aldeto.libraries.shape_import_android.geometries.LineGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PointGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry
import lt.aldeto.libraries.shape_import_android.utils.CoordinateManipulationUtil

class GeometryTypeAdapter<L> constructor(
    val coordinateObjectAdapter: CoordinatesAdapter<L>
) : TypeAdapter<BaseGeometryInterface<L>>() {

    /**
     * Built once from the constructor's adapter. Reassigning it does not change
     * coordinateObjectAdapter, which the writers also use directly.
     */
    var coordinateManipulationUtil = CoordinateManipulationUtil<L>(coordinateObjectAdapter)

    /**
     * Function used to return mapped Geometry Tags
     */
    fun getStringType(type: BaseGeometryInterface<L>): String {
        return when (type) {
            is LineGeometry -> "distance"
            is PolygonGeometry -> "fields"
            is CircleGeometry -> "fields"
            is PointGeometry -> "poi"
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Reading is not supported, always returns null
     */
    override fun read(inJson: JsonReader): BaseGeometryInterface<L>? {
        return null
    }

    /**
     * Function used to manually Create Json object
     */
    override fun write(out: JsonWriter, value: BaseGeometryInterface<L>) {
        out.beginObject()

        out.name("id")
        out.value(value.geometryId)

        out.name("type")
        out.value(getStringType(value))

        out.name("name")
        out.value(value.geometryName)

        out.name("description")
        out.value(value.geometryDescription)

        out.name("group")
        if (value.geometryGroup != null) {
            out.value(value.geometryGroup!!.geometryGroupId)
        } else {
            out.nullValue()
        }

        out.name("coordinates")
        writeCoordinates(out, value)

        out.endObject()
    }

    /**
     * Function used to write required coordinates
     */
    fun writeCoordinates(out: JsonWriter, value:BaseGeometryInterface<L>) {
        // The checks run in this order and the first match wins. An unsupported type throws here,
        // though getStringType in write would already have thrown for it.
        if (value is LineGeometry<L>) {
            writeCoordinatesLineGeometry(out, value)
        } else if (value is PolygonGeometry<L>) {
            writeCoordinatesPolygonGeometry(out, value)
        } else if (value is CircleGeometry<L>) {
            writeCoordinatesCircleGeometry(out, value)
        } else if (value is PointGeometry<L>) {
            writeCoordinatesPointGeometry(out, value)
        } else {
            throw IllegalArgumentException();
        }
    }

    /**
     * Function used to write required coordinates for Circle
     */
    fun writeCoordinatesCircleGeometry(out: JsonWriter, value: CircleGeometry<L>) {
        // The center must be set. A null center throws NullPointerException from the !! after the
        // object's earlier fields have already been written.
        val latLng = coordinateObjectAdapter
            .convertCoordinate(value.circleGeometryCenter!!)

        out.beginArray()
        out.value(latLng.longitude)
        out.value(latLng.latitude)
        out.endArray()

        // Emitted as a sibling key after "coordinates" in the same object that write opened, so a
        // circle yields "coordinates":[lon,lat],"radius":r.
        out.name("radius")
        out.value(value.circleGeometryRadius)
    }

    /**
     * Function used to write required coordinates for
     * Line
     */
    fun writeCoordinatesLineGeometry(out: JsonWriter, value: LineGeometry<L>) {
        val coordinates = value.lineGeometryCoordinates

        // Produces an array of [longitude, latitude] pairs in list order. An empty line writes [].
        out.beginArray()
        for (point in coordinates) {
            val latLng = coordinateObjectAdapter.convertCoordinate(point)

            out.beginArray()
            out.value(latLng.longitude)
            out.value(latLng.latitude)
            out.endArray()
        }
        out.endArray()
    }

    /**
     * Function used to write required coordinates for
     * Point
     */
    fun writeCoordinatesPointGeometry(out: JsonWriter, value: PointGeometry<L>) {
        val latLng = coordinateObjectAdapter
            .convertCoordinate(value.pointGeometryCoordinates)

        // A single pair, not nested, in the same format as the circle center.
        out.beginArray()
        out.value(latLng.longitude)
        out.value(latLng.latitude)
        out.endArray()
    }

    /**
     * Function used to write required coordinates for
     * Polygon
     */
    fun writeCoordinatesPolygonGeometry(out: JsonWriter, value: PolygonGeometry<L>) {
        val coordinates = value.polygonGeometryCoordinates

        // The result is three levels deep: rings, then points, then [longitude, latitude].
        out.beginArray()
        // Index 0 is treated as the outer boundary and every later ring as a hole, so the ring
        // order in polygonGeometryCoordinates decides which winding rule applies.
        for ((layer, points) in coordinates.withIndex()) {
            val validatedPolygonWinding = if (layer == 0) {
                // toMutableList hands the util a copy, so any reordering it does leaves the
                // geometry's own ring unchanged. The returned list, not points, is what gets
                // written.
                coordinateManipulationUtil.validatePolygonBoundaryOrientation(points.toMutableList())
            } else {
                coordinateManipulationUtil.validatePolygonHoleOrientation(points.toMutableList())
            }

            out.beginArray()
            for (point in validatedPolygonWinding) {
                val latLng = coordinateObjectAdapter.convertCoordinate(point)
                out.beginArray()
                out.value(latLng.longitude)
                out.value(latLng.latitude)
                out.endArray()
            }
            out.endArray()
        }
        out.endArray()
    }
}

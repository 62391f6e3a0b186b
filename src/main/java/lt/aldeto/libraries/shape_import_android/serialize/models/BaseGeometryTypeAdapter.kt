/*
 * Provides a Gson base for geometry serializers that only writes. write emits a fixed JSON object
 * of id, type tag, name, description, group id and coordinates, and hands only the coordinates
 * value to the subclass through writeCoordinates. Reading always yields null.
 */
package lt.aldeto.libraries.shape_import_android.serialize.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface
import lt.aldeto.libraries.shape_import_android.geometries.CircleGeometry
import lt.aldeto.libraries.shape_import_android.geometries.LineGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PointGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry

abstract class BaseGeometryTypeAdapter<L,T : BaseGeometryInterface<L>> : TypeAdapter<T>() {

    /**
     * Function used to return mapped Geometry Tags
     */
    fun getStringType(type: BaseGeometryInterface<L>): String {
        // Line maps to "distance", polygon and circle both map to "fields", and point maps to
        // "poi". Any other implementation throws IllegalArgumentException, which stops the write
        // after the object has already been opened.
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
    override fun read(inJson: JsonReader): T? {
        return null
    }

    /**
     * Function used to manually Create Json object
     */
    override fun write(out: JsonWriter, value: T) {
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
        // The group is written as its id only, not as a nested object. A missing group still needs
        // nullValue, because the writer expects a value after name().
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
     * Called right after the "coordinates" name, so it must write exactly one JSON value. It may
     * add more name/value pairs before write closes the object.
     */
    abstract fun writeCoordinates(out: JsonWriter, value: T)
}

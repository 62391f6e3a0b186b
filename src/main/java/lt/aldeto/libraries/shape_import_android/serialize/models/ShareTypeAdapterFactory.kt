/*
 * Routes Gson serialization of geometries, geometry groups and picture records to adapters that
 * only write. create matches the requested raw type against the three interfaces and returns
 * either the injected GeometryTypeAdapter or one of the two adapters held in properties. Any other
 * type gets null, so Gson keeps looking. The picture adapter relies on getStringType to tag the
 * photo's measure.
 */
package lt.aldeto.libraries.shape_import_android.serialize.models

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryGroupInterface
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface
import lt.aldeto.libraries.shape_import_android.geometries.CircleGeometry
import lt.aldeto.libraries.shape_import_android.geometries.LineGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PointGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry

class ShareTypeAdapterFactory<L> constructor(
    var mGeometryTypeAdapter: GeometryTypeAdapter<L>
) : TypeAdapterFactory {

    /**
     * Measure
     */
    fun getStringType(type: BaseGeometryInterface<L>): String {
        // Same mapping as in GeometryTypeAdapter. Photos need it so measureType uses the same
        // strings as the measure's own type field.
        return when (type) {
            is LineGeometry -> "distance"
            is PolygonGeometry -> "fields"
            is CircleGeometry -> "fields"
            is PointGeometry -> "poi"
            else -> throw IllegalArgumentException()
        }
    }

    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? {
        // isAssignableFrom also matches implementing classes, so a request for e.g.
        // PolygonGeometry gets the general adapter. The checks run in order, with geometry first.
        if (BaseGeometryInterface::class.java.isAssignableFrom(type.rawType)) {
            @Suppress("UNCHECKED_CAST")
            return this.mGeometryTypeAdapter as TypeAdapter<T>
        }

        if (BaseGeometryGroupInterface::class.java.isAssignableFrom(type.rawType)) {
            @Suppress("UNCHECKED_CAST")
            return this.mShareableGroupInterface as TypeAdapter<T>
        }

        if (ShareablePictureInterface::class.java.isAssignableFrom(type.rawType)) {
            @Suppress("UNCHECKED_CAST")
            return this.mSharePictureInterface as TypeAdapter<T>
        }

        // Returning null lets Gson fall back to other factories or its reflective adapter.
        return null
    }

    /**
     * Photo
     */
    var mSharePictureInterface: TypeAdapter<ShareablePictureInterface<L>> = object :
        TypeAdapter<ShareablePictureInterface<L>>() {
        override fun read(inJson: JsonReader): ShareablePictureInterface<L>? {
            return null
        }

        override fun write(out: JsonWriter, value: ShareablePictureInterface<L>) {
            out.beginObject()

            out.name("id")
            out.value(value.shareableGetId())

            out.name("measureType")
            // shareableMeasure is called twice, and both calls must return the same measure for
            // type and id to agree. An unsupported measure type throws here.
            out.value(getStringType(value.shareableMeasure()))

            out.name("measureId")
            out.value(value.shareableMeasure().geometryId)

            out.name("uri")
            out.value(value.shareableGetUri())

            out.name("description")
            out.value(value.shareableGetDescription())

            out.endObject()
        }
    }

    /**
     * Group
     */
    var mShareableGroupInterface: TypeAdapter<BaseGeometryGroupInterface> = object :
        TypeAdapter<BaseGeometryGroupInterface>() {
        override fun read(inJson: JsonReader): BaseGeometryGroupInterface? {
            return null
        }

        override fun write(out: JsonWriter, value: BaseGeometryGroupInterface) {
            out.beginObject()

            out.name("id")
            out.value(value.geometryGroupId)

            out.name("color")
            // The mask keeps only the low 24 bits and drops alpha, and a null color falls back to
            // white. For example, opaque black 0xFF000000 becomes "#000000", and null becomes
            // "#FFFFFF".
            out.value(
                String.format(
                    "#%06X",
                    0xFFFFFF and (value.geometryGroupColor ?: 0xFFFFFF)
                )
            )

            out.name("name")
            out.value(value.geometryGroupName)

            out.endObject()
        }
    }
}

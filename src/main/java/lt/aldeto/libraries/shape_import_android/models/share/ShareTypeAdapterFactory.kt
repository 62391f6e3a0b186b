/*
 * Gson factory that serializes shareable measures, groups and pictures to JSON objects for a share
 * export. create hands Gson one of three prebuilt adapters, picked by whether the requested raw
 * type is assignable to each interface, and returns null for any other type. The measure adapter
 * writes coordinates as [longitude, latitude] arrays shaped by ShapeType, and passes area rings
 * through a CoordinateManipulationUtil built on the same coordinate adapter. Groups and pictures
 * point to other entries only by id. All three read methods return null.
 */
package lt.aldeto.libraries.shape_import_android.models.share

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.enums.ShapeType
import lt.aldeto.libraries.shape_import_android.utils.CoordinateManipulationUtil

class ShareTypeAdapterFactory<LatLngType>(val coordinateObjectAdapter: CoordinatesAdapter<LatLngType>) :
    TypeAdapterFactory {
    /**
     * Built from the same coordinate adapter, so orientation checks handle the same LatLngType
     * that is later converted for output.
     */
    var coordinateManipulationUtil = CoordinateManipulationUtil(coordinateObjectAdapter)

    /**
     * Writes id, a measure type string, the owning measure's id, uri and description. The measure
     * is linked by its id rather than nested.
     */
    private var mSharePictureInterface: TypeAdapter<ShareablePictureInterface> =
        object : TypeAdapter<ShareablePictureInterface>() {
            override fun write(out: JsonWriter, value: ShareablePictureInterface) {
                out.beginObject()
                out.name("id")
                out.value(value.shareableGetId())

                out.name("measureType")
                // Goes through getStringType, so a picture on an AREA or a CIRCLE_FIELD measure is
                // written as "fields".
                out.value(getStringType(value.shareableGetMeasureType()))

                out.name("measureId")
                out.value(value.shareableMeasure().shareableGetId())

                out.name("uri")
                out.value(value.shareableGetUri())

                out.name("description")
                out.value(value.shareableGetDescription())

                out.endObject()
            }

            // Reading is not supported
            override fun read(inJson: JsonReader): ShareablePictureInterface? {
                return null
            }
        }

    /**
     * Writes only the id. Measures refer to their group by this same id.
     */
    private var mShareableGroupInterface: TypeAdapter<ShareableGroupInterface> =
        object : TypeAdapter<ShareableGroupInterface>() {
            override fun write(out: JsonWriter, value: ShareableGroupInterface) {
                out.beginObject()
                out.name("id")
                out.value(value.shareableGetId())
                out.endObject()
            }

            // Reading is not supported
            override fun read(inJson: JsonReader): ShareableGroupInterface? {
                return null
            }
        }

    /**
     * Writes id, type string, name, description, group id and coordinates. Circles also get a
     * radius.
     */
    private var mShareableMeasureInterface: TypeAdapter<ShareableMeasureInterface> =
        object : TypeAdapter<ShareableMeasureInterface>() {
            override fun write(out: JsonWriter, value: ShareableMeasureInterface) {
                out.beginObject()
                out.name("id")
                out.value(value.shareableGetId())

                out.name("type")
                out.value(getStringType(value.shareableGetType()))

                out.name("name")
                out.value(value.shareableGetName())

                out.name("description")
                out.value(value.shareableGetDescription())

                out.name("group")
                val group = value.shareableGetGroup()
                // Without a group the key is still written, with an explicit JSON null.
                if (group != null) {
                    out.value(group.shareableGetId())
                } else {
                    out.nullValue()
                }

                out.name("coordinates")
                // The coordinates layout depends on the type. DISTANCE gives [[lon,lat],...]. AREA
                // gives a list of rings. CIRCLE_FIELD and POI give a single [lon,lat].
                when (value.shareableGetType()) {
                    ShapeType.DISTANCE -> {
                        out.beginArray()
                        // For DISTANCE, shareableGetCoordinates is treated as a flat list of
                        // LatLngType points.
                        for (coordinate in value.shareableGetCoordinates() as List<*>) {
                            val coordinateLatLngAlt =
                                coordinateObjectAdapter.convertCoordinate(coordinate as LatLngType)
                            out.beginArray()
                            // Longitude is written before latitude, the GeoJSON axis order.
                            // Altitude is not written.
                            out.value(coordinateLatLngAlt.longitude)
                            out.value(coordinateLatLngAlt.latitude)
                            out.endArray()
                        }
                        out.endArray()
                    }
                    ShapeType.AREA -> {
                        out.beginArray()
                        // The first ring is the outer boundary, the following ones are holes
                        for ((index, subPolygonCoordinate) in (value.shareableGetCoordinates() as List<*>).withIndex()) {
                            // Ring 0 gets boundary orientation and every later ring gets hole
                            // orientation. Each ring is passed as a fresh mutable copy, so changes
                            // made by the util stay out of the measure's own list.
                            val validated: List<*> = if (index == 0) {
                                coordinateManipulationUtil.validatePolygonBoundaryOrientation(
                                    (subPolygonCoordinate as List<LatLngType>).toMutableList()
                                )
                            } else {
                                coordinateManipulationUtil.validatePolygonHoleOrientation((subPolygonCoordinate as List<LatLngType>).toMutableList())
                            }

                            out.beginArray()
                            // Iterates the list returned by the util, not the input ring, so the
                            // written order is the validated one.
                            for (coordinate in validated) {
                                val coordinateLatLngAlt = coordinateObjectAdapter.convertCoordinate(coordinate as LatLngType)
                                out.beginArray()
                                out.value(coordinateLatLngAlt.longitude)
                                out.value(coordinateLatLngAlt.latitude)
                                out.endArray()
                            }
                            out.endArray()
                        }
                        out.endArray()
                    }
                    ShapeType.CIRCLE_FIELD -> {
                        // Uses shareableGetCenter, not shareableGetCoordinates. The !! throws
                        // NullPointerException when a circle has no center.
                        val coordinateLatLngAlt =
                            coordinateObjectAdapter.convertCoordinate(value.shareableGetCenter()!! as LatLngType)
                        out.beginArray()
                        out.value(coordinateLatLngAlt.longitude)
                        out.value(coordinateLatLngAlt.latitude)
                        out.endArray()

                        // Written after the center array, as a sibling key in the same object,
                        // e.g. "coordinates":[lon,lat],"radius":r.
                        out.name("radius")
                        out.value(value.shareableGetRadius())
                    }
                    ShapeType.POI -> {
                        val coordinateLatLngAlt =
                            coordinateObjectAdapter.convertCoordinate(value.shareableGetCoordinates() as LatLngType)
                        out.beginArray()
                        out.value(coordinateLatLngAlt.longitude)
                        out.value(coordinateLatLngAlt.latitude)
                        out.endArray()
                    }
                    else -> throw IllegalArgumentException()
                }

                out.endObject()
            }

            // Reading is not supported
            override fun read(inJson: JsonReader): ShareableMeasureInterface? {
                return null
            }
        }

    /**
     * Maps a shape to its share category. For example, AREA and CIRCLE_FIELD both become "fields".
     * Any ShapeType other than the four handled here throws IllegalArgumentException, which also
     * aborts the write that called it.
     */
    fun getStringType(type: ShapeType): String {
        return when (type) {
            ShapeType.DISTANCE -> {
                "distance"
            }
            ShapeType.AREA, ShapeType.CIRCLE_FIELD -> {
                "fields"
            }
            ShapeType.POI -> {
                "poi"
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The checks run in order: measure, then group, then picture. A type implementing several
     * interfaces gets the first match. Returning null lets Gson try its other factories. The gson
     * argument is not used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(
        gson: Gson?,
        type: TypeToken<T>
    ): TypeAdapter<T>? {
        when {
            ShareableMeasureInterface::class.java.isAssignableFrom(type.rawType) -> {
                // The same adapter instance is returned for every matching type T, including
                // concrete implementing classes.
                return mShareableMeasureInterface as TypeAdapter<T>
            }
            ShareableGroupInterface::class.java.isAssignableFrom(type.rawType) -> {
                return mShareableGroupInterface as TypeAdapter<T>
            }
            ShareablePictureInterface::class.java.isAssignableFrom(type.rawType) -> {
                return mSharePictureInterface as TypeAdapter<T>
            }
        }

        return null
    }
}

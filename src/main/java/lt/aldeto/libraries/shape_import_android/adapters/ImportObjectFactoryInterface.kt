package lt.aldeto.libraries.shape_import_android.adapters

import java.util.Date

import lt.aldeto.libraries.shape_import_android.geometries.LineGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PointGeometry
import lt.aldeto.libraries.shape_import_android.geometries.PolygonGeometry
import lt.aldeto.libraries.shape_import_android.geometries.TrackGeometry
import lt.aldeto.libraries.shape_import_android.geometries.TrackPointInterface

/**
 * Builds the caller's own geometry models from parsed data, so importers do not depend on any
 * concrete coordinate type. A null result means the caller keeps nothing for that geometry.
 */
interface ImportObjectFactoryInterface<LatLngType> {
    /**
     * date is null when the source gives the point no time.
     */
    fun createTrackPointModel(date: Date?, place: LatLngType): TrackPointInterface<LatLngType>?

    /**
     * Each inner list is one continuous run of timestamped points.
     */
    fun createTrackModel(
        name: String?,
        description: String?,
        coordinates: List<List<TrackPointInterface<LatLngType>>>
    ): TrackGeometry<LatLngType>?

    fun createPoint(name: String?, description: String?, coordinates: LatLngType): PointGeometry<LatLngType>?

    fun createLineString(name: String?, description: String?, coordinates: List<LatLngType>)
            : LineGeometry<LatLngType>?

    /**
     * innerBoundary holds one ring per hole and may be empty or null. outerBoundary is the single
     * enclosing ring.
     */
    fun createPolygon(
        name: String?,
        description: String?,
        outerBoundary: List<LatLngType>,
        innerBoundary: List<List<LatLngType>>?
    ): PolygonGeometry<LatLngType>?
}

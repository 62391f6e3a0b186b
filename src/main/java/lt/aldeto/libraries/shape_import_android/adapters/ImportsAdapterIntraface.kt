package lt.aldeto.libraries.shape_import_android.adapters

import lt.aldeto.libraries.shape_import_android.models.LatLngAlt

/**
 * Factory for the caller's geometry objects; each returns Any?, so the app chooses its own types,
 * and null means nothing is imported for that geometry.
 */
interface ImportsAdapterIntraface {
    fun createPoint(name: String?, description: String?, coordinates: LatLngAlt): Any?
    fun createLineString(name: String?, description: String?, coordinatesList: MutableList<LatLngAlt>): Any?
    /**
     * innerPolygonsCoordinates is nullable, so implementations must accept both null and an empty
     * list.
     */
    fun createPolygon(
            name: String?, description: String?, outerPolygonCoordinates: MutableList<LatLngAlt>, innerPolygonsCoordinates: MutableList<MutableList<LatLngAlt>>?): Any?
}

package lt.aldeto.libraries.shape_import_android.adapters

import lt.aldeto.libraries.shape_import_android.models.LatLngAlt

/**
 * Factory for the caller's geometry objects; each returns Any, so the app chooses its own types.
 */
interface ImportsAdapterIntraface {
    fun createPoint(name: String?, description: String?, coordinate: LatLngAlt): Any
    fun createLineString(name: String?, description: String?, coordinates: List<LatLngAlt>): Any
    /**
     * holes is nullable, so implementations must accept both null and an empty list.
     */
    fun createPolygon(
            name: String?, description: String?, outer: List<LatLngAlt>, holes: List<List<LatLngAlt>>?): Any
}

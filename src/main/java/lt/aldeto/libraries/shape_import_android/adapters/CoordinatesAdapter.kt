/*
 * Converts both ways between the caller's coordinate type T and LatLngAlt.
 */
package lt.aldeto.libraries.shape_import_android.adapters

import lt.aldeto.libraries.shape_import_android.models.LatLngAlt

interface CoordinatesAdapter<T> {
    fun parseCoordinate(lat: LatLngAlt): T
    fun convertCoordinate(coordinate: T): LatLngAlt
}

package lt.aldeto.libraries.shape_import_android.models

import lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface

/**
 * A point in degrees with its altitude in metres (null when the source gives none); the form in which the library reads and writes
 * coordinates of any caller's own type.
 */
data class LatLngAlt(
    override val latitude: Double,
    override val longitude: Double,
    val altitude: Double?
) : LatLngInterface

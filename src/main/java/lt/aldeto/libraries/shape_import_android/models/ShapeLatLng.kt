package lt.aldeto.libraries.shape_import_android.models

import lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface

/**
 * A point of an imported shape, in degrees. Equal coordinates make equal points.
 */
data class ShapeLatLng(
    override val latitude: Double,
    override val longitude: Double
) : LatLngInterface

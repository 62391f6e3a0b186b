package lt.aldeto.libraries.shape_import_android.intefaces

/**
 * The [LatLngInterface] used to handle points on the earth.
 */
interface LatLngInterface {
    /** The longitude is an angle which can have values from -180° to +180°. */
    val longitude: Double

    /** The latitude is an angle which can have values from -90° to +90°. */
    val latitude: Double
}

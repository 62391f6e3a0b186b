/*
 * Single-position geometry holding exactly one coordinate value.
 */
package lt.aldeto.libraries.shape_import_android.geometries

interface PointGeometry<T> : BaseGeometryInterface<T> {
    val pointGeometryCoordinates: T
}

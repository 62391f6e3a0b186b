/*
 * Line geometry as one mutable, ordered list of coordinates.
 */
package lt.aldeto.libraries.shape_import_android.geometries

interface LineGeometry<T> : BaseGeometryInterface<T> {
    val lineGeometryCoordinates: MutableList<T>
}

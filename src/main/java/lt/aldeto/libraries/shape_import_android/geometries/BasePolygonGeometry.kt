/*
 * Polygon-like geometry stored as a mutable list of coordinate rings.
 */
package lt.aldeto.libraries.shape_import_android.geometries

interface BasePolygonGeometry<T> : BaseGeometryInterface<T> {
    val polygonGeometryCoordinates: MutableList<MutableList<T>>
}

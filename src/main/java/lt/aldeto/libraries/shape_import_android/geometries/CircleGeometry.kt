/*
 * Circle given by centre and radius while also exposing polygon rings.
 */
package lt.aldeto.libraries.shape_import_android.geometries

interface CircleGeometry<T> : BasePolygonGeometry<T> {
    val circleGeometryCenter: T
    val circleGeometryRadius: Double
}

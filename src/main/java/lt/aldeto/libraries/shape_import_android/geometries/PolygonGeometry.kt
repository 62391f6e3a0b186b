/*
 * Marker type for plain polygons; adds nothing to BasePolygonGeometry.
 */
package lt.aldeto.libraries.shape_import_android.geometries

interface PolygonGeometry<T> : BasePolygonGeometry<T>

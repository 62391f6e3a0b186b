/*
 * Track made of segments, each a mutable list of track points.
 */
package lt.aldeto.libraries.shape_import_android.geometries

interface TrackGeometry<T> : BaseGeometryInterface<T> {
    val geometryTrackPoints: MutableList<MutableList<TrackPointInterface<T>>>
}

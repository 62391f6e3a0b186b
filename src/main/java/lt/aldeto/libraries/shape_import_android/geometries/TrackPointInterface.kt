/*
 * Track point pairing a position with a non-null timestamp.
 */
package lt.aldeto.libraries.shape_import_android.geometries

import java.util.Date

interface TrackPointInterface<T> {
    val trackDate: Date
    val trackPoint: T
}

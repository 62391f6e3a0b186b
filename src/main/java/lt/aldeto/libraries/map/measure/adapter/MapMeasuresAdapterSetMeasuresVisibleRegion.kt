/*
 * Reads visibleRegion from an already obtained projection on the Default dispatcher instead of the
 * main thread.
 */
package lt.aldeto.libraries.map.measure.adapter

import com.google.android.gms.maps.Projection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MapMeasuresAdapter.visibleRegion(projection: Projection) = withContext(Dispatchers.Default) {
    projection.visibleRegion
}

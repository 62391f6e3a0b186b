/*
 * Reads the map's projection on the main thread and hands it back to the suspended caller.
 */
package lt.aldeto.libraries.map.measure.adapter

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MapMeasuresAdapter.projection(map: GoogleMap) = withContext(Dispatchers.Main) {
    map.projection
}

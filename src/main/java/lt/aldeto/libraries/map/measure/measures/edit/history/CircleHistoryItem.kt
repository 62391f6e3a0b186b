/*
 * Snapshot of a circle edit: a nullable center and a nullable radius.
 */
package lt.aldeto.libraries.map.measure.measures.edit.history

import com.google.android.gms.maps.model.LatLng

class CircleHistoryItem(
    val coordinates: LatLng?,
    val radius: Double?,
)

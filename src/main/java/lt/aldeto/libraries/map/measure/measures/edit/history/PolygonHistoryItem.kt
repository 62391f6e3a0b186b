/*
 * Snapshot of a polygon edit: the outer ring and the hole rings.
 */
package lt.aldeto.libraries.map.measure.measures.edit.history

import com.google.android.gms.maps.model.LatLng

class PolygonHistoryItem(val boundry: List<LatLng>, val holes: List<List<LatLng>>)

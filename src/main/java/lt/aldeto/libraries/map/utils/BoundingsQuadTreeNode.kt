/*
 * Pairs a LatLngBounds with an integer depth, typed by a MapMeasure subtype.
 */
package lt.aldeto.libraries.map.utils

import com.google.android.gms.maps.model.LatLngBounds

import lt.aldeto.libraries.map.measure.measures.MapMeasure

class BoundingsQuadTreeNode<T : MapMeasure<*>>(val bounding: LatLngBounds, val depth: Int) {
}

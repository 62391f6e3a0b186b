/*
 * Common contract for map measures: bounds, label, clickability, and a string idKey used by
 * BiDirectionMapKeyed.
 */
package lt.aldeto.libraries.map.measure.models

import com.google.android.gms.maps.model.LatLngBounds

import lt.aldeto.libraries.map.utils.BiDirectionMapKeyed

interface MapModelInterface : BiDirectionMapKeyed.KeyedEntry {
    val bounds: LatLngBounds?
    fun updateBounds()
    val labelName: String?
    val summaryKey: String?

    val isClickable: Boolean
}

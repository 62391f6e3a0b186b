/*
 * Extends MarkerManager so a marker click that none of its collections handles falls through to an
 * optional extra listener.
 */
package lt.aldeto.libraries.map.measure.adapter.clustering

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.collections.MarkerManager

class CustomMarkerManager(googleMap: GoogleMap) : MarkerManager(googleMap) {

    var listener: GoogleMap.OnMarkerClickListener? = null
    override fun onMarkerClick(marker: Marker): Boolean {
        if (super.onMarkerClick(marker)) {
            return true
        } else {
            // Returns false when no listener is set, so the map applies its default click
            // behavior.
            return listener?.onMarkerClick(marker) ?: false
        }

    }

}

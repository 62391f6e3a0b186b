/*
 * Builds map marker options for a point with one of two drawable icons, and removes a list of
 * markers from the map while emptying the list.
 */
package lt.bratero.fieldnavigator.ui.main.map.render

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import lt.bratero.farmisfieldnavigator.free.R

class RenderingHelper{

    fun removeCollectionEditMarkers(collection: MutableList<Marker>) {
        collection.forEach { it.remove() }
        // Clearing after removal leaves the list empty and ready for reuse.
        collection.clear()
    }

    fun getMarkerOptions(point: LatLng, midMarker: Boolean): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.position(point)
        if (midMarker) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid))
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
        }
        // Centres the icon on the point rather than the default bottom-centre anchor.
        markerOptions.anchor(0.5f,0.5f)
        return markerOptions
    }

}

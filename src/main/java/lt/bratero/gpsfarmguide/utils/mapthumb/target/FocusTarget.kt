/*
 * Contract for a shape that draws itself on a GoogleMap and reports its LatLngBounds.
 */
package lt.bratero.gpsfarmguide.utils.mapthumb.target

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

interface FocusTarget {
    fun addToMap(googleMap: GoogleMap)
    fun getBounds(): LatLngBounds
}

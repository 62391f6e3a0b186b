/*
 * Point-of-interest measure contract: a mutable location with separate icons for normal, inactive
 * and selected display.
 */
package lt.aldeto.libraries.map.measure.models

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

interface POIModelInterface : MapModelInterface {

    var location: LatLng?
    val icon: BitmapDescriptor?
    val iconInactive: BitmapDescriptor?
    val iconSelected: BitmapDescriptor?

}

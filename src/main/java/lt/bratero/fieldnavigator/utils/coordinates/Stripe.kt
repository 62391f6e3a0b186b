/*
 * Pairs a mid point with a side point; toLatLng returns the side.
 */
package lt.bratero.fieldnavigator.utils.coordinates

import com.google.android.gms.maps.model.LatLng

class Stripe(val mid: LatLng, val side: LatLng) {
    fun toLatLng(): LatLng {
        return side
    }
}

/*
 * Wraps the toMercator extension as a stateless function object that maps each LatLng to a JTS
 * Coordinate.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import com.google.android.gms.maps.model.LatLng
import lt.aldeto.libraries.map.utils.toMercator
import org.locationtech.jts.geom.Coordinate

object LatLngToCoordinate : (LatLng) -> Coordinate {
    override fun invoke(it: LatLng): Coordinate {
        return it.toMercator()
    }
}

/*
 * Wraps the toLatLng extension as a stateless function object usable as a Coordinate-to-LatLng
 * mapper.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import com.google.android.gms.maps.model.LatLng
import lt.aldeto.libraries.map.utils.toLatLng
import org.locationtech.jts.geom.Coordinate

object CoordinateToLatLng : (Coordinate) -> LatLng {
    override fun invoke(it: Coordinate): LatLng {
        return it.toLatLng()

    }

}

/*
 * Checks conversions between latitude/longitude and Web Mercator metres, through both the
 * top-level functions and the extension forms, and that a point survives a round trip within 1e-9
 * degrees.
 */
package lt.aldeto.libraries.map.utils

import com.google.android.gms.maps.model.LatLng

import org.junit.Assert.assertEquals
import org.junit.Test
import org.locationtech.jts.geom.Coordinate

class MercatorConversionsTest {

    @Test
    fun webMercatorMetresMatchLatLonBothWays() {
        // the equator and the 90th meridian; 85.0511° is the edge of the square Web Mercator world
        assertEquals(10018754.17, toMercator(LatLng(0.0, 90.0)).x, 1e-6)
        assertEquals(0.0, toMercator(LatLng(0.0, 90.0)).y, 1e-6)
        assertEquals(20037508.34, LatLng(85.0511287798, 0.0).toMercator().y, 1e-2)
        // -5009377.085 m is a quarter of the 20037508.34 m half-width, so it maps to -45° of
        // longitude.
        assertEquals(-45.0, toLonLat(Coordinate(-5009377.085, 0.0)).longitude, 1e-9)

        val field = LatLng(54.9012, 23.9020)
        val back = toMercator(field).toLatLng()
        assertEquals(field.latitude, back.latitude, 1e-9)
        assertEquals(field.longitude, back.longitude, 1e-9)
    }
}

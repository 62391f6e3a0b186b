package lt.aldeto.libraries.map.utils

import com.google.android.gms.maps.model.LatLng

import org.locationtech.jts.geom.Coordinate

import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.tan

/**
 * Half the width of the spherical Web Mercator world in metres (EPSG:3857).
 */
private const val MERCATOR_HALF_WORLD = 20037508.34

/**
 * Web Mercator metres (x east, y north) to latitude/longitude degrees.
 */
fun toLonLat(given: Coordinate): LatLng {
    val lon = given.x / MERCATOR_HALF_WORLD * 180
    val lat = (2 * atan(exp(given.y / MERCATOR_HALF_WORLD * Math.PI)) - Math.PI / 2) * (180 / Math.PI)
    return LatLng(lat, lon)
}

/**
 * Latitude/longitude degrees to Web Mercator metres; the poles cannot be projected.
 */
fun toMercator(given: LatLng): Coordinate {
    val e = given.longitude * MERCATOR_HALF_WORLD / 180
    val n = ln(tan((90 + given.latitude) * Math.PI / 360)) / Math.PI * MERCATOR_HALF_WORLD
    return Coordinate(e, n)
}

@JvmName("coordinateToLatLng")
fun Coordinate.toLatLng(): LatLng = toLonLat(this)

@JvmName("latLngToMercator")
fun LatLng.toMercator(): Coordinate = toMercator(this)

/*
 * Converts between a caller's coordinate type T and LatLngAlt through the supplied adapter, and
 * computes the signed spherical area of a closed path to set ring orientation. The area is a sum
 * of pole-anchored triangle areas over every edge, scaled by radius squared. The orientation
 * checks reverse boundaries with negative area and holes with positive area, so boundaries come
 * out non-negative and holes non-positive.
 */
package lt.aldeto.libraries.shape_import_android.utils

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.models.LatLngAlt
import java.lang.Math.toRadians
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

private const val EARTH_RADIUS = 6371009.0

class CoordinateManipulationUtil <T>(
    var latlngAdapter: CoordinatesAdapter<T>
) {

  /**
   * Signed area on a unit sphere of the triangle formed by one edge and the pole. tan1 and tan2
   * are tangents of half the colatitude, and the longitudes are in radians. A zero longitude
   * difference gives zero.
   */
  private fun polarTriangleArea(tan1: Double, lng1: Double, tan2: Double, lng2: Double): Double {
    val deltaLongitude: Double = lng1 - lng2
    val t = tan1 * tan2
    return 2 * atan2(t * sin(deltaLongitude), 1 + t * cos(deltaLongitude))
  }

  fun computeSignedArea(path: List<T>): Double {
    return computeSignedArea(path, EARTH_RADIUS)
  }

  internal fun computeSignedArea(path: List<T>, radius: Double): Double {
    val size: Int = path.size
    // Fewer than three points enclose no area, so 0 is returned. Both orientation checks therefore
    // leave such paths unchanged.
    if (size < 3) {
      return 0.0
    }

    var total = 0.0

    // Starting from the last point adds the closing edge back to the first point, so the path need
    // not repeat its first point. If it does repeat it, that edge has zero longitude span and adds
    // nothing.
    val prev: LatLngAlt = latlngAdapter.convertCoordinate(path[size - 1])

    // Tangent of half the colatitude: latitude 0 gives tan(π/4) = 1, and latitude 90 gives 0.
    var prevTanLat = tan((PI / 2 - toRadians(prev.latitude)) / 2)
    var prevLng: Double = toRadians(prev.longitude)
    // Sums the signed areas of the triangles formed by each edge and the pole
    path.forEach {
      val point: LatLngAlt = latlngAdapter.convertCoordinate(it)

      val tanLat: Double = tan((PI / 2 - toRadians(point.latitude)) / 2)
      val lng: Double = toRadians(point.longitude)
      total += polarTriangleArea(tanLat, lng, prevTanLat, prevLng)
      prevTanLat = tanLat
      prevLng = lng
    }
    return total * radius * radius
  }

  fun convertCoordinatesList(coordinates: List<T>): List<LatLngAlt> {
    val vertices = mutableListOf<LatLngAlt>()
    coordinates.forEach {
      vertices.add(
          latlngAdapter.convertCoordinate(it)
      )
    }
    return vertices
  }

  /**
   * Maps each inner list in order, for example a set of hole rings. An empty outer list gives an
   * empty result.
   */
  fun convertListOfCoordinatesList(coordinates: List<List<T>>): List<List<LatLngAlt>> {
    val holes = mutableListOf<List<LatLngAlt>>()

    coordinates.forEach {
      holes.add(
          convertCoordinatesList(it)
      )
    }
    return holes
  }

  fun parseCoordinatesList(coordinates: List<LatLngAlt>): List<T> {
    val vertices = mutableListOf<T>()
    coordinates.forEach {
      vertices.add(
          latlngAdapter.parseCoordinate(it)
      )
    }
    return vertices
  }

  fun parseListOfCoordinatesList(coordinates: List<List<LatLngAlt>>): List<List<T>> {
    val holes = mutableListOf<List<T>>()

    coordinates.forEach {
      holes.add(
          parseCoordinatesList(it)
      )
    }
    return holes
  }

  fun validatePolygonBoundaryOrientation(booundary: List<T>): List<T> {
    return if (computeSignedArea(booundary) < 0) {
      booundary.reversed()
    } else {
      booundary
    }
  }

  fun validatePolygonHoleOrientation(hole: List<T>): List<T> {
    return if (computeSignedArea(hole) > 0) {
      hole.reversed()
    } else {
      hole
    }
  }
}

/*
 * Produces a new LatLngAlt with latitude clamped and longitude kept, leaving the input object
 * unchanged.
 */
package lt.aldeto.libraries.shape_import_android.utils

import lt.aldeto.libraries.shape_import_android.models.LatLngAlt

/**
 * Clamps latitude to the range [-85, 85]; altitude is reset to 0.
 */
class CoordinatesClipper {

  fun clipCoordinatesTo85 (coordinates: LatLngAlt): LatLngAlt {
    var coords = coordinates
    var lat = coords.latitude

    // Example: 89.5 becomes 85.0, and -90 becomes -85.0.
    if (lat > 85) {
      lat = 85.0
    }

    if (lat < -85) {
      lat = -85.0
    }
    coords = LatLngAlt(lat, coords.longitude, 0.0)
    return coords
  }
}

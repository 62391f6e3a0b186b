/*
 * Reads the map's current camera zoom level as a float.
 */
package lt.aldeto.libraries.map.measure.adapter

import com.google.android.gms.maps.GoogleMap

internal fun currentCameraZoom(mMap: GoogleMap): Float = mMap.cameraPosition.zoom

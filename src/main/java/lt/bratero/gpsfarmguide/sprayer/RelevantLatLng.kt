/*
 * Annotates each point of a polyline with an angle, a deviation from a reference line and that
 * line's length, using CCalcs for the geometry.
 */
package lt.bratero.gpsfarmguide.sprayer

import com.google.android.gms.maps.model.LatLng
import lt.bratero.gpsfarmguide.utils.geoCalcs.CCalcs

class RelevantLatLng(val coordinates: LatLng,
                     val angle: Float,
                     val deviation: Float,
                     val distance: Float) {

    companion object {
        val cCalcs = CCalcs()
        fun constructRelevantList(coordinates: List<LatLng>): List<RelevantLatLng> {
            val resultCoordinates = mutableListOf<RelevantLatLng>()
            var lastTargetCoordinate: LatLng? = null
            coordinates.forEachIndexed { i, latLng ->
                if(i == 0 || i == coordinates.size - 1) { // NOT COUNTING FIRST AND LAST POINTS
                    // Endpoints get fixed values 90, 1000, 1000; a single-point list yields one
                    // entry and an empty list none.
                    resultCoordinates.add(RelevantLatLng(latLng, 90f, 1000f, 1000f))
                } else {
                    // The reference starts as the point before the first interior point and is
                    // kept until the check below moves it.
                    if(lastTargetCoordinate == null) lastTargetCoordinate = coordinates.get(i-1)
                    val nextLatLng = coordinates.get(i+1);
                    // For points A, B, C, D: B is measured against line A–C; if the product for B
                    // exceeds 0.3, C is then measured against B–D, otherwise against A–D.
                    val deviation = cCalcs.distanceBetweenLineAndPoint(lastTargetCoordinate!!, nextLatLng, latLng)
                    val distance = cCalcs.distanceBetween(lastTargetCoordinate!!, nextLatLng)
                    resultCoordinates.add(RelevantLatLng(latLng, 45f,
                        deviation.toFloat(),
                        distance.toFloat()))

                    // The reference point only moves on when this point is far enough off the line
                    if (distance * deviation > 0.3) {
                        lastTargetCoordinate = latLng
                    }
                }
            }

            return resultCoordinates
        }

    }
}

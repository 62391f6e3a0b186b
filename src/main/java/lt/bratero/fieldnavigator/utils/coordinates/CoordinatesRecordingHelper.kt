package lt.bratero.fieldnavigator.utils.coordinates

import com.google.android.gms.maps.model.LatLng
import lt.bratero.gpsfarmguide.sprayer.RelevantLatLng.Companion.cCalcs

/**
 *  Class that supposed to provide helper functions for recording coordinates.
 * */
open class CoordinatesRecordingHelper {

    /**
     * The first point is always added. The second is added only if it is more than 0.2 from the
     * first, in cCalcs.distanceBetween units.
     */
    fun addCoordinateToList(currentCoordinates: MutableList<LatLng>, contender: LatLng) {
        val lastCoordinate = currentCoordinates.getOrNull(currentCoordinates.size - 1)
        val secondLastCoordinate = currentCoordinates.getOrNull(currentCoordinates.size - 2)

        if (lastCoordinate == null) {
            currentCoordinates.add(contender)
        } else if (secondLastCoordinate == null) {
            if (cCalcs.distanceBetween(lastCoordinate, contender) > 0.2) {
                currentCoordinates.add(contender)
            }
        } else {
            val dA = cCalcs.distanceBetween(secondLastCoordinate, contender)
            // dB is how far the last point lies from the line running from the second-last point
            // to the contender. With dA 3 and dB 0.1 the product is 0.3, which is not above the
            // limit, so the last point is replaced.
            val dB = cCalcs.distanceBetweenLineAndPoint(secondLastCoordinate, contender, lastCoordinate)
            // A new point is kept only when the path bends enough; otherwise the last point is moved
            if (((dB) * (dA)) > 0.3) {
                currentCoordinates.add(contender)
            } else {
                currentCoordinates[currentCoordinates.size - 1] = contender
            }
        }
    }
}

package lt.bratero.fieldnavigator.core.gps

import android.location.Location

open class LocationSpeedCalculator {

    companion object {
        // how many reference coordinates to use for speed evaluation
        const val REFERENCE_COORDINATES_COUNT: Int = 4
        // history is reset when its oldest coordinate is older than this
        const val RESET_TIME: Int = 20 * 1000 // 20 seconds in millis
        // distances at or below this are treated as the same coordinate
        const val SAME_COORDINATE_THRESHOLD = 0.00001
    }

    var deltaD = 0.0
    var locationsHistory: MutableList<Location> = mutableListOf()
    /**
     * Parallel to locationsHistory index for index; both lists are appended and trimmed together.
     */
    var locationTimes: MutableList<Long> = mutableListOf()

    open fun getCurrentSpeed(location: Location): Double {
        // clean up old locations when restarting the whole flow
        if(locationTimes.size > 0 && (location.time - locationTimes[0]) > RESET_TIME) {
            locationTimes.clear()
            locationsHistory.clear()
            deltaD = 0.0
        }

        addLocation(location)

        // Needs three retained fixes, so two gaps, before reporting a speed.
        if(locationsHistory.size > 2) {
            val deltaT = location.time - locationTimes.first()
            // E.g. 30 m over 3000 ms gives 10 m/s. Equal times give infinity or NaN, reported as
            // 0.
            val s = deltaD / deltaT * 1000 // mps
            if(s.isInfinite() || s.isNaN()) {
                return 0.0
            }
            return s
        }

        return 0.0

    }

    protected open fun addLocation(location: Location) {
        if(locationsHistory.isEmpty()) {
            locationsHistory.add(location)
            locationTimes.add(location.time)
            return
        }

        val lastLocation = locationsHistory.lastOrNull()
        if(lastLocation != null) {
            val delta = location.distanceTo(lastLocation).toDouble()
            // A skipped fix adds no distance, yet its time still lengthens deltaT in
            // getCurrentSpeed.
            if (delta > SAME_COORDINATE_THRESHOLD) {
                locationsHistory.add(location)
                locationTimes.add(location.time)

                deltaD += delta
                // Keeps four fixes, so deltaD spans three gaps.
                if(locationsHistory.size > REFERENCE_COORDINATES_COUNT) {
                    val startLoc = locationsHistory.removeAt(0)
                    locationTimes.removeAt(0)
                    val offset = startLoc.distanceTo(locationsHistory[0])
                    deltaD -= offset
                }
            }
        }
    }
}

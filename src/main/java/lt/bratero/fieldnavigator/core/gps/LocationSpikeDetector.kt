package lt.bratero.fieldnavigator.core.gps

import android.location.Location

/**
 * Tries to filter out backtracking GPS coordinates
 *
 * E.g. if you're moving along the field and suddenly we receive a coordinate that is far too far away to be reasonable,
 * that coordinate is most likely a backtrack
 *
 *
 */
open class LocationSpikeDetector {

    companion object {
        // how many reference coordinates to use for backtrack verification
        const val REFERENCE_COORDINATES_COUNT: Int = 6
        // history is reset after this long without a newly added coordinate
        const val RESET_TIME: Int = 2 * 60 * 1000
        // repeated coordinates detection
        const val SAME_COORDINATE_THRESHOLD = 0.00001
    }



    var locationsHistory: MutableList<Location> = mutableListOf()

    /**
     * Running sum of gaps between consecutive history entries; appends add a gap, trims subtract
     * one.
     */
    var accumulativeDistance: Double = 0.0
    var spikeCutOffRatio: Int = 3
    var lastAddedAt: Long = 0

    open fun validateCoordinate(location: Location): Boolean {
        // Measured by wall clock against lastAddedAt, which starts at 0 and is set whenever an
        // entry is appended.
        if (System.currentTimeMillis() - lastAddedAt > RESET_TIME) {
            locationsHistory.clear()
            accumulativeDistance = 0.0
        }

        // Every coordinate is accepted while fewer than six are held.
        if (locationsHistory.size < REFERENCE_COORDINATES_COUNT) {
            addLocation(location)
            return true
        }

        val lastLocation = locationsHistory.lastOrNull()
        if (lastLocation == null) {
            addLocation(location)
            return true
        }

        val deltaD = location.distanceTo(lastLocation).toDouble()
        // Five gaps are divided by six, then tripled: five 12 m gaps give 60 / 6 * 3 = 30 m.
        val expectedDelta = accumulativeDistance / REFERENCE_COORDINATES_COUNT * spikeCutOffRatio
        if (expectedDelta.isNaN()) {
            addLocation(location)
            return true
        } else if (expectedDelta.isInfinite()) {
            addLocation(location)
            return false
        }

        // A spike is still appended, so repeated far fixes shift the reference.
        if (deltaD > expectedDelta) {
            addLocation(location)
            return false
        }
        // Accepted in-range coordinates are appended to the reference.
        addLocation(location)
        return true

    }

    protected open fun addLocation(location: Location) {
        if (locationsHistory.isEmpty()) {
            locationsHistory.add(location)
            lastAddedAt = System.currentTimeMillis()
            return
        }

        val lastLocation = locationsHistory.lastOrNull()
        if (lastLocation != null) {
            val deltaD = location.distanceTo(lastLocation).toDouble()
            // Near-duplicates are dropped and do not refresh lastAddedAt.
            if (deltaD > SAME_COORDINATE_THRESHOLD) {
                locationsHistory.add(location)
                lastAddedAt = System.currentTimeMillis()

                accumulativeDistance += deltaD
                if (locationsHistory.size > REFERENCE_COORDINATES_COUNT) {
                    val startLoc = locationsHistory.removeAt(0)
                    val offset = startLoc.distanceTo(locationsHistory[0])
                    accumulativeDistance -= offset
                }
            }
        }
    }
}

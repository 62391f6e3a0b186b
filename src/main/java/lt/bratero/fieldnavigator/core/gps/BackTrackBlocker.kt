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
open class BackTrackBlocker {

    companion object {
        const val ROTATION: Int = 40;
        // how many reference coordinates to use for backtrack verification
        const val REFERENCE_COORDINATES_COUNT: Int = 6
        // history is reset after this long without a newly added coordinate
        const val RESET_TIME: Int = 2 * 60 * 1000
        // distances at or below this are treated as the same coordinate
        const val SAME_COORDINATE_THRESHOLD = 0.00001
    }

    /**
     * Holds at most REFERENCE_COORDINATES_COUNT entries; each entry after the first lies farther
     * than SAME_COORDINATE_THRESHOLD from its predecessor.
     */
    var locationsHistory: MutableList<Location> = mutableListOf()

    /**
     * Sum of gaps between consecutive history entries, kept in step on every append and trim.
     */
    var accumulativeDistance: Double = 0.0
    var spikeCutOffRatio: Int = 3
    var lastAddedAt: Long = 0

    open fun validateCoordinate(location: Location): Boolean {
        // Wall clock since lastAddedAt, which every appended entry updates; it starts
        // at 0.
        if (System.currentTimeMillis() - lastAddedAt > RESET_TIME) {
            locationsHistory.clear()
            accumulativeDistance = 0.0
        }

        // Until the window is full, every coordinate is accepted and appended.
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
        // A full window holds five gaps but divides by six: five 10 m gaps give 50 / 6 * 3 = 25 m.
        val expectedDelta = accumulativeDistance / REFERENCE_COORDINATES_COUNT * spikeCutOffRatio
        if (expectedDelta.isNaN()) {
            addLocation(location)
            return true
        } else if (expectedDelta.isInfinite()) {
            addLocation(location)
            return false
        }

        // Rejected coordinates still enter the history, so a lasting jump becomes the new
        // reference.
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
            if (deltaD > SAME_COORDINATE_THRESHOLD) {
                locationsHistory.add(location)
                lastAddedAt = System.currentTimeMillis()

                accumulativeDistance += deltaD
                if (locationsHistory.size > REFERENCE_COORDINATES_COUNT) {
                    // Drops the oldest entry and subtracts its gap to the new first entry.
                    val startLoc = locationsHistory.removeAt(0)
                    val offset = startLoc.distanceTo(locationsHistory[0])
                    accumulativeDistance -= offset
                }
            }
        }
    }
}

package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.location.Location
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils

/**
 * Smooths map bearing from a stream of locations. It keeps up to 30 seconds of positions and only
 * takes a new bearing after a move much longer than the usual step between them.
 */
open class CameraBearingController
{
    /**
     * This used to help ignore single and occasional noisy location
     *
     * Noisy locations can occur sometimes even in perfect gps conditions outside.
     * They should be ignored to prevent map bearing jumping.
     */
    var previouslyBearingAdjusted: Location? = null
    // Once set, every fallback returns it in preference to the location's own bearing.
    var lastBearing: Float? = null
    var locationsHistory: MutableList<LocationHistoryItem> = mutableListOf()
    // Sum in meters of the distances between consecutive history items. addLocation and
    // removeOutdated keep it in step.
    var accumulativeDistance: Double = 0.0
    // Multiplier on the average step. With 3, only a move longer than three times the average
    // recomputes the bearing.
    var breakPoint = 3  /*depending on BREAK_POINT Bearing correction algorithm will equip*/

    companion object {
        /**
         * Reference locations are kept only for 30 seconds.
         */
        const val REFERENCE_COORDINATES_AGE_LIMIT = 30_000
        const val SAME_COORDINATE_THRESHOLD = 0.00001
        const val MIN_REFERENCE_COORDINATES_COUNT = 3
    }


    data class LocationHistoryItem(val location: Location, val time: Long)

    private fun getFallBackBearing(location: Location): Float
    {
        return lastBearing ?: if (location.hasBearing()) location.bearing else 0f
    }

    /**
     * Remove items older than REFERENCE_COORDINATES_AGE_LIMIT milliseconds
     */
    private fun removeOutdated()
    {
        val nowTime = System.currentTimeMillis()

        while (locationsHistory.isNotEmpty()) {
            val oldestItem = locationsHistory.first()

            // Items are appended in time order, so the loop can stop at the first one that is
            // still fresh.
            if (nowTime - oldestItem.time > REFERENCE_COORDINATES_AGE_LIMIT) {
                locationsHistory.removeFirst()
                val newOldest = locationsHistory.firstOrNull()
                if (newOldest != null) {
                    val distance = oldestItem.location.distanceTo(newOldest.location)
                    // Dropping the oldest item also drops its segment to the next item. For
                    // example, segments of 5 m and 7 m sum to 12 m, and removing the first item
                    // leaves 7 m.
                    accumulativeDistance -= distance
                } else {
                    accumulativeDistance = 0.0
                }
            } else {
                break
            }
        }
    }

    /**
     * Adds a new location reference point to location history
     *
     */
    protected open fun addLocation(location: Location)
    {
        val nowTime = System.currentTimeMillis()
        val lastReference: LocationHistoryItem? = locationsHistory.lastOrNull()
        if (lastReference != null) {
            val distance = location.distanceTo(lastReference.location)
            locationsHistory.add(LocationHistoryItem(location, nowTime))
            accumulativeDistance += distance
        } else {
            // The first item has no segment before it, so the sum restarts.
            accumulativeDistance = 0.0
            locationsHistory.add(LocationHistoryItem(location, nowTime))
        }
    }
    
    /**
     * Receive a bearing value and decide if it's suitable and appropriate comparing with others
     * previously received
     *
     * @param location Starting location with bearing value
     * @return correct value of bearing
     */
    open fun getAppropriateBearing(location: Location): Float
    {
        // Outdated items go first, so the checks below only use recent history.
        removeOutdated()
        val previousPointReference = locationsHistory.lastOrNull()
        //--- Check if the location is the same as previous location --------------------------
        if (previousPointReference != null) {
            // Distance is in meters. Below the threshold the position counts as unchanged and is
            // not added to history.
            if (location.distanceTo(previousPointReference.location) < SAME_COORDINATE_THRESHOLD) {
                //keep close same as previous
                return getFallBackBearing(location)
            }
        }

        //--- Check if there is enough history received
        val bearing = run {
            if (locationsHistory.isEmpty()) {
                //Not enough reference data to decide yet. Lets store in memory as first
                previouslyBearingAdjusted = location
                return@run getFallBackBearing(location)
            } else if (locationsHistory.size < MIN_REFERENCE_COORDINATES_COUNT) {
                //Not enough reference data to decide yet. Lets store in memory as first
                previouslyBearingAdjusted = location
                return@run getFallBackBearing(location)
            } else {
                //Mathematically compare this location with average accumulated one
                val averageDistance = accumulativeDistance / locationsHistory.size

                //Fall back to the bearing from the last reference when the average is Infinity or NaN
                if (averageDistance.isInfinite() || averageDistance.isNaN()) {
                    return locationsHistory.last().location.bearingTo(location)
                }
                //discard completely sudden coordinates jump very different from rest accumulated
                if (previouslyBearingAdjusted != null) {
                    // Measured from the last location that reached this branch, not from the
                    // newest history item.
                    if (previouslyBearingAdjusted!!.distanceTo(location) > averageDistance * breakPoint) {
                        val bearing = previouslyBearingAdjusted!!.bearingTo(location)
                        if (lastBearing != null) {
                            // A new bearing within 7 degrees of the last counts as noise, and the
                            // last one is kept.
                            if (MyGeoUtils.getBearingDifference(lastBearing!!.toDouble(),
                                    bearing.toDouble()) < 7.0)
                            {
                                previouslyBearingAdjusted = location
                                return@run lastBearing!!

                            } else {
                                previouslyBearingAdjusted = location
                                lastBearing = bearing
                                return@run bearing
                            }
                        } else {
                            previouslyBearingAdjusted = location
                            lastBearing = bearing
                            return@run bearing
                        }
                    }
                } else {
                    val bearing = getFallBackBearing(location)
                    previouslyBearingAdjusted = location
                    return@run bearing
                }
                // A move within the threshold keeps the fallback bearing.
                return@run getFallBackBearing(location)
            }
        }
        // The earlier direct returns skip this line, so those locations are not recorded.
        addLocation(location)
        return bearing
    }
}

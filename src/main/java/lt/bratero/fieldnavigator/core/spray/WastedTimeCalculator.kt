package lt.bratero.fieldnavigator.core.spray

/**
 * The working time of a track: wall-clock time counted while work runs and left out while it is
 * paused. It carries on from the time a track already had.
 */
class WastedTimeCalculator {

    private var total = 0L
    private var runningSince: Long? = null

    /** Starts counting at [now] on top of [alreadySpent] milliseconds. */
    fun start(alreadySpent: Long, now: Long = System.currentTimeMillis()) {
        total = alreadySpent
        runningSince = now
    }

    /** Stops counting; [current] stays at the time reached. */
    fun pause(now: Long = System.currentTimeMillis()) {
        total = current(now)
        runningSince = null
    }

    fun resume(now: Long = System.currentTimeMillis()) {
        if (runningSince == null) runningSince = now
    }

    /** The time worked so far, in milliseconds. */
    fun current(now: Long = System.currentTimeMillis()): Long = total + (runningSince?.let { now - it } ?: 0L)
}

/*
 * Serializes map navigation updates through one action queue. The public calls put navigate,
 * replace and remove actions on pendingActions from IO coroutines, and a worker loop started by
 * attachCoroutinesContextMenu takes them one at a time on a single thread. Each handler collects
 * Deferred UI work posted to the main dispatcher, and the loop awaits it before taking the next
 * action, so each action's UI work ends before the next action starts. Navigation picks the
 * nearest line through crds, tracks it in lastindx and currentlySelectedLine, and reports distance
 * and side to the abstract GUI hooks. attachCoroutinesContextMenu must run before any call can
 * enqueue, and onDestroy stops the worker.
 */
package lt.bratero.gpsfarmguide.sprayer.navigation

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import java.util.NoSuchElementException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedTransferQueue
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.data.database.types.Trampline
import lt.bratero.gpsfarmguide.sprayer.CCalcs

abstract class NavigationManager(
    val crds: CCalcs
) {

    /**
     * Pairs an action type with its argument. The worker loop casts the argument by type, so
     * NAVIGATE must carry ArgumentNavigation, REPLACE_NAVIGATION must carry
     * ArgumentSetNavigationLines and REMOVE_NAVIGATION must carry ArgumentVoid.
     */
    class Action<T>(val action: ActionType, val actionArg: T) {
        enum class ActionType {
            NAVIGATE,
            REMOVE_NAVIGATION,
            REPLACE_NAVIGATION,
        }
    }

    /**
     * Shared by the enqueuing coroutines on IO threads and the single worker thread. take() blocks
     * the worker while the queue is empty.
     */
    protected val pendingActions = LinkedTransferQueue<Action<*>>()
    /**
     * Null until attachCoroutinesContextMenu runs and again after onDestroy; while it is null,
     * navigate, replaceNavigation and removeNavigation do nothing.
     */
    private var coroutinesScope: CoroutineScope? = null
    protected var actionHandlerJob: Job? = null
    private var actionExecutor: ExecutorService? = null

    protected var map: GoogleMap? = null


    protected var navigationLines: List<List<LatLng>>? = null
    protected var baseLine: List<LatLng>? = null
    protected var currentlySelectedLine: List<LatLng>? = null
    /**
     * Index into navigationLines of the line last selected; -1 means none is selected.
     */
    protected var lastindx = -1
    /**
     * Half of this width is passed to crds as a tolerance, and 1.5 times it is the farthest
     * distance at which a line is still followed.
     */
    protected var techWidth = 0.0


    /**
     * False before attaching, after onDestroy, or once the attached scope is cancelled.
     */
    open fun isScopeAttached(): Boolean {
        return coroutinesScope?.isActive ?: false
    }


    /**
     * Re-attaching cancels the previous worker job and shuts down its executor before starting a
     * new one, so the old loop stops instead of competing for pendingActions. Actions already
     * queued are kept and handled by the new loop.
     */
    open fun attachCoroutinesContextMenu(scope: CoroutineScope, googleMap: GoogleMap) {
        coroutinesScope = scope
        map = googleMap

        actionHandlerJob?.cancel("new launched")
        actionExecutor?.shutdownNow()
        //use single executor to process action queue, so actions are executed in the order they were queued
        actionExecutor = Executors.newSingleThreadExecutor()
        val singleThreadContext = actionExecutor!!.asCoroutineDispatcher()
        actionHandlerJob = CoroutineScope(singleThreadContext).launch {
            // take() blocks and is not woken by coroutine cancellation; shutdownNow interrupts the
            // thread, the InterruptedException is caught below, and this isActive check ends the
            // loop once the job is cancelled.
            while (isActive) try {
                val action = pendingActions.take()
                val jobsToCompleteAction = ArrayList<Deferred<*>>()

                when (action.action) {
                    Action.ActionType.REPLACE_NAVIGATION -> handleReplaceNavigation(
                        jobsToCompleteAction,
                        action as Action<ArgumentSetNavigationLines>,
                        scope
                    )

                    Action.ActionType.REMOVE_NAVIGATION -> handleRemoveNavigation(
                        jobsToCompleteAction,
                        action as Action<ArgumentVoid>,
                        scope
                    )

                    Action.ActionType.NAVIGATE -> handleNavigation(
                        jobsToCompleteAction,
                        action as Action<ArgumentNavigation>,
                        scope
                    )
                }
                // The next action starts only after the main-thread selection and GUI work queued
                // by this one has finished.
                awaitAll(*jobsToCompleteAction.toTypedArray())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Cancel comes before shutdownNow, so when the interrupt wakes the blocked take(), isActive is
     * already false and the loop exits.
     */
    open fun onDestroy() {
        actionHandlerJob?.cancel("Job is being destroyed by parent lifecycle")
        actionExecutor?.shutdownNow()
        actionExecutor = null
        map = null
        coroutinesScope = null
    }

    /**
     * Worker-thread entry for NAVIGATE actions; by default it only delegates to navigateGood.
     */
    protected open suspend fun handleNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentNavigation>,
        scope: CoroutineScope
    ) {
        navigateGood(jobsToCompleteAction, action, scope)
    }

    /**
     * Example: with techWidth 24, crds gets a tolerance of 12 and a match is kept only below
     * distance 36. Beyond that, the selection is cleared and lastindx becomes -1. When crds
     * returns null, the selection and lastindx are left unchanged.
     */
    protected suspend fun navigateGood(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentNavigation>,
        scope: CoroutineScope
    ) {
        val newPoint = action.actionArg.point
        val lastPoint = action.actionArg.lastPoint

        val nearestResult =
            crds.getNearestLineAccordingLastLine(newPoint, navigationLines, lastindx, techWidth / 2)

        var updateGuiAction: Pair<Double, Side> = Pair(0.0, Side.NO_SIDE)

        if (nearestResult != null) {
            if (nearestResult.second < techWidth * 1.5) {
                currentlySelectedLine = navigationLines?.get(nearestResult.first)

                // The reselect is posted only when the index changed, so repeated fixes near the
                // same line do not reselect it.
                if (nearestResult.first == null || nearestResult.first != lastindx) {
                    //needs to select new lane
                    val selectCurrentNavigation =
                        scope.async(Dispatchers.Main) { selectCurrentNavigationLine(nearestResult.first) }
                    jobsToCompleteAction.add(selectCurrentNavigation)
                    lastindx = nearestResult.first
                }
                // currentlySelectedLine was just set from navigationLines, which matters because
                // generateUiUpdate indexes that field directly.
                updateGuiAction = generateUiUpdate(currentlySelectedLine!!, lastPoint, newPoint)

            } else {
                // When the nearest line is too far, selection is cleared and lastindx is reset.
                val selectCurrentNavigation =
                    scope.async(Dispatchers.Main) { selectCurrentNavigationLine(null) }
                jobsToCompleteAction.add(selectCurrentNavigation)
                lastindx = -1
            }
        }
        //gui update
        val guiUpdateResult =
            scope.async(Dispatchers.Main) { updateNavigationGui(updateGuiAction.first, updateGuiAction.second) }
        // Posted for every NAVIGATE action; when no line matched or the line was too far, it
        // carries distance 0 and NO_SIDE.
        jobsToCompleteAction.add(guiUpdateResult)
    }

    /**
     * crds returns the distance and the index of the nearest segment, whose two points are read
     * from currentlySelectedLine, so base must be that line. Returns (0.0, NO_SIDE) when crds
     * finds no nearest point.
     */
    fun generateUiUpdate(
        base: List<LatLng>,
        lastPoint: LatLng,
        newPoint: LatLng
    ): Pair<Double, Side> {
        var ret: Pair<Double, Side> = (Pair(0.0, Side.NO_SIDE))

        val nearestPoint = crds.distanceBetweenPolylineAndPoint(base, newPoint)
        if (nearestPoint != null) {
            val distance = nearestPoint.first
            val lanePointFirst = currentlySelectedLine!![nearestPoint.second]
            val lanePointSecond = currentlySelectedLine!![nearestPoint.second + 1]


            val laneHeading = crds.calculateHeading(lanePointFirst, lanePointSecond)
            val laneHeading2 = crds.calculateHeading(lastPoint, newPoint)
            val pointHeading = crds.calculateHeading(lanePointSecond, newPoint)

            // normalize heading differences to the range [-180, 180)
            val headingPoint: Double = ((pointHeading - laneHeading) % 360 + 540) % 360 - 180
            // Worked example of the normalization: 350 gives (350 + 540) % 360 - 180 = -10, and
            // -350 gives 10. Kotlin's % keeps the dividend's sign, hence the added 540.
            val headingLane: Double = ((laneHeading - laneHeading2) % 360 + 540) % 360 - 180

            // True when the travel heading from lastPoint to newPoint differs from the segment's
            // first-to-second heading by more than 90 degrees; it swaps LEFT and RIGHT below.
            val isForwardMovement = abs(headingLane) > 90

            // Same 1.5 × techWidth limit as navigateGood; too far to assign a side.
            if (distance > techWidth * 1.5) {
                ret = Pair(distance, Side.NO_SIDE)
            } else
                if ((headingPoint < 0 && headingPoint > -90) || (headingPoint > 90
                    )
                ) {
                    // For example, with a segment heading of 0 and a bearing of 330 from the
                    // segment end to newPoint, headingPoint is -30, which lands here and gives
                    // RIGHT when isForwardMovement holds.
                    ret = Pair(
                        distance,
                        if (isForwardMovement) Side.RIGHT else Side.LEFT
                    )
                } else
                    if ((headingPoint > 0 && headingPoint < 90
                        ) || (headingPoint < -90)
                    ) {
                        ret = Pair(
                            distance,
                            if (isForwardMovement) Side.LEFT else Side.RIGHT
                        )
                    } else {
                        // Reached only when headingPoint is exactly 0, 90 or -90.
                        ret = Pair(distance, Side.NO_SIDE)
                    }
        }

        return ret
    }

    abstract fun onCameraIdle()
    abstract fun onCameraMove()
    /**
     * Called on the main dispatcher by navigateGood.
     */
    abstract fun updateNavigationGui(
        distance: Double,
        side: Side
    )

    /**
     * Called on the main dispatcher; null clears the selection, and any other value is an index
     * into navigationLines.
     */
    abstract fun selectCurrentNavigationLine(index: Int?)

    /**
     * Runs on the worker thread; any Deferred added to jobsToCompleteAction is awaited before the
     * next queued action.
     */
    abstract suspend fun handleRemoveNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentVoid>,
        scope: CoroutineScope
    )

    abstract suspend fun handleReplaceNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentSetNavigationLines>,
        scope: CoroutineScope
    )

    data class ArgumentNavigation(val point: LatLng, val lastPoint: LatLng)
    /**
     * Carries every replaceNavigation argument unchanged to the worker.
     */
    public data class ArgumentSetNavigationLines(
        val baseline: List<LatLng>,
        val navigationLines: List<List<LatLng>>,
        val boundary: List<List<LatLng>>,
        val techWidth: Double,
        val headland: Double?,
        val tramLine: Trampline?
    )

    /**
     * Carries no data; it is the REMOVE_NAVIGATION argument.
     */
    class ArgumentVoid

    /**
     * Enqueues from a separately launched coroutine, so there is no ordering guarantee against
     * navigate or remove calls launched around the same time.
     */
    fun replaceNavigation(
        baseline: List<LatLng>,
        navigationLines: List<List<LatLng>>,
        boundary: List<List<LatLng>>,
        techWidth: Double,
        headland: Double?,
        tramLine: Trampline?
    ) {
        coroutinesScope?.launch(Dispatchers.IO) {
            //drop queued replace and navigate actions once the queue grows
            if (pendingActions.size > 2)
                // Pruning starts only with more than two actions queued. Each pass calls hasNext
                // and next on two separate iterators, so the worker can empty the queue between
                // them; that NoSuchElementException is ignored.
                while (pendingActions.iterator().hasNext())
                    try {
                        val action = pendingActions.iterator().next()
                        if (action.action == Action.ActionType.REPLACE_NAVIGATION || action.action == Action.ActionType.NAVIGATE)
                            pendingActions.remove(action)
                    } catch (e: NoSuchElementException) {
                        //ignore
                    }

            // When two or fewer actions were queued, nothing was pruned, and earlier replace and
            // navigate actions run first.
            pendingActions.add(
                Action(
                    Action.ActionType.REPLACE_NAVIGATION,
                    ArgumentSetNavigationLines(
                        baseline,
                        navigationLines,
                        boundary,
                        techWidth,
                        headland,
                        tramLine
                    )
                )
            )
        }
    }

    /**
     * Clearing first means pending navigate and replace actions never run; an action the worker
     * already took still completes.
     */
    fun removeNavigation() {
        coroutinesScope?.launch(Dispatchers.IO) {
            //drop all queued actions before removing navigation
            pendingActions.clear()
            pendingActions.add(Action(Action.ActionType.REMOVE_NAVIGATION, ArgumentVoid()))
        }
    }

    /**
     * Only NAVIGATE actions are pruned, so queued replace and remove actions survive and run
     * before this fix.
     */
    fun navigate(point: LatLng, lastPoint: LatLng) {
        coroutinesScope?.launch(Dispatchers.IO) {
            //drop queued navigate actions once the queue grows
            if (pendingActions.size > 2)
                while (pendingActions.iterator().hasNext())
                    try {
                        val action = pendingActions.iterator().next()
                        if (action.action == Action.ActionType.NAVIGATE)
                            pendingActions.remove(action)
                    } catch (e: NoSuchElementException) {
                        //ignore

                    }
            pendingActions.add(
                Action(
                    Action.ActionType.NAVIGATE,
                    ArgumentNavigation(point, lastPoint)
                )
            )
        }
    }

    /**
     * NO_SIDE is also reported when no line matched or the distance exceeds 1.5 × techWidth.
     */
    public enum class Side {
        NO_SIDE, LEFT, RIGHT
    }

}

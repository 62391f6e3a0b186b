/*
 * Queues track display commands (replace or add a track, remove it, add a point) from any caller
 * and runs them one at a time on a dedicated background thread. Each command is passed to an
 * abstract handler that subclasses implement. attachCoroutinesContextMenu must run first: it
 * stores the map and scope and starts the consumer loop, and until then commands only pile up in
 * the queue. The loop waits for every Deferred a handler registers before taking the next command.
 * After a replace, onTrackReplaced fires on the main dispatcher.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity

abstract class TrackDisplayManager {

    protected var actionHandlerJob: Job? = null
    /**
     * Single-thread executor behind the loop's dispatcher; shutdownNow interrupts a take() that is
     * blocked on it.
     */
    private var actionExecutor: ExecutorService? = null
    /**
     * Unbounded FIFO shared by the enqueue methods and the loop; neither attach nor onDestroy
     * clears it, so queued commands survive until the next attach.
     */
    private val pendingActions = LinkedBlockingQueue<Action<*>>()
    private var coroutinesScope: CoroutineScope? = null



    /**
     * Invoked on the attached scope's Main dispatcher only after a REPLACE_ADD_TRACK action's jobs
     * have all completed.
     */
    var onTrackReplaced: (() -> Unit)? = null

    protected var map: GoogleMap? = null
    /**
     * False before attach, after onDestroy, or once the attached scope is cancelled.
     */
    open fun isScopeAttached(): Boolean = coroutinesScope?.isActive ?: false
    /**
     * The previous loop is cancelled and its thread interrupted before a new executor starts, so
     * only the new loop goes on consuming the shared queue.
     */
    open fun attachCoroutinesContextMenu(scope: CoroutineScope, googleMap: GoogleMap) {
        coroutinesScope = scope
        map = googleMap
        actionHandlerJob?.cancel("new launched")
        actionExecutor?.shutdownNow()
        val executor = Executors.newSingleThreadExecutor()
        actionExecutor = executor
        // Queued actions are processed one at a time on a dedicated thread
        actionHandlerJob = CoroutineScope(executor.asCoroutineDispatcher()).launch {
            // take() blocks the thread rather than suspending, so isActive is rechecked only after
            // an action arrives or the wait is interrupted.
            while (isActive) {
                val action: Action<*>
                try {
                    action = pendingActions.take()
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                    continue
                }
                // Handlers append their async work here so the loop can wait for it.
                val jobsToCompleteAction = mutableListOf<Deferred<*>>()
                try {
                    when (action.action) {
                        Action.ActionType.REPLACE_ADD_TRACK -> {
                            handleReplaceAddTrackAction(jobsToCompleteAction, action as Action<ReplaceTrackArgument>, scope)
                        }

                        Action.ActionType.REMOVE_TRACK -> {
                            handleRemoveTrackAction(jobsToCompleteAction, action as Action<RemoveTrackArgument>, scope)
                        }

                        Action.ActionType.ADD_POINT -> {
                            handleAddPointAction(jobsToCompleteAction, action as Action<AddPointToTrackArgument>, scope)
                        }
                    }
                    // Waiting here keeps actions strictly sequential; with an empty list it
                    // returns at once.
                    awaitAll(*jobsToCompleteAction.toTypedArray())
                    // The callback is launched, not awaited, so the loop moves to the next action
                    // without waiting for it.
                    scope.launch(Dispatchers.Main) {
                        if (action.action == Action.ActionType.REPLACE_ADD_TRACK) {
                            onTrackReplaced?.invoke()
                        }
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Handlers get the attached scope and should add every Deferred they start to
     * jobsToCompleteAction if it must finish before the next action.
     */
    abstract suspend fun handleReplaceAddTrackAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ReplaceTrackArgument>,
        scope: CoroutineScope
    )

    abstract suspend fun handleRemoveTrackAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<RemoveTrackArgument>,
        scope: CoroutineScope
    )

    abstract suspend fun handleAddPointAction(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<AddPointToTrackArgument>,
        scope: CoroutineScope
    )

    abstract val area: Double
    abstract val length: Double
    abstract val track: TrackWithWayLines?
    open fun onDestroy() {
        // The pending queue is left intact; only the loop, thread, map and scope are released.
        actionHandlerJob?.cancel("Job is being destroyed by parent lifecycle")
        actionExecutor?.shutdownNow()
        actionExecutor = null
        map = null
        coroutinesScope = null
    }

    /**
     * Only enqueues, so it returns at once from any thread; the work happens later on the loop
     * thread.
     */
    fun displayTracks(model: FieldWithGroup, track: TrackWithWayLines?) {
        pendingActions.add(
            Action(
                Action.ActionType.REPLACE_ADD_TRACK,
                ReplaceTrackArgument(model, track)
            )
        )
    }

    fun removeFromMap() {
        pendingActions.add(
            Action(
                Action.ActionType.REMOVE_TRACK,
                RemoveTrackArgument()
            )
        )
    }

    fun addPoint(point: TrackPointEntity) {
        pendingActions.add(
            Action(
                Action.ActionType.ADD_POINT,
                AddPointToTrackArgument(point)
            )
        )
    }

    abstract fun onCameraIdle()
    abstract fun onCameraMove()
    abstract fun isPolyline(): Boolean

    /**
     * model is nullable here even though displayTracks always passes a non-null one.
     */
    class ReplaceTrackArgument(val model: FieldWithGroup?, val track: TrackWithWayLines?)

    /**
     * Carries no data; the ActionType alone selects the remove handler.
     */
    class RemoveTrackArgument

    class AddPointToTrackArgument(val point: TrackPointEntity)

    /**
     * The loop casts actionArg by ActionType alone, so each type must be paired with its matching
     * argument class.
     */
    class Action<T>(val action: ActionType, val actionArg: T) {
        enum class ActionType {
            REMOVE_TRACK, REPLACE_ADD_TRACK, ADD_POINT
        }
    }

    /**
     * Drawing operations a subclass can rely on: adding polygons and circles, and flushing a list
     * of points together with the area and length.
     */
    interface TrackDisplayManagerInterface {
        fun addPolygon(polyOptions: PolygonOptions): Polygon
        fun addCircle(circleOptions: CircleOptions): Circle
        fun flushPolygonsToTiles(trackPoints: List<TrackPointEntity>, area: Double, length: Double)
    }
}

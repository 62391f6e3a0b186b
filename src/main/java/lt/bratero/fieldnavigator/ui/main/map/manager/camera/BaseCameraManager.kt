package lt.bratero.fieldnavigator.ui.main.map.manager.camera

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider

/**
 * This class is responsible for all map movements and camera actions.
 *
 * It queues [pendingUpdate] any updates coming from UI as well as location changes
 * [lastRelevantCoordinates]. Each update is applied on the main thread one after another, either
 * instantly or animated, depending on update type [MapCameraUpdate.isInstant]. Special updates
 * such as [InitFollowCameraUpdate] or [TiltCameraUpdate] are queued the same way.
 *
 *
 * [initialAnimateCamera] makes the initial camera animation when a following mode is chosen.
 * If no location is known yet, no animation is made.
 */
open class BaseCameraManager(
    val appLocationProvider: AppLocationProvider,
    val provider: AppLocationProvider.AppCustomLocationSource,
    sourceKey: String
) : CameraManagerInterface {
    val mHandler = Handler(Looper.getMainLooper())
    var lastBearing: Double? = null
    /**
     * When false, follow modes drop bearing and tilt, and the flag is passed to every
     * modifyCameraUpdate call.
     */
    var tiltAllowed = true
    var bearingController = CameraBearingController()

    init {
        appLocationProvider.locationSources[sourceKey] = provider
        appLocationProvider.getLastLocation {
            // Seeds the list with the last known fix, so follow() can animate before the first
            // live location arrives.
            lastRelevantCoordinates.add(it)
            bearing = it.bearing
        }
        provider.activate { onLocationChanged(it) }
    }

    var mMap: GoogleMap? = null

    private var mode: Mode = Mode.NOT_FOLLOWING
        set(operationMode) {
            field = operationMode
            // Listeners are notified on every assignment, including when the mode is unchanged.
            onModeChanged(operationMode)
        }
    private val queueRunning = AtomicBoolean(false)
    private var pendingUpdate = CameraUpdateQueue(1)
    /**
     * Holds the most recent locations (at most 3), the oldest ones are dropped first.
     */
    private var lastRelevantCoordinates: LinkedList<Location> = object : LinkedList<Location>() {
        // Routes add() through addLast() so the size cap also applies to plain add() calls.
        override fun add(element: Location): Boolean {
            addLast(element)
            return true
        }

        override fun addLast(e: Location) {
            // Trims before appending, so the list never exceeds 3: with 3 entries, adding a 4th
            // drops the oldest and leaves 3.
            while (size > 2) removeFirst()
            super.addLast(e)
        }
    }

    private var bearing: Float? = null
    private val trackingStateListeners: MutableList<CameraTrackingModeChangedListener> =
        ArrayList()
    fun attachMap(map: GoogleMap) {
        this.mMap = map
        tryStartingQueue()
    }

    /**
     * Clean up, stop working pipes and dispose unused resources
     */
    fun detachMap() {
        // cancelFollowing notifies listeners first. cancelQueue then removes posted updates before
        // the map reference goes away.
        cancelFollowing()
        cancelQueue()
        this.mMap = null
        // Clearing the list makes the next follow() skip its initial animation until a new fix
        // arrives.
        lastRelevantCoordinates.clear()
        bearing = null
    }

    /**
     * Calls all listeners on camera action change.
     * @param operationMode action [Mode]
     */
    protected fun onModeChanged(operationMode: Mode) {
        for (listener in trackingStateListeners) {
            listener.onChangedOperationMode(operationMode)
        }
    }

    /**
     * Adds camera state listener
     * @param listener callback with camera actions implementation
     * @see CameraTrackingModeChangedListener
     */
    override fun addCameraTrackingModeChangedListener(
        listener: CameraTrackingModeChangedListener
    ) {
        trackingStateListeners.add(listener)
    }

    /**
     * Removes camera action listener
     * @param listener callback with camera actions implementation
     * @see CameraTrackingModeChangedListener
     */
    override fun removeCameraTrackingModeChangedListener(
        listener: CameraTrackingModeChangedListener
    ) {
        trackingStateListeners.remove(listener)
    }

    /**
     * Move Map to new coordinates as [MapCameraUpdate]
     * Sets camera mode as [Mode.NOT_FOLLOWING]
     */
    override fun center(mapUpdate: MapCameraUpdate) {
        enqueueUpdate(mapUpdate)
        // The mode changes after enqueueing, so later location changes stop adding follow updates.
        // The centering update still runs in queue order.
        mode = Mode.NOT_FOLLOWING
    }

    override fun follow(withBearing: Boolean, tilt: Boolean): Boolean {
        // Without tilt permission neither bearing nor tilt is used
        val bearingEnabled = withBearing && tiltAllowed
        val tiltEnabled = tilt && tiltAllowed
        val relevantCoordinates = lastRelevantCoordinates.lastOrNull()
        // The initial animation is queued before the mode changes, so it runs ahead of any follow
        // updates. With no known location, only the mode changes.
        if (relevantCoordinates != null) {
            initialAnimateCamera(
                bearingEnabled,
                tiltEnabled,
                relevantCoordinates
            )
        }
        // Both flags are gated by tiltAllowed. The final branch is tilt without bearing, which
        // still maps to FOLLOWING_3D. With tiltAllowed false the result is always FOLLOWING_NORTH.
        val newMode = if (bearingEnabled && tiltEnabled) {
            Mode.FOLLOWING_3D
        } else if (bearingEnabled && !tiltEnabled) {
            Mode.FOLLOWING_2D
        } else if (!bearingEnabled && !tiltEnabled) {
            Mode.FOLLOWING_NORTH
        } else {
             //hard 3d;
            Mode.FOLLOWING_3D
        }
        mode = newMode
        return true
    }

    override fun followIgnoreZoom(withBearing: Boolean, tilt: Boolean): Boolean {
        // Without tilt permission neither bearing nor tilt is used
        val bearingEnabled = withBearing && tiltAllowed
        val tiltEnabled = tilt && tiltAllowed
        val relevantCoordinates = lastRelevantCoordinates.lastOrNull()
        if (relevantCoordinates != null) {
            initialAnimateCameraIgnoreZoom(
                bearingEnabled,
                tiltEnabled,
                relevantCoordinates
            )
        }
        val newMode = if (bearingEnabled && tiltEnabled) {
            Mode.FOLLOWING_3D
        } else if (bearingEnabled && !tiltEnabled) {
            Mode.FOLLOWING_2D
        } else if (!bearingEnabled && !tiltEnabled) {
            Mode.FOLLOWING_NORTH
        } else {
             //hard 3d;
            Mode.FOLLOWING_3D
        }
        mode = newMode
        return true
    }

    override fun cancelFollowing() {
        mode = Mode.NOT_FOLLOWING
    }

    override fun mapZoomIn() {
        if (mMap != null) {
            val movement = CameraUpdateFactory.zoomIn()
            mMap!!.animateCamera(movement)
        }
    }

    override fun mapZoomOut() {
        if (mMap != null) {
            val movement = CameraUpdateFactory.zoomOut()
            mMap!!.animateCamera(movement)
        }
    }

    override fun mapZoomInstantChange(subIntegerChange: Float, duration: Int) {
        if (mMap != null) {
            val cameraPosition = mMap!!.cameraPosition
            val zoom = cameraPosition.zoom + subIntegerChange
            // Both bounds are exclusive. For example, zoom 20.5 + 0.5 = 21 with maxZoomLevel 21 is
            // rejected, and the camera stays put.
            if (mMap!!.maxZoomLevel <= zoom || mMap!!.minZoomLevel >= zoom) return
            val newCurrentPosition: CameraPosition =
                CameraPosition.Builder(cameraPosition).zoom(zoom).build()
            if (duration > 0) {
                // This goes straight to the map, bypassing the queue. Its empty callback does not
                // advance the queue.
                mMap?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(newCurrentPosition),
                    duration,
                    object : GoogleMap.CancelableCallback {
                        override fun onCancel() {}
                        override fun onFinish() {
                            //Empty
                        }
                    })
            } else {
                mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(newCurrentPosition))
            }
        }
    }

    /**
     * Enqueues the first camera update of a following mode: centers on [location], zooms to at
     * least 17 (19 with bearing) and applies bearing and tilt as requested.
     */
    fun initialAnimateCamera(
        withBearing: Boolean,
        tilt: Boolean,
        location: Location
    ) {
        if (mMap != null) {
            val cameraPosition: CameraPosition = mMap!!.cameraPosition
            val zoom = cameraPosition.zoom
            // Only raises zoom. For example, 14 becomes 17 and 18.5 stays 18.5.
            val newZoom = if (zoom < 17) 17f else zoom
            // Prefers the bearing chosen by bearingController and falls back to the raw fix
            // bearing.
            val targetBearing: Float = if (bearing != null) {
                bearing!!
            } else {
                location.bearing
            }
            val cameraPositionBuilder =
                CameraPosition.builder().bearing(cameraPosition.bearing).zoom(newZoom)
                    .target(LatLng(location.latitude, location.longitude))
            if (withBearing) {
                // With bearing, zoom is forced to 19 even if the camera was closer, for example 20
                // becomes 19.
                cameraPositionBuilder.zoom(19f)
                cameraPositionBuilder.bearing(targetBearing)
            }
            // Tilt is always set explicitly, so following without tilt flattens an already tilted
            // camera.
            cameraPositionBuilder.tilt(if (tilt) 60f else 0f)
            val update = CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build())
            enqueueUpdate(InitFollowCameraUpdate(update))
        }
    }

    /**
     * Same as [initialAnimateCamera] but keeps the current zoom.
     */
    fun initialAnimateCameraIgnoreZoom(
        withBearing: Boolean,
        tilt: Boolean,
        location: Location
    ) {
        if (mMap != null) {
            val cameraPosition: CameraPosition = mMap!!.cameraPosition
            val zoom = cameraPosition.zoom
            val targetBearing: Float = if (bearing != null) {
                bearing!!
            } else {
                location.bearing
            }
            val cameraPositionBuilder =
                CameraPosition.builder().bearing(cameraPosition.bearing).zoom(zoom)
                    .target(LatLng(location.latitude, location.longitude))
            if (withBearing) {
                // Unlike initialAnimateCamera, bearing mode keeps the current zoom here.
                cameraPositionBuilder.zoom(zoom)
                cameraPositionBuilder.bearing(targetBearing)
            }
            cameraPositionBuilder.tilt(if (tilt) 60f else 0f)
            val update = CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build())
            enqueueUpdate(InitFollowCameraUpdate(update))
        }
    }

    /**
     * Make custom camera update to the Map
     * @param cameraUpdate [MapCameraUpdate]
     */
    fun moveAnimateCamera(cameraUpdate: MapCameraUpdate) {
        if (mMap == null) return
        val newCurrentPosition: CameraPosition = mMap!!.cameraPosition
        if (!cameraUpdate.isInstant) {
            mMap!!.animateCamera(
                cameraUpdate.modifyCameraUpdate(
                    newCurrentPosition,
                    lastRelevantCoordinates,
                    tiltAllowed
                ),
                100,
                updateCallback
            )
        } else {
            mMap!!.moveCamera(
                cameraUpdate.modifyCameraUpdate(
                    newCurrentPosition,
                    lastRelevantCoordinates,
                    tiltAllowed
                )
            )
            // Finishing calls continueQueue, so this method also advances the shared queue even
            // when it is called outside it.
            updateCallback.onFinish()
        }
    }

    var updateCallback: GoogleMap.CancelableCallback = object : GoogleMap.CancelableCallback {
        override fun onCancel() {
            // An interrupted animation drops every pending update instead of replaying stale
            // camera moves.
            cancelQueue()
        }

        override fun onFinish() {
            continueQueue()
        }
    }


    /**
     * The lock covers only enqueueing. continueQueue runs unlocked from map callbacks.
     */
    @Synchronized
    protected fun enqueueUpdate(update: MapCameraUpdate) {
        pendingUpdate.offer(update)
        tryStartingQueue()
    }
    /**
     * Starts the queue if it is not running yet.
     */
    protected fun tryStartingQueue() {
        if (!queueRunning.get()) {
            // queueRunning stays true until continueQueue finds the queue empty; while it is true,
            // new updates only wait in the queue.
            queueRunning.set(true)
            continueQueue()
        }
    }

    /**
     * Runs next [RunnableCameraUpdate] from the queue, otherwise marks the queue as not running
     */
    protected fun continueQueue() {
        val update = pendingUpdate.poll()
        if (update != null) {
            // Posted to the main looper because GoogleMap camera calls must run on the main
            // thread. The next update is posted only after the current one reports finish.
            mHandler.post(RunnableCameraUpdate(update))
        } else {
            queueRunning.set(false)
        }
    }

    /**
     * Clear updates, remove all working callbacks as well as mark queue as not running.
     */
    protected fun cancelQueue() {
        pendingUpdate.clear()
        // A null token removes every callback and message on this handler, including already
        // posted RunnableCameraUpdate instances.
        mHandler.removeCallbacksAndMessages(null)
        queueRunning.set(false)
    }

    /**
     * Work in following modes as they all need same camera update.
     * @param location from FLP provider
     */
    open fun onLocationChanged(location: Location) {
        lastRelevantCoordinates.add(location)
        // Recomputed after the new fix is added, so the controller sees the newest location.
        bearing = relevantBearing
        val update: LocationCameraUpdate? = when (mode) {
            Mode.FOLLOWING_2D -> LocationCameraUpdate(location, if (bearing != null) bearing!! else location.bearing)
            Mode.FOLLOWING_3D -> LocationCameraUpdate(location, if (bearing != null) bearing!! else location.bearing)
            // A null bearing is passed in north-up mode.
            Mode.FOLLOWING_NORTH -> LocationCameraUpdate(location, null)
            else -> null
        }
        if (update != null) {
            enqueueUpdate(update)
        }
    }

    /**
     * Bearing chosen by [bearingController] for the most recent location, or null when no
     * location is known.
     */
    val relevantBearing: Float?
        get() {
        // Returns null when the list is empty, for example after detachMap.
        val mostRecentLocation = lastRelevantCoordinates.lastOrNull()
            ?: return null
        return bearingController.getAppropriateBearing(mostRecentLocation)
    }

    /**
     * Switch camera position to 3D: if tilted to 2D and vice versa.
     * Update to map will be done in UI queue
     * @param tilted 2D -> false, 3D -> true
     */
    override fun switchTilt(tilted: Boolean) {
        if (tilted) {
            mode = Mode.FOLLOWING_3D
        } else {
            mode = Mode.FOLLOWING_2D
        }
        // The mode changes at once, but the tilt change reaches the map only after the updates
        // already queued.
        enqueueUpdate(TiltCameraUpdate(tilted))
    }

    /**
     * Set default camera tilt and bearing without animation
     */
    fun resetBearingAndTiltHard() {
        // Moves the camera directly, outside the queue, so later queued updates can override this
        // reset.
        if (mMap != null) {
            val movement = CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder()
                .target(mMap!!.cameraPosition.target)
                .zoom(mMap!!.cameraPosition.zoom)
                .tilt(0f)
                .bearing(0f)
                .build())
            mMap!!.moveCamera(movement)
        }
    }

    /**
     * Set default camera tilt with a short animation, preserve bearing
     */
    fun resetTiltHard() {
        if (mMap != null) {
            val movement = CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder()
                .target(mMap!!.cameraPosition.target)
                .zoom(mMap!!.cameraPosition.zoom)
                .tilt(0f)
                .bearing(mMap!!.cameraPosition.bearing)
                .build())
            // Not queued; its empty callback neither advances nor cancels the queue.
            mMap!!.animateCamera(movement, 200, object : GoogleMap.CancelableCallback {
                override fun onCancel() {}
                override fun onFinish() {
                //Empty
            }
            })
        }
    }

    override fun getMode(): Mode {
        return mode
    }

    /**
     * Camera tracking mode. In [Mode.NOT_FOLLOWING] location changes do not move the camera.
     */
    enum class Mode {
        FOLLOWING_NORTH, FOLLOWING_2D, FOLLOWING_3D, NOT_FOLLOWING
    }

    interface CameraTrackingModeChangedListener {
        /**
         * Called when the camera tracking mode changes
         * @param mode [Mode]
         */
        fun onChangedOperationMode(mode: Mode)
    }

    /**
     * Performs [MapCameraUpdate] in UI queue.
     * Each [RunnableCameraUpdate] starts when the previous one finished its work (camera
     * animation/movement).
     */
    inner class RunnableCameraUpdate(val cameraUpdate: MapCameraUpdate) : Runnable {
        override fun run() {
            try {
                // The position is read when the update runs, not when it is queued, so each update
                // builds on the camera left by the previous one.
                val beforeUpdatePos: CameraPosition
                if (mMap != null) {
                    beforeUpdatePos = mMap!!.cameraPosition
                    if (!cameraUpdate.isInstant) {
                        mMap!!.animateCamera(
                            cameraUpdate.modifyCameraUpdate(beforeUpdatePos, lastRelevantCoordinates, tiltAllowed),
                            150,
                            updateCallback
                        )
                    } else {
                        mMap!!.moveCamera(
                            cameraUpdate.modifyCameraUpdate(
                                beforeUpdatePos,
                                lastRelevantCoordinates,
                                tiltAllowed
                            )
                        )
                        // moveCamera is immediate and gives no callback, so finish is reported by
                        // hand to advance the queue.
                        updateCallback.onFinish()
                    }
                } else {
                    queueRunning.set(false)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                // Advances the queue even when an update throws, so one failing update does not
                // leave queueRunning stuck at true.
                updateCallback.onFinish()
            }
        }
    }
}

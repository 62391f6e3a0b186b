/*
 * Drives field navigation from location fixes through a state machine. onAttach reads the field,
 * the track and the way line from the scene arguments and starts loading; onTrackLoaded picks
 * NEED_A_POINT or WORKING; registerABPoint steps through NEED_DISTANCE_AB and NEED_B_POINT;
 * stopClicked followed by selectedTrackName or trackDeleteClicked ends the session. Each fix in
 * locationChanged is moved back by the antenna offset and published through LiveData and flows,
 * and while spraying a point moved back by the implement distance is recorded. Repository writes
 * run on one single-thread dispatcher, which is closed when the session ends. attachToView must
 * come before onAttach, since scope is lateinit.
 */
package lt.bratero.fieldnavigator.viewmodel.map.state

import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.core.gps.LocationSpeedCalculator
import lt.bratero.fieldnavigator.core.resources.ActivityResourceProvider
import lt.bratero.fieldnavigator.core.spray.WastedTimeCalculator
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.embedds.TrackWithWayLines
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.MultiLineWktModel
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackThumbManager
import lt.bratero.fieldnavigator.ui.main.map.states.FieldNavigationState
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils

/**
 * The work of the field navigation state: setting the A and B points of a way line, guiding along
 * it, recording the worked track with its time, and saving both.
 */
class NavigationStateViewModel(
    val resourceProvider: ActivityResourceProvider,
    val wayLinesRepository: WayLinesRepository,
    val tracksRepository: TracksRepository,
    val preferences: PreferencesManager,
    val wastedTimeCalculator: WastedTimeCalculator,
    val mFeatureManager: FeatureManager,
    val mTrackThumbManager: TrackThumbManager
) {

    /**
     * NEED_DISTANCE_AB lies between the A and B points: B is not accepted until the position is
     * MIN_AB_DISTANCE from A.
     */
    enum class NavigationState { NOT_INITIALIZED, TRACK_NAME_NEEDED, NEED_A_POINT, NEED_DISTANCE_AB, NEED_B_POINT, WORKING }

    enum class SprayState { NOT_INITIALIZED, SPRAYING, PAUSED, ENDED }

    /**
     * One headland setting; headlandState holds the previous setting and the new one as a pair.
     */
    data class HeadlandParams(val enabled: Boolean, val sound: Boolean, val width: Double)

    companion object {
        /** The B point may be set only this far (metres) from A. */
        const val MIN_AB_DISTANCE = 10.0
    }

    lateinit var scope: CoroutineScope
    lateinit var mFieldWithGroup: FieldWithGroup
    lateinit var mWayLineEntity: WayLineEntity
    lateinit var mActivityTrackEntity: ActivityTrackEntity
    var mTrackWithWayLines: TrackWithWayLines? = null

    /** The end of the track when navigation continued a saved one; null for a new track. */
    var cachedNavEnd: Date? = null
    /**
     * Marks when this session began; for a continued track, trackDeleteClicked drops the points
     * recorded from this time on.
     */
    private var sessionStart = Date()
    /**
     * The track's duration when it was loaded, put back if the session of a continued track is
     * deleted.
     */
    private var durationBefore = 0L
    private var wayLineMode = WayLineEntity.TYPE_AB_LINE
    /**
     * All points of the track in memory, the loaded ones first and then each recorded one; they
     * feed the redraw copy and the thumbnail.
     */
    private val trackPoints = mutableListOf<TrackPointEntity>()
    /**
     * The previous antenna position, paired with the new one for navigatePointsFlow.
     */
    private var lastPoint: LatLng? = null
    /**
     * The last antenna-corrected fix, used for the A and B points, for centring and for the pause
     * point.
     */
    private var lastLocation: Location? = null
    private val speedCalculator = LocationSpeedCalculator()

    var antennaOffset = 0.0
    var implementDistance = 0.0

    /**
     * A single thread, so the repository writes sent here run one after another in the order they
     * were queued.
     */
    val singleThreadTrackUpdateDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val state = MutableLiveData(NavigationState.NOT_INITIALIZED)
    val sprayState = MutableLiveData(SprayState.NOT_INITIALIZED)
    val speed = MutableLiveData<Float>()
    val accuracy = MutableLiveData<Pair<Boolean, Float>>()
    val timeWasted = MutableLiveData<Long>()
    val waylineShiftSize = MutableLiveData<Double>()
    val onTrackWidthChange = MutableLiveData<Double>()
    val headlandState = MutableLiveData<Pair<HeadlandParams, HeadlandParams>>()
    val errorMessage = MutableLiveData<String>()
    val rawCoordinates = MutableLiveData<Location>()
    val coordinatesAntennaOffset = MutableLiveData<Location>()

    /** The position and the one before it, for the guidance along the lines. */
    val navigatePointsFlow = MutableSharedFlow<Pair<LatLng, LatLng>>(extraBufferCapacity = 16)

    /**
     * With replay 0, a point emitted while no collector is present, or while the 64 extra slots
     * are full, is not delivered; the in-memory list and the database still get it.
     */
    private val recordedPoints = MutableSharedFlow<TrackPointEntity>(extraBufferCapacity = 64)
    val recordedTrackPointsFlow: Flow<TrackPointEntity> = recordedPoints

    /** The A point and, for a curve, the points driven after it. */
    val waylineBaseLineRecord = mutableListOf<LatLng>()

    /**
     * One slot keeping only the newest signal, so a burst of changes collapses into one pending
     * update and tryEmit never fails.
     */
    private val trackChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun attachToView(scope: CoroutineScope) {
        this.scope = scope
    }

    fun onAttach(sceneArgument: Bundle) {
        // The field and the track activity must be in the arguments; if either is missing, !!
        // throws.
        @Suppress("DEPRECATION")
        mFieldWithGroup = sceneArgument.getParcelable(FieldNavigationState.EXTRA_FIELD)!!
        @Suppress("DEPRECATION")
        mActivityTrackEntity = sceneArgument.getParcelable(FieldNavigationState.EXTRA_TRACK_ACTIVITY)!!
        // The mode decides whether registerABPoint builds a straight A-B line or a curve through
        // every recorded fix.
        wayLineMode = sceneArgument.getInt(FieldNavigationState.EXTRA_WAY_LINE_MODE, WayLineEntity.TYPE_AB_LINE)
        // Without a saved way line, an empty one of the chosen mode is made for this field.
        @Suppress("DEPRECATION")
        mWayLineEntity = sceneArgument.getParcelable(FieldNavigationState.EXTRA_WAY_LINE)
            ?: WayLineEntity.createEmptyByMode(mFieldWithGroup.field.id, wayLineMode)
        sessionStart = Date()
        val width = mActivityTrackEntity.implementWidth
        // The previous and the current headland settings both start disabled at the implement
        // width.
        headlandState.value = Pair(HeadlandParams(false, false, width), HeadlandParams(false, false, width))
        onTrackWidthChange.value = width
        scope.launch { preferences.gpsSettings.data.collect(NavigationStateViewModelOnAttach11(this@NavigationStateViewModel)) }
        scope.launch { preferences.getShiftSize().collect { waylineShiftSize.value = it } }
        scope.launch(block = NavigationStateViewModelLoadTrack11(this))
    }

    /** Loads (or creates) the track, then starts work: the A point first when the way line is empty. */
    suspend fun onTrackLoaded() {
        // The loading and saving run on the write thread, so they cannot interleave with point
        // inserts or way line saves.
        withContext(singleThreadTrackUpdateDispatcher) {
            durationBefore = mActivityTrackEntity.duration
            // A positive id means a saved track is being continued: its earlier end is kept in
            // cachedNavEnd and its points are loaded first. Otherwise the track is new: it is
            // stamped, linked to the way line only if that has a real id, and saved to get its id.
            if (mActivityTrackEntity.id > 0) {
                cachedNavEnd = mActivityTrackEntity.endedAt
                trackPoints += tracksRepository.getTrack(mActivityTrackEntity.id).first().trackPoints
            } else {
                mFeatureManager.trackStarted()
                mActivityTrackEntity.startedAt = Date()
                mActivityTrackEntity.wayLineId = mWayLineEntity.id.takeIf { it > 0 }
                mActivityTrackEntity.id = tracksRepository.saveTrack(mActivityTrackEntity)
            }
            preferences.incrementNavigationCount()
        }
        // Built after returning from the write thread, with a copy of the points; record keeps
        // that copy current.
        mTrackWithWayLines = TrackWithWayLines(mActivityTrackEntity, mWayLineEntity, trackPoints.toList())
        // The timer is started with the stored duration of the track.
        wastedTimeCalculator.start(mActivityTrackEntity.duration)
        timeWasted.value = mActivityTrackEntity.duration
        // A way line whose first part has fewer than two points cannot be used yet, so the A point
        // is asked for. orEmpty makes a way line with no parts count the same way.
        state.value = if (mWayLineEntity.wayLine.points.firstOrNull().orEmpty().size < 2) NavigationState.NEED_A_POINT else NavigationState.WORKING
        // Spraying starts at once, so fixes are recorded from the first one.
        sprayState.value = SprayState.SPRAYING
        // Signals are collected only from here on; any emitted earlier found no collector and were
        // lost.
        scope.launch { trackChanged.collect(NavigationStateViewModelOnTrackLoaded31(this@NavigationStateViewModel)) }
    }

    fun locationChanged(location: Location) {
        rawCoordinates.value = location
        // The fix is moved back along its bearing by the antenna offset. Every later use of the
        // position here, except the recorded track point, uses this corrected fix.
        val antenna = behind(location, antennaOffset)
        coordinatesAntennaOffset.value = antenna
        speed.value = speedCalculator.getCurrentSpeed(location).toFloat()
        // The flag reads an extra named isExternalGPS; a fix without extras counts as internal.
        accuracy.value = Pair(location.extras?.getBoolean("isExternalGPS", false) == true, location.accuracy)
        lastLocation = antenna
        val position = LatLng(antenna.latitude, antenna.longitude)
        // Only from the second fix on, once a previous position exists, are the old and new
        // positions sent for guidance.
        lastPoint?.let { scope.launch(block = NavigationStateViewModelEmitStuff1(antenna, it, this)) }
        lastPoint = position

        when (state.value) {
            NavigationState.NEED_DISTANCE_AB -> {
                // For a curve, every fix after A is added to the record, so the line follows the
                // path driven.
                if (wayLineMode == WayLineEntity.TYPE_AB_CURVE) waylineBaseLineRecord += position
                // The distance is measured straight from A, not along the path: after driving 6 m
                // out and 6 m back it is about 0, so B is still not accepted.
                if (SphericalUtil.computeDistanceBetween(waylineBaseLineRecord.first(), position) >= MIN_AB_DISTANCE) {
                    state.value = NavigationState.NEED_B_POINT
                }
            }
            // Curve recording goes on until B is set.
            NavigationState.NEED_B_POINT -> if (wayLineMode == WayLineEntity.TYPE_AB_CURVE) waylineBaseLineRecord += position
            else -> {}
        }

        // While paused, or before loading has finished, fixes update the readouts but record
        // nothing.
        if (sprayState.value == SprayState.SPRAYING) {
            timeWasted.value = wastedTimeCalculator.current()
            // The track point is where the implement is, implementDistance behind the raw fix and
            // not behind the antenna position.
            val implement = behind(location, implementDistance)
            record(LatLng(implement.latitude, implement.longitude), true)
        }
    }

    private fun record(point: LatLng, sprayed: Boolean) {
        // The id stays 0 until the insert returns the real one.
        val trackPoint = TrackPointEntity(0, mActivityTrackEntity.id, PointWktModel(point), Date(), sprayed)
        trackPoints += trackPoint
        // A redrawn track (after a shift, a width or headland change) starts from these points.
        mTrackWithWayLines?.trackPoints = trackPoints.toList()
        recordedPoints.tryEmit(trackPoint)
        // The insert runs on the write thread after any save queued before it; its id is written
        // back onto the same point object later.
        scope.launch(singleThreadTrackUpdateDispatcher) { trackPoint.id = tracksRepository.insertPoint(trackPoint) }
        trackChanged.tryEmit(Unit)
    }

    /** The place [meters] behind the fix, against its direction of travel. */
    private fun behind(location: Location, meters: Double): Location {
        // A zero offset returns the same object, not a copy.
        if (meters == 0.0) return location
        // Adding 180 to the bearing points backwards: 2 m behind a fix heading 90° (east) is 2 m
        // west. A fix without a bearing reports 0, so its point moves south.
        val moved = SphericalUtil.computeOffset(LatLng(location.latitude, location.longitude), meters, location.bearing + 180.0)
        // A copy, so the raw fix already given to rawCoordinates stays unchanged.
        return Location(location).apply {
            latitude = moved.latitude
            longitude = moved.longitude
        }
    }

    /** Sets the A point, then the B point; returns 1 or 2 for the point set, 0 when none was. */
    fun registerABPoint(): Int {
        // Uses the last antenna-corrected fix; before any fix has arrived there is none.
        val location = lastLocation
        if (location == null) {
            errorMessage.value = resourceProvider.getString(R.string.location_not_available)
            return 0
        }
        val position = LatLng(location.latitude, location.longitude)
        return when (state.value) {
            NavigationState.NEED_A_POINT -> {
                // Setting A again clears any earlier record, including curve points.
                waylineBaseLineRecord.clear()
                waylineBaseLineRecord += position
                state.value = NavigationState.NEED_DISTANCE_AB
                1
            }
            NavigationState.NEED_B_POINT -> {
                // A curve is A, every recorded fix and this B; a straight line is A and B only.
                val line = if (wayLineMode == WayLineEntity.TYPE_AB_CURVE) {
                    (waylineBaseLineRecord + position).toMutableList()
                } else {
                    mutableListOf(waylineBaseLineRecord.first(), position)
                }
                // The new line replaces any earlier way line as its single part.
                mWayLineEntity.wayLine = MultiLineWktModel(mutableListOf(line))
                saveWayLine()
                state.value = NavigationState.WORKING
                2
            }
            else -> 0
        }
    }

    fun saveWayLine() {
        scope.launch {
            // The save goes through the write thread; the returned id then goes to the entity and
            // the track, so the next track save links to this way line.
            val id = withContext(singleThreadTrackUpdateDispatcher) { wayLinesRepository.saveWayline(mWayLineEntity) }
            mWayLineEntity.id = id
            mActivityTrackEntity.wayLineId = id
            mTrackWithWayLines?.wayline = mWayLineEntity
            trackChanged.tryEmit(Unit)
        }
    }

    /** Moves the way line one shift step to the left (-1) or right (1) of [line]'s direction. */
    fun side(line: List<LatLng>?, direction: Int) {
        // A null line does nothing.
        val heading = line?.let { MyGeoUtils.getGeneralDirection(it) } ?: return
        // Before a shift size has been loaded the step is 0, which shiftWayLine ignores.
        shiftWayLine((waylineShiftSize.value ?: 0.0) * direction, heading)
    }

    /** Moves the way line so that [line] runs through the current position. */
    fun center(line: List<LatLng>?) {
        val position = lastLocation?.let { LatLng(it.latitude, it.longitude) } ?: return
        val (nearest, heading) = line?.let { MyGeoUtils.nearestPointAndHeadingOnPolyline(it, position) } ?: return
        val distance = SphericalUtil.computeDistanceBetween(nearest, position)
        // A negative signed difference between the line's heading and the heading from the nearest
        // point to the position shifts by -distance, toward heading - 90; otherwise the shift is
        // +distance, toward heading + 90.
        val side = MyGeoUtils.headingDiffSigned(heading, SphericalUtil.computeHeading(nearest, position))
        shiftWayLine(if (side < 0) -distance else distance, heading)
    }

    private fun shiftWayLine(meters: Double, heading: Double) {
        // A zero shift returns early, so nothing is saved.
        if (meters == 0.0) return
        // Every point of every part moves the same distance at right angles to the one given
        // heading, so a curve keeps its shape; a positive value moves toward heading + 90.
        val moved = mWayLineEntity.wayLine.points.map { part ->
            part.map { SphericalUtil.computeOffset(it, meters, heading + 90.0) }.toMutableList()
        }.toMutableList()
        mWayLineEntity.wayLine = MultiLineWktModel(moved)
        saveWayLine()
        // Setting the unchanged width again notifies width observers after the shift.
        onTrackWidthChange.value = mActivityTrackEntity.implementWidth
    }

    fun newWaylineShiftStepSelected(step: Double) {
        scope.launch { preferences.setNewWaylineShiftStep(step) }
    }

    fun onHeadlandSelected(enabled: Boolean, sound: Boolean, width: Double) {
        // The old current setting becomes the first of the pair, so observers see both the old and
        // the new setting. If there is none yet, a disabled setting at the new width is used.
        val previous = headlandState.value?.second ?: HeadlandParams(false, false, width)
        headlandState.value = Pair(previous, HeadlandParams(enabled, sound, width))
    }

    fun onTrackWidthChanged(width: Double) {
        // The width is kept on the track entity, which saves it with the track, and is also
        // written to preferences.
        mActivityTrackEntity.implementWidth = width
        scope.launch { preferences.setNewEquipmentWidth(width) }
        trackChanged.tryEmit(Unit)
        onTrackWidthChange.value = width
    }

    fun onPauseClicked() {
        // Acts only from SPRAYING, so repeated pauses record no extra points.
        if (sprayState.value != SprayState.SPRAYING) return
        wastedTimeCalculator.pause()
        timeWasted.value = wastedTimeCalculator.current()
        // A last point marked as not sprayed ends the sprayed run at the pause; it uses the
        // antenna fix, not the implement position.
        lastLocation?.let { record(LatLng(it.latitude, it.longitude), false) }
        sprayState.value = SprayState.PAUSED
    }

    fun onResumeClicked() {
        wastedTimeCalculator.resume()
        sprayState.value = SprayState.SPRAYING
    }

    fun stopClicked() {
        // Pausing first stops recording and the timer before the name is asked for.
        onPauseClicked()
        state.value = NavigationState.TRACK_NAME_NEEDED
    }

    fun endCancelled() {
        // Goes back to the state the way line allows, using the same check as after loading;
        // recording stays paused.
        state.value = if (mWayLineEntity.wayLine.points.firstOrNull().orEmpty().size < 2) NavigationState.NEED_A_POINT else NavigationState.WORKING
    }

    fun onBackClicked() {
        // Back while spraying only pauses; back in any other spray state starts stopping.
        if (sprayState.value == SprayState.SPRAYING) onPauseClicked() else stopClicked()
    }

    /** Saves the finished track under [name] with its thumbnail, then ends navigation. */
    fun selectedTrackName(name: String) {
        mActivityTrackEntity.name = name
        mActivityTrackEntity.endedAt = Date()
        // The duration is whatever the timer reports at this moment.
        mActivityTrackEntity.duration = wastedTimeCalculator.current()
        scope.launch {
            withContext(singleThreadTrackUpdateDispatcher) {
                // The save and the thumbnail run on the write thread after any point inserts
                // already queued; the thumbnail uses the in-memory points.
                tracksRepository.saveTrack(mActivityTrackEntity)
                mTrackThumbManager.create(mActivityTrackEntity, trackPoints.toList())
            }
            // Closed once the writes are done, so nothing may be sent to it afterwards.
            singleThreadTrackUpdateDispatcher.close()
            NavigationStateViewModelSelectedTrackName11(this@NavigationStateViewModel)(this)
        }
    }

    /** Drops the track (or, for a continued one, what this session added), then ends navigation. */
    fun trackDeleteClicked() {
        scope.launch {
            withContext(singleThreadTrackUpdateDispatcher) {
                val previousEnd = cachedNavEnd
                // A null cachedNavEnd means this session created the track, so the whole track and
                // its thumbnail are removed.
                if (previousEnd == null) {
                    tracksRepository.delete(mActivityTrackEntity)
                    mTrackThumbManager.delete(mActivityTrackEntity)
                } else {
                    // For a continued track, only the points from sessionStart on are removed, and
                    // the earlier end and duration are put back before the save.
                    tracksRepository.deleteSessionPoints(sessionStart.time)
                    mActivityTrackEntity.endedAt = previousEnd
                    mActivityTrackEntity.duration = durationBefore
                    tracksRepository.saveTrack(mActivityTrackEntity)
                }
            }
            singleThreadTrackUpdateDispatcher.close()
            // The finishing step runs in the same coroutine, after the dispatcher is closed.
            NavigationStateViewModelTrackDeleteClicked12(this@NavigationStateViewModel)(this)
        }
    }
}

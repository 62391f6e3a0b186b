/*
 * Runs the map screen where the user draws an A–B way line inside a field and shows how guidance
 * would fall on it. Points are placed and dragged through the polyline editor, and after each
 * change navigationPointSelected or onNavigationPointMove rebuilds the navigation lines and
 * redraws a red band of implement width along the line. onAttach reads the field, implement width
 * and optional track from the scene arguments, binds the views, takes over the field's displayed
 * polygon and starts editing. onPreDetachFromView undoes these steps, removes overlays and cancels
 * the coroutines. addNewCoordinate and bufferCalculation split a stream of points into segments at
 * turns sharper than 90° and buffer each one, renderGeometries draws such buffers in green, and
 * navReplaced resets their shared state.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import com.google.android.material.textview.MaterialTextView
import com.google.maps.android.SphericalUtil

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.CenterLocationBasedMapScroller
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.map.utils.toLonLat
import lt.aldeto.libraries.map.utils.toMercator
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.Trampline
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager
import lt.bratero.fieldnavigator.ui.main.map.models.AbPolylineWayLine
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton
import lt.bratero.fieldnavigator.ui.main.map.views.LockedTiltMyLocationButton
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TramLineSelectionDialog
import lt.bratero.fieldnavigator.utils.coordinates.AbCurveEditor
import lt.bratero.fieldnavigator.utils.coordinates.MyGeoUtils
import lt.bratero.fieldnavigator.utils.system.getParcelableCompat
import lt.bratero.gpsfarmguide.dialogs.rounded.YesNoDialog
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.impl.CoordinateArraySequence
import org.locationtech.jts.operation.buffer.BufferOp
import org.locationtech.jts.operation.buffer.BufferParameters

/**
 * Map state for manual way line creation; it depends on injected dialogs, repository, camera and
 * location helpers that are only usable from onAttach onward.
 */
class FieldWayLineCreationState @Inject constructor(

) : MapState() {
    /**
     * Badge shown in navigationLetter: A while no point exists, B after the first point, EDIT at
     * exactly two points and NONE beyond that; setLetter maps each value to an icon and tint.
     */
    enum class LetterOption {
        LETTER_NONE,
        LETTER_A,
        LETTER_B,
        LETTER_EDIT,
    }

    companion object {

        /**
         * Request key under which this state is opened to create a new way line; RESULT_WAY_LINE
         * is the matching result key.
         */
        const val REQUEST_CREATE_NEW_WAY_LINE = "request_create_new_wayline"

        const val RESULT_WAY_LINE = "result_way_line"
        const val EXTRA_FIELD = "extra_field"
        const val EXTRA_TRACK = "extra_track"
        const val EXTRA_IMPLEMENT_WIDTH = "extra_implement_width"

        /**
         * Packs the scene arguments that onAttach reads back; implementWidth must be non-zero or
         * onAttach throws, and trackEntity may be null.
         */
        fun bundleArguments(
            measure: FieldWithGroup,
            implementWidth: Double,
            trackEntity: ActivityTrackEntity?
        ): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_FIELD, measure)
                putDouble(EXTRA_IMPLEMENT_WIDTH, implementWidth)
                putParcelable(EXTRA_TRACK, trackEntity)
            }
        }

    }

    /**
     * Main-thread scope with a SupervisorJob, so one failing child does not cancel the others;
     * onPreDetachFromView cancels only its children, leaving the scope usable for a later attach.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Inject
    lateinit var tramlineDialog: TramLineSelectionDialog

    /**
     * Implement width from the arguments, used as techWidth for navigation and as the width of the
     * red band in navReplaced.
     */
    var mImplementWidth: Double = 0.0
    var mTrack: ActivityTrackEntity? = null
    /**
     * Own copy of the field polygon, used only when the map manager has no PolygonMeasure
     * displayed for this field; it is removed from the map on detach.
     */
    lateinit var mPolygonMeasureSubstitute: PolygonMeasure
    lateinit var mPolygonMeasure: PolygonMeasure

    @Inject
    lateinit var wayLinesRepository: WayLinesRepository

    @Inject
    lateinit var mCameraManager: CameraManager

    @Inject
    lateinit var titleInputDialog: TitleInputDialog

    @Inject
    lateinit var coordinatesEnterDialog: CoordinatesEnterDialog

    lateinit var instructionTextView: MaterialTextView
    lateinit var mapUiDeleteSelected: AppCompatImageView
    lateinit var mapUiSnapToCurrentLocation: AppCompatImageView
    /**
     * When true, navReplaced hides both tramline buttons whatever the point count.
     */
    var selected: Boolean = false
    lateinit var nextButton: MaterialButton
    /**
     * Editor of the way line being drawn; every handler reaches it with safe calls, so those
     * handlers do nothing until it is set.
     */
    var polylineEditor: AbCurveEditor? = null
    var toast: Toast? = null
    lateinit var mapUiLocation: LockedTiltMyLocationButton
    lateinit var mapUiCenterMeasures: AppCompatImageView
    lateinit var mapUiZoomLayout: LinearLayout
    lateinit var mapUiZoomIn: AppCompatImageView
    lateinit var mapUiZoomOut: AppCompatImageView
    lateinit var mMapUiEnterLocation: AppCompatImageView
    lateinit var navigationLetter: AppCompatImageView
    lateinit var tramShiftSelection: AppCompatImageView
    lateinit var tramShift: AppCompatImageView
    lateinit var compass: CompassButton

    var lastSize: Int = 0

    lateinit var infoCard: CardView

    @Inject
    lateinit var mZoomHoldManager: ZoomHoldManager

    @Inject
    lateinit var mLocationProvider: AppLocationProvider

    lateinit var mMeasure: FieldWithGroup

    /**
     * Source of the tramline used for navigation and of the coordinates checked by the Next
     * button; when it is null, Next does nothing.
     */
    var mAbPolylineWayLine: AbPolylineWayLine? = null

    @Inject
    lateinit var preferenceManager: PreferencesManager

    /**
     * Map objects drawn by navReplaced; they are removed on each call to navReplaced before new
     * ones are drawn.
     */
    val testMapEntities: MutableList<Any> = mutableListOf()

    val geometryFactory = GeometryFactory()

    /**
     * One entry per segment built by addNewCoordinate: the segment's points paired with its buffer
     * geometries, the last geometry always being the segment's own buffer.
     */
    val resultList: MutableList<Pair<List<LatLng>, List<Geometry>>> = mutableListOf()
    /**
     * Map polygons drawn by renderGeometries, grouped by settingsIndex; navReplaced removes them
     * all.
     */
    val polygons: MutableList<List<Polygon>> = mutableListOf()

    @Inject
    lateinit var mUIAnalytics: UIAnalytics

    /**
     * Working state of addNewCoordinate for the open segment: its points, the last point that
     * moved the reference, the heading at the segment start and the heading of its latest step.
     * navReplaced resets all of it.
     */
    var subList: MutableList<LatLng> = mutableListOf()
    var referenceCoordinate: LatLng? = null
    var previousHeading: Double? = null
    var previousHeadingEnd: Double? = null
    var lastRendered: Int = 0

    /**
     * Order matters here: views are bound first, the scene arguments are read before any code that
     * uses mMeasure or mImplementWidth, and editing starts asynchronously after the rest of this
     * method.
     */
    override fun onAttach() {
        super.onAttach()
        infoCard = scene.sceneRoot.findViewById(R.id.infoCard)
        mapUiLocation = scene.sceneRoot.findViewById(R.id.mapUiLocation)
        mapUiCenterMeasures = scene.sceneRoot.findViewById(R.id.mapUiCenterMeasures)
        mapUiZoomLayout = scene.sceneRoot.findViewById(R.id.mapUiZoomLayout)
        mapUiZoomIn = scene.sceneRoot.findViewById(R.id.mapUiZoomIn)
        mapUiZoomOut = scene.sceneRoot.findViewById(R.id.mapUiZoomOut)
        nextButton = scene.sceneRoot.findViewById(R.id.nextButton)
        instructionTextView = scene.sceneRoot.findViewById(R.id.instructionTextView)
        mMapUiEnterLocation = scene.sceneRoot.findViewById(R.id.mapUiEnterLocation)
        mapUiSnapToCurrentLocation = scene.sceneRoot.findViewById(R.id.mapUiSnapToCurrentLocation)
        mapUiDeleteSelected = scene.sceneRoot.findViewById(R.id.mapUiDeleteSelected)
        navigationLetter = scene.sceneRoot.findViewById(R.id.navigationLetter)
        compass = scene.sceneRoot.findViewById(R.id.compass)
        tramShiftSelection = scene.sceneRoot.findViewById(R.id.tramShiftSelection)
        tramShift = scene.sceneRoot.findViewById(R.id.tramShift)

        // Zoom buttons go through the hold manager, which calls these lambdas on click.
        mZoomHoldManager.attachViews(mapUiZoomIn, mapUiZoomOut)
        mZoomHoldManager.onZoomInClick = { mMapStatesManager.zoomIn() }
        mZoomHoldManager.onZoomOutClick = { mMapStatesManager.zoomOut() }

        compass.compassClick = {
            mCameraManager.resetCompass()
        }

        tramShift.visibility = View.GONE
        // The tramline dialog opens preselected to the current spacing, or 0 when the way line has
        // no tramline yet.
        tramShiftSelection.setOnClickListener {
            tramlineDialog.currentlySelected =
                mAbPolylineWayLine?.wayLineEntity?.trampline?.spacing ?: 0
            tramlineDialog.onNewValueSelected = TramShiftValueListener(this@FieldWayLineCreationState)
            tramlineDialog.show()
        }
        tramShift.setOnClickListener {
            // Cycles the tramline start offset within its spacing
            mAbPolylineWayLine?.wayLineEntity?.trampline?.let {
                // For example, start 2 with spacing 3 wraps to 0, so repeated clicks step through
                // 0, 1, 2 and back to 0.
                val nextStart = (it.start + 1) % it.spacing
                mAbPolylineWayLine?.wayLineEntity?.trampline = Trampline(start = nextStart, spacing = it.spacing)
            }
            // The navigation preview is rebuilt only once a line exists, because the new tramline
            // start must be passed to replaceNavigation.
            if ((polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates?.size ?: 0) > 1) {
                navigationPointSelected()
            }
        }

        mapUiLocation.attachToCameraManager(mCameraManager)
        // Frames the field boundary together with any way line points, keeping them inside the
        // area left free by the overlay controls.
        mapUiCenterMeasures.setOnClickListener {
            mCameraManager.focusCoordinateBounds(
                getCameraSizeConstraint(),
                mMeasure.boundryCoordinates.toMutableList()
                    .also {
                        it.addAll(polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates ?: listOf())
                    }
            )
        }

        // Bundle.getDouble returns 0.0 for a missing key, so a missing or zero width ends the
        // attach with an exception.
        mImplementWidth = sceneArgument!!.getDouble(EXTRA_IMPLEMENT_WIDTH)
        if (mImplementWidth == 0.0) {
            throw IllegalArgumentException("manual way line map mode didn't received a proper implement width")
        }
        // The field argument is required; the !! throws when it is absent, while the track below
        // may be null.
        mMeasure = sceneArgument!!.getParcelableCompat(EXTRA_FIELD, FieldWithGroup::class)!!

        mTrack = sceneArgument!!.getParcelableCompat(EXTRA_TRACK, ActivityTrackEntity::class)

        // The field's polygon already on the map is reused when the manager displays it as a
        // PolygonMeasure; otherwise the substitute is used and drawn here if needed.
        mPolygonMeasureSubstitute = PolygonMeasure(mMeasure)
        mPolygonMeasure = mMapStatesManager.getDisplayedMeasure(mMeasure) as? PolygonMeasure ?: mPolygonMeasureSubstitute
        if (!mPolygonMeasure.isRendered()) {
            mPolygonMeasure.render(mMapStatesManager.getMap(), true)
        }
        mPolygonMeasure.isSelected = true

        mMapStatesManager.centerMeasure(mPolygonMeasure.mMapModel)

        // The marker facade gets a scroller driven by its own calculation helper; it is passed to
        // the editor start below.
        val markerMovingFacade = MarkerMovingFacade(mMapStatesManager.getMap())
        markerMovingFacade.mMapScroller = CenterLocationBasedMapScroller(
            mMapStatesManager.getMap(),
            markerMovingFacade.mCalculationsHelper
        )

        nextButton.visibility = View.GONE
        // The preference read runs on the IO dispatcher, and the editor start with the first
        // navigationPointSelected is then posted back to the main thread, so both run after this
        // method has returned.
        scope.launch(Dispatchers.IO) {

            val userData = preferenceManager.generalUserData.data.first()

            userData.language.getTimeFormat()

            async(Dispatchers.Main) {
                startWayLineEditing(markerMovingFacade)
                navigationPointSelected()
            }

        }
        // Without permission the state still attaches and only requests it; errors from starting
        // the location provider are printed and swallowed so the map setup continues.
        if (isLocationPermissionGiven()) {
            mMapStatesManager.locationPermissionGiven()
            try {
                mLocationProvider.startFree()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            mMapStatesManager.defaultMapLocationEnable(true)
        } else {
            requestLocationPermission()
        }

        nextButton.setOnClickListener {
            onNextButtonClicked()
        }

        // Marker tools stay hidden at first; the tramline buttons get an initial visibility from
        // the current line, which navReplaced later overrides.
        mMapUiEnterLocation.visibility = View.GONE
        mapUiSnapToCurrentLocation.visibility = View.GONE
        mapUiDeleteSelected.visibility = View.GONE
        tramShiftSelection.visibility =
            if ((polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates?.size ?: 0) >= 2) View.VISIBLE else View.GONE
        tramShift.visibility =
            if (mAbPolylineWayLine?.wayLineEntity?.trampline != null) View.VISIBLE else View.GONE
        // The coordinate dialog and the snap-to-location action both work only on the marker
        // currently selected in the editor; without one, the click does nothing.
        mMapUiEnterLocation.setOnClickListener {
            polylineEditor?.mMarkerMovingFacade?.selectedMarker?.let { selectedMarker ->
                coordinatesEnterDialog.initialCoordinates = selectedMarker.position
                coordinatesEnterDialog.onCoordinatesChanged = MarkerPositionListener(selectedMarker, this@FieldWayLineCreationState)
                coordinatesEnterDialog.show()
            }
        }
        mapUiSnapToCurrentLocation.setOnClickListener {
            polylineEditor?.mMarkerMovingFacade?.selectedMarker?.let { selectedMarker ->
                mLocationProvider.getLastLocationOrNull(MarkerLocationUpdater(selectedMarker, this@FieldWayLineCreationState))
            }
        }
        // After removing the selected point, the instruction, badge and navigation are refreshed
        // for the new point count.
        mapUiDeleteSelected.setOnClickListener {
            polylineEditor?.removeSelected()
            navigationPointSelected()
        }
        // The compass starts from the current camera bearing and tilt, and onMapCameraMoved keeps
        // it in step.
        mMapStatesManager.getMap().cameraPosition.let {
            compass.setInitial(
                argBearing = it.bearing,
                tilt = it.tilt
            )
        }
        // Tilt stays locked while this state is attached; onPreDetachFromView unlocks it.
        mMapStatesManager.lockTilt()
    }

    @Inject
    lateinit var navigationManager: TiledCurvedTramNavigationManager

    override fun onSystemBackClicked(): Boolean {
        return super.onSystemBackClicked()
    }

    /**
     * Builds the on-screen area for camera fitting: the centering button's width is left clear on
     * both sides, the info card height plus its top margin is left clear at the top, and the Next
     * button's height is left clear at the bottom.
     */
    fun getCameraSizeConstraint(): Rect {
        return Rect(
            mapUiCenterMeasures.width,
            infoCard.height + ((infoCard.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0),
            scene.sceneRoot.width - mapUiCenterMeasures.width,
            scene.sceneRoot.height - nextButton.height,
        )
    }

    /**
     * Sets the instruction, badge, Next button and navigation preview from the number of points: 0
     * asks for A, 1 asks for B, 2 shows Next and the curve hint, and more points ask to modify the
     * line.
     */
    fun navigationPointSelected() {
        // Nothing is updated while the editor or its model is missing.
        val polylineCoordinates =
            polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates ?: return
        // With fewer than two points there is no baseline, so navigation is removed and
        // navReplaced gets an empty list to clear the band and the tramline buttons.
        if (polylineCoordinates.size == 0) {
            nextButton.visibility = View.GONE
            instructionTextView.text = mContext.getString(R.string.instruction_map_select_first_ab_point)
            setLetter(LetterOption.LETTER_A)
            navigationManager.removeNavigation()
            navReplaced(listOf())
        } else if (polylineCoordinates.size == 1) {
            nextButton.visibility = View.GONE
            instructionTextView.text = mContext.getString(R.string.instruction_map_select_second_ab_point)
            setLetter(LetterOption.LETTER_B)
            navigationManager.removeNavigation()
            navReplaced(listOf())
        } else if (polylineCoordinates.size == 2) {
            nextButton.visibility = View.VISIBLE
            instructionTextView.text = mContext.getString(R.string.instruction_map_make_curve)
            navigationManager.replaceNavigation(
                baseline = polylineCoordinates,
                navigationLines = listOf(),
                boundary = mMeasure.polygonGeometryCoordinates,
                techWidth = mImplementWidth,
                headland = null,
                tramLine = mAbPolylineWayLine?.wayLineEntity?.trampline
            )
            navReplaced(polylineCoordinates)

            setLetter(LetterOption.LETTER_EDIT)
        } else {
            instructionTextView.text = mContext.getString(R.string.instruction_map_modify_ab_point)
            navigationManager.replaceNavigation(
                baseline = polylineCoordinates,
                navigationLines = listOf(),
                boundary = mMeasure.polygonGeometryCoordinates,
                techWidth = mImplementWidth,
                headland = null,
                tramLine = mAbPolylineWayLine?.wayLineEntity?.trampline
            )
            navReplaced(polylineCoordinates)
            setLetter(LetterOption.LETTER_NONE)
        }
        // Remembers the point count of this refresh.
        lastSize = polylineCoordinates.size
    }

    /**
     * Removes each stored map object of a known overlay type from the map; entries of any other
     * type are skipped.
     */
    fun removeTestMapEntities() {
        testMapEntities.forEach {
            when (it) {
                is Polygon -> {
                    it.remove()
                }

                is Polyline -> {
                    it.remove()
                }

                is Marker -> {
                    it.remove()
                }

                is GroundOverlay -> {
                    it.remove()
                }

                is TileOverlay -> {
                    it.remove()
                }
            }
        }
    }

    /**
     * Called while a point is dragged; unlike navigationPointSelected, it leaves the instruction,
     * badge and Next button as they are.
     */
    fun onNavigationPointMove() {

        val polylineCoordinates = polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates
        // The elvis binds before >=, so a null list counts as 0 points and the !! below runs only
        // when the list has at least two points.
        if (polylineCoordinates?.size ?: 0 >= 2) {
            navigationManager.replaceNavigation(
                baseline = polylineCoordinates!!,
                navigationLines = listOf(),
                boundary = mMeasure.polygonGeometryCoordinates,
                techWidth = mImplementWidth,
                headland = null,
                tramLine = mAbPolylineWayLine?.wayLineEntity?.trampline
            )
        }

        // The band and buttons are refreshed even with fewer than two points, which clears them.
        polylineCoordinates?.let { navReplaced(it) }
    }

    /**
     * Redraws the red implement-width band along coords and resets every overlay and working list
     * used by addNewCoordinate and renderGeometries.
     */
    fun navReplaced(coords: List<LatLng>) {
        val size = coords.size
        // The tramline picker needs at least two points; the shift button also needs a tramline to
        // shift.
        tramShiftSelection.visibility = if (selected || size < 2) View.GONE else View.VISIBLE
        tramShift.visibility =
            if (selected || size < 2 || mAbPolylineWayLine?.wayLineEntity?.trampline == null) View.GONE else View.VISIBLE

        removeTestMapEntities()
        resultList.clear()
        polygons.forEach { polygon ->
            polygon.forEach {
                it.remove()
            }
        }
        polygons.clear()

        // New segment building starts from scratch after each redraw.
        subList = mutableListOf<LatLng>()
        referenceCoordinate = null
        previousHeading = null
        previousHeadingEnd = null
        lastRendered = 0

        if (coords.size > 1) {
            val start = coords[0]
            // The band's width in projected units is measured across the first segment: offsets of
            // half the width go to each side, perpendicular to its heading. For a 6 m implement,
            // each offset lies 3 m from the first point.
            val firstHeading: Double =
                SphericalUtil.computeHeading(start, coords[1])
            val leftOffSet =
                SphericalUtil.computeOffset(start, mImplementWidth / 2, firstHeading + 90)
            val rightOffSet =
                SphericalUtil.computeOffset(start, mImplementWidth / 2, firstHeading - 90)
            // The distance between the projected offset points converts the metre width into the
            // units of the projected line, so the buffer below matches the implement width near
            // the start point.
            val implementWidth =
                toMercator(leftOffSet).distance(toMercator(rightOffSet))

            // Buffering by half that width on each side, with flat caps, gives a band of full
            // implement width that ends exactly at the first and last points.
            val fullTrackPolygon =
                LineString(
                    CoordinateArraySequence(toMercator(coords).toTypedArray()),
                    GeometryFactory()
                ).buffer(
                    implementWidth / 2,
                    4,
                    BufferParameters.CAP_FLAT
                )
                    .let {
                        // Only a single polygon result is drawn; any other geometry type is
                        // dropped and nothing is added for it.
                        if (it is org.locationtech.jts.geom.Polygon) it else null
                    }

            fullTrackPolygon?.let { fullTrackPolygon ->
                PolygonOptions().apply {
                    addAll(
                        toLonLat(
                            fullTrackPolygon.exteriorRing.coordinates.asList()
                        )
                    )

                    // Interior rings become holes so a self-crossing line leaves its enclosed gaps
                    // unfilled.
                    for (j in 0 until fullTrackPolygon.numInteriorRing) {
                        val toList: List<Coordinate> =
                            fullTrackPolygon.getInteriorRingN(j).coordinates.asList()
                        addHole(toLonLat(toList))
                    }
                    val colorModel = ColorModel.initializeColorModel(Color.RED)
                    fillColor(colorModel.fill)
                    strokeColor(colorModel.stroke)
                    strokeWidth(1f)
                    // A z-index of 100 keeps the band above the green segment polygons, which use
                    // 5.
                    zIndex(100f)
                }.let {
                    mMapStatesManager.getMap().addPolygon(it)
                }?.let {
                    testMapEntities.add(it)
                }
            }
        }
    }

    /**
     * Converts projected coordinates back to map positions one by one through MyGeoUtils.
     */
    fun toLonLat(points: List<Coordinate>): List<LatLng> =
        with(MyGeoUtils) { points.transform { toLonLat(it) } }

    /**
     * Converts map positions to projected coordinates one by one through MyGeoUtils; navReplaced
     * and bufferCalculation do their geometry in these units.
     */
    fun toMercator(points: List<LatLng>): List<Coordinate> =
        with(MyGeoUtils) { points.transform { toMercator(it) } }

    /**
     * Validates the way line and then opens the title dialog; the save and what follows are
     * handled by the listener set on the dialog.
     */
    fun onNextButtonClicked() {
        mAbPolylineWayLine?.let { abPolylineWayLine ->
            val coordinates = abPolylineWayLine.polylineCoordinates
            // A line needs at least two points, and its A and B must differ; otherwise it has no
            // direction.
            if (coordinates.size < 2 || coordinates[0] == coordinates[1]) {
                // A pending toast is cancelled so repeated clicks do not queue several messages.
                toast?.cancel()
                toast = Toast.makeText(
                    mContext,
                    mContext.getString(
                        R.string.wayline_create_error_bad_coordinates
                    ),
                    Toast.LENGTH_LONG
                )
                toast?.show()
            } else {

                // The title must be 2 to 80 letters long.
                scope.launch(Dispatchers.Main) {
                    titleInputDialog.minLetterCount = 2
                    titleInputDialog.maxLetterCount = 80

                    titleInputDialog.dialogTitle = mContext.getString(R.string.create_wayline)
                    titleInputDialog.dialogHint = mContext.getString(R.string.wayline_name)
                    // The title is suggested first. The way line is saved under the confirmed name,
                    // which then starts navigation or hands the way line back to the request.
                    suggestWayLineTitle(abPolylineWayLine)
                    titleInputDialog.onTitleSelected = WayLineNameConfirmed(abPolylineWayLine, this@FieldWayLineCreationState)
                    titleInputDialog.show()
                }
            }
        }
    }

    /**
     * Back is always consumed here and routed through the same confirmation as cancel.
     */
    override fun onBackPressed(): Boolean {
        onCancelClicked()
        return true
    }

    /**
     * Leaves the request at once when nothing has been drawn; with at least one point, the user
     * must first confirm losing it.
     */
    fun onCancelClicked() {
        val pointsCount = polylineEditor?.mMeasure?.mMapModel?.polylineCoordinates?.size ?: 0
        if (pointsCount == 0) {
            mMapStatesManager.backAwayFromRequest()
        } else {
            val context = scene.sceneRoot.context!!
            YesNoDialog(context).apply {
                positiveClicked = {
                    mMapStatesManager.backAwayFromRequest()
                }
            }.prepareAndShow(
                context.getString(R.string.dialog_cancel_confirm_description),
                dialogPositive = context.getString(R.string.g_yes_btn),
                dialogNegative = context.getString(R.string.g_no_btn)
            )
        }
    }

    /**
     * LETTER_A uses the secondary colors, LETTER_B the primary colors, LETTER_EDIT the app's
     * third-option colors, and LETTER_NONE hides the badge.
     */
    fun setLetter(letter: FieldWayLineCreationState.LetterOption) {
        when (letter) {
            FieldWayLineCreationState.LetterOption.LETTER_NONE -> {
                navigationLetter.visibility = View.GONE
            }

            FieldWayLineCreationState.LetterOption.LETTER_EDIT -> {
                navigationLetter.visibility = View.VISIBLE
                navigationLetter.setImageResource(R.drawable.ict_edit_point)
                navigationLetter.setColorFilter(MaterialColors.getColor(navigationLetter,R.attr.colorOnThirdOption,))
                navigationLetter.background.setTint(
                    MaterialColors.getColor(
                        navigationLetter,
                        R.attr.colorThirdOption,
                    )
                )
            }
            LetterOption.LETTER_A -> {
                navigationLetter.visibility = View.VISIBLE
                navigationLetter.setImageResource(R.drawable.ic_nav_line_creation_a)
                navigationLetter.setColorFilter(
                    MaterialColors.getColor(
                        navigationLetter,
                        com.google.android.material.R.attr.colorOnSecondary,
                    )
                )
                navigationLetter.background.setTint(
                    MaterialColors.getColor(
                        navigationLetter,
                        com.google.android.material.R.attr.colorSecondary,
                    )
                )
            }
            LetterOption.LETTER_B -> {
                navigationLetter.visibility = View.VISIBLE
                navigationLetter.setImageResource(R.drawable.ic_nav_line_creation_b)
                navigationLetter.setColorFilter(
                    MaterialColors.getColor(
                        navigationLetter,
                        com.google.android.material.R.attr.colorOnPrimary,
                    )
                )
                navigationLetter.background.setTint(
                    MaterialColors.getColor(
                        navigationLetter, R.attr.colorPrimary
                    )
                )
            }
        }

    }

    /**
     * Returns to the field-selected state for the same field.
     */
    fun navigateBackToFieldSelectedState() {
        mMapStatesManager.navigateTo(
            MapStateType.FIELD_SELECTED_STATE,
            FieldSelectedState.bundleArguments(mMeasure)
        )
    }

    /**
     * Reverses onAttach: the field polygon is deselected, the substitute and the editor's line are
     * taken off the map, and navigation is removed.
     */
    override fun onPreDetachFromView() {
        mPolygonMeasure.isSelected = false
        mPolygonMeasureSubstitute.removeFromMap()

        polylineEditor?.endEditing()
        polylineEditor?.mMeasure?.removeFromMap()
        navigationManager.removeNavigation()
        // An empty list makes navReplaced remove the red band and green polygons and reset the
        // segment state.
        navReplaced(listOf())
        mapUiLocation.detachFromCameraManager(mCameraManager)
        // Only the children are cancelled, so pending editor starts or title dialogs do not run
        // after detach.
        scope.coroutineContext.cancelChildren()
        mMapStatesManager.unlockTilt()
    }

    override fun getMapStateType(): MapStateType = MapStateType.FIELD_MANUAL_WAY_LINE_STATE

    override fun mapZoomedByUserGesture()  {

    }

    override fun getLayoutRes(): Int = R.layout.map_state_manual_wayline

    /**
     * Keeps the screen in step with changes to the field made elsewhere: a new or changed display
     * model is adopted, and a removed field sends the map back to idle.
     */
    override fun onUpdate(
        added: Map<String, MapModelInterface>,
        updated: Map<String, MapModelInterface>,
        removed: Map<String, MapModelInterface>
    ) {
        super.onUpdate(added, updated, removed)
        // Updates can arrive before onAttach has read the field; they are ignored then.
        if (!this::mMeasure.isInitialized) return

        if (added[mMeasure.idKey] != null || updated[mMeasure.idKey] != null) {
            val measure = mMapStatesManager.getDisplayedMeasure(mMeasure) as? PolygonMeasure
            measure?.let {
                // An old polygon is taken off the map only when the manager now displays a
                // different object.
                if (mPolygonMeasure !== it) {
                    mPolygonMeasure.removeFromMap()
                }
                mPolygonMeasure = it
                mPolygonMeasure.isSelected = true
                // The current field coordinates are carried over to the newly adopted model, so
                // the field data this state already holds is kept.
                val coordinates = mMeasure.field.coordinates
                mMeasure = it.mMapModel as FieldWithGroup
                mMeasure.field.coordinates = coordinates
            }
        }

        // When the field is deleted there is nothing left to draw on, so a short notice is shown
        // and the map returns to idle.
        if (removed[mMeasure.idKey] != null) {
            Toast.makeText(
                mContext,
                mContext.getString(R.string.g_delete_btn) + " " + mMeasure.field.name.orEmpty(),
                Toast.LENGTH_SHORT
            ).show()
            mMapStatesManager.navigateTo(MapStateType.IDLE_MAP_STATE, null)
        }
    }

    override fun onColorThemeChanged(nightModeEnabled: Boolean) {

    }

    override fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int) {

    }

    /**
     * A user drag stops camera following so the camera does not jump back.
     */
    override fun onMapCameraMoveStartedFromUser(): Boolean {
        mCameraManager.cancelFollowing()
        return super.onMapCameraMoveStartedFromUser()
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        // Map padding above and below equals the info card height, so map controls and framing
        // stay clear of the card.
        mMapStatesManager.getMap().setPadding(0, infoCard.height, 0, infoCard.height)
    }

    /**
     * Map taps are always consumed and handed to the editor.
     */
    override fun onMapClicked(point: LatLng): Boolean {
        polylineEditor?.onMapClicked(point)
        return true
    }

    override fun onMapCameraMoved(): Boolean {
        val cameraPosition = mMapStatesManager.getMap().cameraPosition
        // The camera can move before onAttach has bound the compass, so that case is skipped.
        if (this::compass.isInitialized)
            compass.onCameraChanged(
                argBearing = cameraPosition.bearing,
                tilt = cameraPosition.tilt
            )
        return super.onMapCameraMoved()
    }

    /**
     * A null marker is not consumed; otherwise the editor decides, and without an editor the click
     * is not consumed.
     */
    override fun onMapMarkerClick(marker: Marker?): Boolean {
        return if (marker == null) {
            return false
        } else polylineEditor?.onMarkerClick(marker) ?: false
    }

    override fun shouldStateBlockNavigation(): Boolean =
        true

    /**
     * Touches go to the editor first but are not consumed here, so the map still gets the gesture.
     */
    override fun onMapMotionEvent(motionEvent: MotionEvent): Boolean {
        polylineEditor?.onTouch(motionEvent)
        return super.onMapMotionEvent(motionEvent)
    }

    /**
     * Adds one point to a path built in segments. Points closer than width / 20 to the reference
     * are kept without moving it; a step that turns more than 90° from the segment's start or
     * latest heading closes the segment and opens a new one. The open segment is re-buffered after
     * every point.
     */
    fun addNewCoordinate(
        coordinate: LatLng,
        width: Double,
    ) {
        // The first call creates the slot that the open segment writes into.
        if (resultList.size == 0) {
            resultList.add(Pair(listOf(), listOf()))
        }

        when {
            referenceCoordinate == null -> {
                referenceCoordinate = coordinate
                subList.add(coordinate)
            }

            // With width 24, any point within 1.2 of the reference, as measured by
            // calculateDistance, only extends the segment.
            MyGeoUtils.calculateDistance(
                listOf(
                    referenceCoordinate!!,
                    coordinate
                )
            ) < width / 20 -> {
                subList.add(coordinate)
            }

            else -> {
                // Once a segment has a direction, the new step is compared with both its starting
                // heading and its latest step heading.
                if (previousHeading != null) {
                    val localHeading = SphericalUtil.computeHeading(
                        subList.last(),
                        coordinate
                    )
                    val startEndHeading =
                        MyGeoUtils.getBearingDifference(
                            previousHeading!!,
                            localHeading
                        )
                    // For example, with a start heading of 10° and a step heading of 120°, the
                    // 110° difference closes the segment.
                    if (
                        startEndHeading > 90.0 ||
                        MyGeoUtils.getBearingDifference(
                            previousHeadingEnd!!,
                            localHeading
                        ) > 90.0
                    ) {
                        // The closed segment's final buffer goes into its slot before a new slot
                        // is opened for the next segment.
                        resultList[resultList.lastIndex] =
                            FieldWayLineCreationState@ bufferCalculation(
                                width,
                                subList
                            )

                        resultList.add(Pair(listOf(), listOf()))

                        // The new segment starts from the old segment's last point, so consecutive
                        // segments share a vertex and the joint in bufferCalculation can bridge
                        // them.
                        val lastCoordinate = subList.last()
                        subList = mutableListOf()
                        referenceCoordinate = coordinate
                        subList.add(lastCoordinate)
                        subList.add(coordinate)
                        previousHeading =
                            MyGeoUtils.getGeneralDirection(subList)
                        previousHeadingEnd =
                            MyGeoUtils.getGeneralDirection(subList)
                    } else {
                        // A gentle turn only updates the latest heading and moves the reference to
                        // the new point.
                        previousHeadingEnd =
                            MyGeoUtils.getGeneralDirection(listOf(subList.last(), coordinate))
                        subList.add(coordinate)
                        referenceCoordinate = coordinate
                    }
                } else {
                    // The second kept point fixes the segment's first direction, used as both
                    // headings.
                    subList.add(coordinate)
                    previousHeading =
                        MyGeoUtils.getGeneralDirection(subList)
                    previousHeadingEnd =
                        MyGeoUtils.getGeneralDirection(subList)
                }

            }
        }
        // Each call leaves the last slot holding the buffers of the segment as it stands.
        resultList[resultList.lastIndex] =
            FieldWayLineCreationState@ bufferCalculation(width, subList)
    }

    /**
     * Returns the points with their buffer geometries. The segment is buffered by width on each
     * side with flat ends, so its band is twice width across. When a previous segment exists, a
     * joint piece is placed before the segment's own buffer.
     */
    fun bufferCalculation(
        width: Double,
        points: List<LatLng>
    ): Pair<List<LatLng>, List<Geometry>> {
        // One point has no direction to buffer along, so it is returned without geometry.
        if (points.size < 2) {
            return Pair(points, listOf())
        }
        val resGeom = mutableListOf<Geometry>()

        val resultGeom = BufferOp.bufferOp(
            LineString(
                CoordinateArraySequence(toMercator(points).toTypedArray()),
                geometryFactory
            ),
            width,
            bufferParamFlat
        )

        // The entry before the last is the previous closed segment, because the caller has already
        // opened this segment's slot.
        resultList.getOrNull(resultList.lastIndex - 1)?.let {
            val lineCoords = (toMercator(it.first[it.first.size - 2]))
            val lineCoords2 = (toMercator(it.first[it.first.size - 1]))
            // points[0] is the vertex shared with the previous segment, so points[1] is the first
            // point that bends away from it.
            val newCoord = toMercator(points[1])


            // Buffers the previous segment's last two points plus this segment's second point,
            // then subtracts both neighbouring buffers, leaving only the wedge that fills the gap
            // on the outside of the turn.
            val geometryResult =
                BufferOp.bufferOp(
                    LineString(
                        CoordinateArraySequence(
                            arrayOf(
                                lineCoords,
                                lineCoords2,
                                newCoord
                            )
                        ),
                        geometryFactory
                    ), width / 1, bufferParamFlat
                )
                    .difference(it.second.last())
                    .difference(resultGeom)

            resGeom.add(geometryResult)
        }

        // The segment's own buffer is added last, which the next segment's joint relies on when it
        // reads second.last().
        resGeom.add(resultGeom)

        return Pair(points, resGeom)
    }

    /**
     * Flat end caps stop each segment buffer exactly at its end points, with no rounded overhang
     * into the next segment.
     */
    val bufferParamFlat: BufferParameters by lazy {
        BufferParameters().apply { endCapStyle = BufferParameters.CAP_FLAT }
    }

    val bufferParamRound: BufferParameters by lazy {
        BufferParameters().apply { endCapStyle = BufferParameters.CAP_ROUND }
    }

    /**
     * Draws a geometry in green and files each resulting map polygon under settingsIndex;
     * collections are unpacked recursively, and only polygon exterior rings are drawn.
     */
    fun renderGeometries(geometry: Geometry, settingsIndex: Int) {
        when (geometry) {
            is GeometryCollection -> {
                for (i in 0 until geometry.numGeometries) {
                    val geom = geometry.getGeometryN(i)
                    renderGeometries(geom, settingsIndex)
                }
            }

            is org.locationtech.jts.geom.Polygon -> {
                // A ring needs more than one point to be drawn.
                if (geometry.exteriorRing.numPoints > 1) {
                    val colorModel = ColorModel.initializeColorModel(Color.GREEN)
                    val polygonOptions = PolygonOptions()
                        .fillColor(colorModel.fill)
                        .strokeColor(Color.TRANSPARENT)
                        .strokeWidth(2f)
                        .zIndex(5f)
                        .geodesic(true)
                        .addAll(
                            toLonLat(geometry.exteriorRing.coordinates.asList())
                        )
                    mMapStatesManager.getMap().let {
                        // A new bucket is appended only when none exists at that index, so
                        // settingsIndex must be at most polygons.size.
                        if (polygons.getOrNull(settingsIndex) == null) {
                            polygons.add(listOf())
                        }
                        // Stored buckets are read-only lists, so a copy with the new polygon
                        // replaces the old bucket.
                        val mutableList = polygons[settingsIndex].toMutableList()
                        val addPolygon = it.addPolygon(polygonOptions)
                        mutableList.add(addPolygon)
                        polygons[settingsIndex] = mutableList
                    }
                }

            }
        }

    }


}

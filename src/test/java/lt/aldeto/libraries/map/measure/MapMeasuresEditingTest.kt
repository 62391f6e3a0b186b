/*
 * Runs the map measure library against a real GoogleMap in a laid-out MapView. The adapter draws,
 * labels, selects and clusters the models, and the editors change them with undo and redo. The
 * small Model classes give each measure a fixed key and compute bounds from their points. Editors
 * write their changes back into those models, so the tests check the model lists as well as the
 * map objects. The adapter works through coroutine jobs on MainScope, so each test runs the main
 * looper in a bounded loop until the relevant job is done.
 */
package lt.aldeto.libraries.map.measure

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.View

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

import kotlin.math.roundToInt

import kotlinx.coroutines.MainScope

import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapter
import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled
import lt.aldeto.libraries.map.measure.measures.CircleMeasure
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.measures.POIMeasure
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.measures.edit.MapPOIEditor
import lt.aldeto.libraries.map.measure.measures.edit.MapPolygonEditorRulered
import lt.aldeto.libraries.map.measure.measures.edit.MapPolylineEditor
import lt.aldeto.libraries.map.measure.measures.edit.gesture.MarkerMovingFacade
import lt.aldeto.libraries.map.measure.models.CircleModelInterface
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.map.measure.models.POIModelInterface
import lt.aldeto.libraries.map.measure.models.PolygonModelInterface
import lt.aldeto.libraries.map.measure.models.PolylineModelInterface

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapMeasuresEditingTest {

    /**
     * Each model's key is also its label and summary key, so every adapter map is looked up by the
     * same string.
     */
    private abstract class Model(override val idKey: String) : MapModelInterface {
        abstract val points: List<LatLng>
        /**
         * The bounds cover every point the subclass lists; the builder throws when no point is
         * included.
         */
        override val bounds: LatLngBounds? get() = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
        override fun updateBounds() {}
        override val labelName: String? = idKey
        override val summaryKey: String? = idKey
        override val isClickable = true
        /**
         * The selection checks below expect a stroke width of 8 when selected and 4 otherwise, the
         * values kept here.
         */
        val strokeColor = Color.BLUE; val inactiveStrokeColor = Color.GRAY; val selectedStrokeColor = Color.WHITE
        val fillColor = Color.GREEN; val inactiveFillColor = Color.GRAY; val selectedFillColor = Color.YELLOW
        val strokeWidth = 4f; val selectedStrokeWidth = 8f
    }

    /**
     * The boundary is a closed ring, with the first point repeated at the end; the editor's
     * changes show up in this property.
     */
    private class Field(override var boundryCoordinates: List<LatLng>) : Model("field"), PolygonModelInterface {
        override val points get() = boundryCoordinates
        override val area = 0.0
        override var holes: List<List<LatLng>> = mutableListOf()
    }

    private class Line(override var polylineCoordinates: MutableList<LatLng>) : Model("line"), PolylineModelInterface {
        override val points get() = polylineCoordinates
        override val distance = 0.0
    }

    private class Round(override var centerCoordinates: LatLng?) : Model("circle"), CircleModelInterface {
        override var radius: Double? = 20.0
        /**
         * Two points 20 m from the center at bearings 45 and 225 degrees, so the bounds stretch
         * from south-west to north-east of the center.
         */
        override val points get() = listOf(45.0, 225.0).map { SphericalUtil.computeOffset(centerCoordinates, radius!!, it) }
    }

    private class Poi(override var location: LatLng?) : Model("poi"), POIModelInterface {
        /**
         * Needs a location: a Poi built with null has no points until one is placed.
         */
        override val points get() = listOf(location!!)
        override val icon: BitmapDescriptor? = null; override val iconInactive = icon; override val iconSelected = icon
    }

    private val rulerTexts = mutableListOf<String>()
    private val rulers = object : MapPolygonEditorRulered.RulerUnitsRenderInterface {
        override fun renderArea(area: Double) = "${area.roundToInt()} m2"
        // Each distance text is recorded so the test can check that an edge's length was drawn.
        override fun renderDistance(distance: Double) = "${distance.roundToInt()} m".also { rulerTexts.add(it) }
    }

    @Test
    fun showSelectAndEditMeasuresOnTheMap() {
        val map = newMap()
        val a = LatLng(54.9000, 23.9000)
        val b = LatLng(54.9000, 23.9020)
        val c = LatLng(54.9012, 23.9020)
        // At zoom 16, the field's 0.002 degrees of longitude (about 128 m at this latitude) are
        // drawn large on screen.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(54.9006, 23.9010), 16f))

        // show: the adapter draws one map object and one label per model
        val field = Field(mutableListOf(a, b, c, a))
        val line = Line(mutableListOf(LatLng(54.8995, 23.9000), LatLng(54.8995, 23.9020)))
        val adapter = MapMeasuresAdapterLabeled(RuntimeEnvironment.getApplication().assets, rulers)
        adapter.attachScope(MainScope())
        adapter.attachMap(map)
        adapter.attachClusterManager(RuntimeEnvironment.getApplication(), null)
        var loaded: Set<String> = emptySet()
        adapter.onAdapterUpdated = object : MapMeasuresAdapter.OnAdapterUpdateListener {
            override fun onUpdate(added: Map<String, MapModelInterface>, updated: Map<String, MapModelInterface>,
                                  removed: Map<String, MapModelInterface>) { loaded = added.keys }
        }
        adapter.setMeasures(listOf(field, line, Round(LatLng(54.9006, 23.9030)), Poi(LatLng(54.9010, 23.9005))))
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A null idleJob and a completed one both pass the != false check. pendingIdle must
            // also be clear, so the loop stops only once the work that follows the load is done,
            // or after 200 rounds of 20 ms.
            if (loaded.isNotEmpty() && adapter.idleJob?.isCompleted != false && !adapter.pendingIdle) break
            Thread.sleep(20)
        }
        // Each update replaces loaded with its added keys, so the last update must have added all
        // four models.
        assertEquals(setOf("field", "line", "circle", "poi"), loaded)
        // mMapMeasures maps each key to its drawn measure, whose map object exists once loading is
        // done.
        val polygon = (adapter.mMapMeasures["field"] as PolygonMeasure).mPolygon!!
        val polyline = (adapter.mMapMeasures["line"] as PolylineMeasure).mPolyline!!
        assertTrue(polygon.isVisible && polyline.isVisible && (adapter.mMapMeasures["circle"] as CircleMeasure).mCircle!!.isVisible)
        assertEquals(LatLng(54.9010, 23.9005), (adapter.mMapMeasures["poi"] as POIMeasure).poi!!.position)
        assertEquals(setOf("field", "line", "circle", "poi"), adapter.mMapLabels.keys)

        // select: a click selects one measure at a time and tells the listener
        var selection: List<MapMeasure<*>> = emptyList()
        adapter.mOnSelectionChanged = object : MapMeasuresAdapter.OnSelectionChanged {
            override fun onSelectionChanged(selectedMeasure: List<MapMeasure<*>>) { selection = selectedMeasure }
        }
        // Clicks are fed to the adapter directly. The polygon widens to the selected width of 8,
        // then returns to 4 when the polyline click selects the line instead.
        assertTrue(adapter.onPolygonClick(polygon))
        assertEquals(8f, polygon.strokeWidth)
        assertTrue(adapter.onPolylineClick(polyline))
        assertEquals(listOf(adapter.mMapMeasures["line"]), selection)
        assertEquals(4f, polygon.strokeWidth)

        // edit the field: rulers on every edge, move, add and delete vertices, undo
        val facade = MarkerMovingFacade(map)
        val editor = MapPolygonEditorRulered(adapter.mMapMeasures["field"] as PolygonMeasure, map, facade, rulers)
        editor.startEditing()
        // The ring a, b, c, a has three distinct vertices, so the editor makes three markers and
        // three edge rulers; the repeated closing point gets none.
        assertEquals(3, editor.boundaryMarkers.size)
        assertEquals(3, editor.boundaryDistances.size)
        assertTrue(rulerTexts.contains("${SphericalUtil.computeDistanceBetween(a, b).roundToInt()} m"))
        val d = LatLng(54.9015, 23.9025)
        // Clicking through the facade selects the marker. Marker 2 is c, which is then moved to d
        // while the closing a stays.
        facade.onMarkerClick(editor.boundaryMarkers[2])
        editor.moveSelectedMarkerToLocation(d)
        assertEquals(listOf(a, b, d, a), field.boundryCoordinates)
        // Mid marker 0 sits on edge a-b; turning it into a main marker adds a vertex, giving 4 + 1
        // = 5 points.
        facade.onMarkerClick(editor.boundaryMidMarkers[0])
        editor.convertSelectedMidMarkerToMainMarker()
        assertEquals(5, field.boundryCoordinates.size)
        // The selected point is the vertex just added, so removing it brings back a, b, d, a.
        editor.removeSelectedPoint()
        assertEquals(listOf(a, b, d, a), field.boundryCoordinates)
        // Undo reverts only the removal, which restores five points.
        editor.undo()
        assertEquals(5, field.boundryCoordinates.size)
        editor.endEditing()
        // Ending the edit makes the polygon clickable again for selection.
        assertTrue(polygon.isClickable)

        // edit the line: a point is added at the end and undone
        val lineEditor = MapPolylineEditor(adapter.mMapMeasures["line"] as PolylineMeasure, map, MarkerMovingFacade(map))
        lineEditor.startEditing()
        lineEditor.addPoint(LatLng(54.8990, 23.9030))
        // The map polyline is checked after the add and the model after the undo, so both must
        // follow the editor.
        assertEquals(3, polyline.points.size)
        lineEditor.undo()
        assertEquals(2, line.polylineCoordinates.size)
    }

    private fun newMap(): GoogleMap {
        val mapView = MapView(RuntimeEnvironment.getApplication())
        // onCreate must run before getMapAsync. Measuring and laying out at 1080 by 1920 gives the
        // map a size for camera moves.
        mapView.onCreate(null)
        mapView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        mapView.layout(0, 0, 1080, 1920)
        var googleMap: GoogleMap? = null
        mapView.getMapAsync { googleMap = it }
        // Runs the getMapAsync callback; if it never runs, the !! fails the test.
        shadowOf(Looper.getMainLooper()).idle()
        return googleMap!!
    }

    @Test
    fun fieldTooSmallToDrawIsClusteredAfterZoomingOut() {
        val map = newMap()
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(54.9006, 23.9010), 16f))
        val adapter = MapMeasuresAdapter()
        adapter.attachScope(MainScope())
        adapter.attachMap(map)
        adapter.attachClusterManager(RuntimeEnvironment.getApplication(), null)
        adapter.setMeasures(listOf(Field(mutableListOf(LatLng(54.9000, 23.9000), LatLng(54.9000, 23.9020), LatLng(54.9012, 23.9020)))))
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits only for the first load: up to 200 rounds of 20 ms until updateJob is done.
            if (adapter.updateJob?.isCompleted == true) break
            Thread.sleep(20)
        }
        // With 256-pixel tiles, one degree of longitude spans 256 × 2^10 / 360 ≈ 728 pixels at
        // zoom 10. The field's 0.002 degrees are therefore about 1.5 pixels here, against about 93
        // at zoom 16.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(54.9006, 23.9010), 10f))
        // The current idleJob is kept so the wait below can tell the job started by this
        // onCameraIdle call from an earlier one.
        val before = adapter.idleJob
        adapter.onCameraIdle()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.idleJob !== before && adapter.idleJob?.isCompleted == true && !adapter.pendingIdle) break
            Thread.sleep(20)
        }
        // At zoom 10 the field spans a few pixels: it is hidden and drawn as a cluster item instead.
        assertEquals(listOf(adapter.mMapMeasures["field"]), adapter.manager!!.algorithm.items.toList())
    }

    @Test
    fun poiUndoAndRedoStepThroughEveryPlacement() {
        val map = newMap()
        val model = Poi(null)
        // The POI starts without a location; each addPoint places it and counts as one undo step.
        val editor = MapPOIEditor(POIMeasure(model), map, MarkerMovingFacade(map))
        editor.startEditing()
        val p1 = LatLng(54.9000, 23.9000)
        val p2 = LatLng(54.9010, 23.9010)
        editor.addPoint(p1)
        editor.addPoint(p2)
        editor.addPoint(LatLng(54.9020, 23.9020))
        // Two undos from the third placement go back to the first, p1; one redo then moves forward
        // to p2.
        editor.undo()
        editor.undo()
        assertEquals(p1, model.location)
        editor.redo()
        assertEquals(p2, model.location)
    }
}

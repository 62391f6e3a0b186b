/*
 * Keeps a two-way map between map models and the measures drawn for them on a GoogleMap, and
 * clusters those measures with a ClusterManager. New measures come from the factory, are rendered,
 * and are shown only when their bounds meet the visible region. Clicks on markers, polygons and
 * polylines are resolved through the shape's tag back to a measure. The selection rule decides
 * whether the click changed the selection, and if so the selection listener is told. attachMap
 * must run before addMeasure or attachClusterManager, since both dereference mMap with !!.
 */
package lt.aldeto.libraries.map.measure.adapter

import android.annotation.SuppressLint
import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import java.util.concurrent.CancellationException
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import lt.aldeto.libraries.map.measure.adapter.clustering.CustomMarkerManager
import lt.aldeto.libraries.map.measure.adapter.clustering.NonHierarchicalDistanceAlgorithm
import lt.aldeto.libraries.map.measure.adapter.selection.SelectionRule
import lt.aldeto.libraries.map.measure.adapter.selection.SingleSelectionRule
import lt.aldeto.libraries.map.measure.measures.CircleMeasure
import lt.aldeto.libraries.map.measure.measures.DefaultMapMeasuresFactory
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.measures.MapMeasuresFactoryInterface
import lt.aldeto.libraries.map.measure.measures.POIMeasure
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.map.utils.BiDirectionMap
import lt.aldeto.libraries.map.utils.CalculationsHelper

@Deprecated(message = "Not sure if this still used")
class MapMeasuresAdapterV2 {

    /**
     * One-thread executor named MapAdapterUpdate, so coroutines launched by updateMeasures run one
     * at a time, off the main thread.
     */
    var adapterUpdateDispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor {
        Thread(it, "MapAdapterUpdate")
    }.asCoroutineDispatcher()

    var manager: ClusterManager<MapMeasure<*>>? = null

    var clusterClickListener: OnClusterClickListener? = null

    private var lastCameraZoom: Float = -1.0f
    /**
     * Each click handler passes the clicked measure to mapEntityClicked, and only a true result
     * triggers mOnSelectionChanged with getSelectedMeasures().
     */
    internal var mSelection: SelectionRule? = SingleSelectionRule()
    var mOnSelectionChanged: OnSelectionChanged? = null
    var scope: CoroutineScope? = null
    var updateJob: Job? = null
    var mMap: GoogleMap? = null
    /**
     * Keyed by model. The getMeasureBy and click methods look up with a shape's tag, so a shape is
     * found only when its tag is the model used as the key here.
     */
    var mMapMeasures: BiDirectionMap<MapModelInterface, MapMeasure<*>> = BiDirectionMap()
    var mMapMeasureFactory: MapMeasuresFactoryInterface = DefaultMapMeasuresFactory()
    var calculationsHelper = CalculationsHelper()
    var lastValidation = 0L
    var tileOverlay: TileOverlay? = null

    fun attachMap(map: GoogleMap, scope: CoroutineScope) {
        this.mMap = map
        this.scope = scope
    }

    /**
     * A model that already has a measure is ignored, so adding the same model twice draws nothing
     * new. The model's bounds must be non-null, because isFieldVisible dereferences them with !!.
     */
    fun addMeasure(models: MapModelInterface) {
        if (mMapMeasures[models] == null) {
            val projection = mMap!!.projection
            val visibleRegion = projection.visibleRegion
            // The measure is rendered first and then hidden unless its bounds intersect the
            // current visible region. It is stored only after rendering.
            mMapMeasureFactory.getNewMapMeasureInstance(models).apply {
                render(mMap!!, true)
                setVisible(isFieldVisible(models, projection, visibleRegion))
                mMapMeasures.put(models, this)
            }
        }
    }

    fun setMeasures(measureModels: List<MapModelInterface>) {


        // An update still running is cancelled before the cluster items are cleared, so it does
        // not keep working alongside the new set.
        if ( updateJob?.isActive == true ) {
            updateJob?.cancel(CancellationException("New set of measurements being set"))
        }

        manager?.clearItems()

    }

    fun updateMeasures(measureModels: List<MapModelInterface>) {
        updateJob = scope?.launch(adapterUpdateDispatcher) {
            val map = mMapMeasures.copy()
            // Matches each model against its rendered measure; the comparison result is not used
            for (mmi in measureModels) {
                val measure = map[mmi]
                if (measure != null) {
                    measure.mMapModel.idKey == mmi.idKey
                }
            }
        }
    }

    private fun isFieldVisible(
        it: MapModelInterface,
        projection: Projection,
        visibleRegion: VisibleRegion
    ): Boolean {
        // The field counts as visible when the model's bounds intersect the visible region; a null
        // bounds throws here.
        return CalculationsHelper().boundsIntersectsVisibleRegion(
            visibleRegion,
            it.bounds!!
        )
    }

    @SuppressLint("PotentialBehaviorOverride")
    fun attachClusterManager(context: Context, googleMarkerListener: GoogleMap.OnMarkerClickListener) {
        // Uses mMap with !!, so attachMap must have run. The marker manager gets
        // googleMarkerListener as its listener.
        manager = ClusterManager(
            context,
            mMap!!,
            CustomMarkerManager(mMap!!).apply {
                listener = googleMarkerListener
            }
        )

        val clusterRenderer =  object: DefaultClusterRenderer<MapMeasure<*>>(context, mMap, manager) {


            val myBuckets = intArrayOf( 1, 2, 3,4,5,6,7,8,9,10, 20, 40, 50, 100, 200, 500, 1000)

            // Cluster sizes up to 10 are shown exactly, and larger ones round down to the last
            // bucket they reach. For example, size 7 stops at i=6 (7 < 8) and returns 7, size 15
            // returns 10, size 45 returns 40, and size 1500 falls past the loop and returns 1000.
            override fun getBucket(cluster: Cluster<MapMeasure<*>>): Int {
                val buckets: IntArray = myBuckets

                val size = cluster.size
                if (size <= buckets[0]) {
                    return size
                }

                for (i in 0 until  buckets.size-1) {
                    if (size < buckets[i + 1]) {
                        return buckets[i]
                    }
                }
                return myBuckets[myBuckets.size-1]

            }
        }

        // Builds bounds from the corners of each item's model bounds, or from its position when
        // the bounds are null. More than one item reports those bounds, and exactly one reports
        // that item. Returning true consumes the click.
        manager?.setOnClusterClickListener {

            val builder = LatLngBounds.Builder()
            for (item in it.items) {
                // Extend the bounds to include each marker's position
                item.mMapModel.bounds?.let { itbounds ->
                    builder.include(itbounds.southwest)
                    builder.include(itbounds.northeast)
                } ?: item.position.let {  position ->
                    builder.include(position)
                }

            }

            if (it.items.size > 1) {
                clusterClickListener?.onClusterClicked(builder.build())
            } else if (it.items.size == 1) {
                clusterClickListener?.onClusterItemClicked(it.items.elementAt(0))

            }

            true
        }

        // Consumes single-item clicks after forwarding them to clusterClickListener.
        manager?.setOnClusterItemClickListener {
            clusterClickListener?.onClusterItemClicked(it)
            true
        }

        // With a minimum of 0, no cluster is small enough to be drawn as separate markers instead.
        clusterRenderer.minClusterSize = 0

        val algorithm = NonHierarchicalDistanceAlgorithm<MapMeasure<*>>()
        // Distance limit of 60 handed to the clustering algorithm for grouping items; the
        // algorithm and renderer replace the manager's defaults.
        algorithm.maxDistanceBetweenClusteredItems = 60
        manager?.algorithm = algorithm
        manager?.renderer = clusterRenderer

    }

    /**
     * Stores the current zoom, then forwards the idle event so the cluster manager can recluster
     * for the new camera.
     */
    fun onCameraIdle() {
        mMap?.let {
            lastCameraZoom = it.cameraPosition.zoom
            val projection = mMap!!.projection
            val visibleRegion = projection.visibleRegion
        }
        manager?.onCameraIdle()
    }


    fun invalidateVisibleFields() {
        // Does nothing at zoom 12 or below, or with no map, where zoom is treated as 0. It also
        // skips calls under 200 ms apart: a call at 1000 ms followed by one at 1150 ms returns
        // early on the second.
        if ((mMap?.cameraPosition?.zoom ?: 0f) <= 12f) return

        if ((System.currentTimeMillis() - lastValidation) < 200L) return

        lastValidation = System.currentTimeMillis()

        mMap?.projection?.visibleRegion
    }

    /**
     * Unknown models are a no-op. Otherwise the measure's shapes are taken off the map before the
     * entry is dropped.
     */
    fun removeFromMap(measure: MapModelInterface) {
        mMapMeasures[measure]?.let { it ->
            it.removeFromMap()
            mMapMeasures.remove(measure)
        }
    }

    fun renderMeasures() {
    }


    fun getBounds(boundsReady: (bounds: LatLngBounds?) -> Unit) {

        val builder = LatLngBounds.builder()

        boundsReady(null)
    }


    /**
     * A null shape, a tag that is not a key, or a measure of another subtype all give null through
     * the safe cast.
     */
    fun getMeasureByPolygon(polygon: Polygon?): PolygonMeasure? {
        return polygon?.let { polygon ->
            mMapMeasures[polygon.tag] as? PolygonMeasure
        }
    }

    fun getMeasureByCircle(circle: Circle?): CircleMeasure? {
        return circle?.let { circle ->
            mMapMeasures[circle.tag] as? CircleMeasure
        }
    }

    fun getMeasureByPolyline(polyline: Polyline?): PolylineMeasure? {
        return polyline?.let { polyline ->
            mMapMeasures[polyline.tag] as? PolylineMeasure
        }
    }

    fun getMeasureByMarker(marker: Marker?): POIMeasure? {
        return marker?.let { marker ->
            mMapMeasures[marker.tag] as? POIMeasure
        }
    }


    /**
     * A null marker or an untagged one gives false. The return value tells the map whether the
     * click was consumed.
     */
    fun onMarkerClick(marker: Marker?): Boolean {
        // Get the Map Model for the tag
        val mapModel = marker?.tag
        val clickEvents = marker?.let { mMapMeasures[mapModel] }?.let { mSelection?.mapEntityClicked(it) } ?: false

        if ( clickEvents ) {
            mOnSelectionChanged?.onSelectionChanged(mSelection?.getSelectedMeasures() ?: emptyList())
        }
        return clickEvents
    }

    fun onPolygonClick(polygon: Polygon): Boolean {
        val mapModel = polygon.tag
        val clickEvents = mMapMeasures[mapModel]?.let { mSelection?.mapEntityClicked(it) } ?: false
        if (clickEvents) {
            mOnSelectionChanged?.onSelectionChanged(mSelection?.getSelectedMeasures() ?: emptyList())
        }
        return clickEvents
    }

    /**
     * The polyline must be non-null, because the !! throws otherwise; apart from that it behaves
     * like onPolygonClick.
     */
    fun onPolylineClick(polyline: Polyline?): Boolean {
        // Get the Map Model for the tag
        val mapModel = polyline!!.tag
        val clickEvents = mMapMeasures[mapModel]?.let { mSelection?.mapEntityClicked(it) } ?: false

        if (clickEvents) {
            mOnSelectionChanged?.onSelectionChanged(mSelection?.getSelectedMeasures() ?: emptyList())
        }
        return clickEvents
    }


    /**
     * Receives the full current selection after a click changes it, or an empty list when there is
     * no selection rule.
     */
    interface OnSelectionChanged {
        fun onSelectionChanged(selectedMeasure: List<MapMeasure<*>>)
    }

    /**
     * Implemented by the caller of attachClusterManager to react to clicks on clusters and on
     * single clustered measures.
     */
    interface OnClusterClickListener {
        fun onClusterClicked(bounds: LatLngBounds)
        fun onClusterItemClicked(measure: MapMeasure<*>)
    }
}

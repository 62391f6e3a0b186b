/*
 * Keeps Google Maps shapes and markers ("measures") in step with a list of models, keyed by each
 * model's idKey, and routes clicks on them to a selection rule. setMeasures hands each new list to
 * a loader on a one-thread dispatcher and keeps only the newest list while a load runs. When that
 * job ends, onCameraIdle reclassifies every measure on another one-thread dispatcher, then applies
 * the result on the main thread. In that main-thread step, small measures are handed to the
 * ClusterManager. mMapMeasures and mMeasureModels are shared by the main thread and both workers,
 * and attachMap and attachScope must be called before rendering or loading.
 */
package lt.aldeto.libraries.map.measure.adapter

import android.content.Context
import android.util.Log

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.clustering.ClusterManager

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lt.aldeto.libraries.map.measure.adapter.clustering.CustomClusterRenderer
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
import lt.aldeto.libraries.map.utils.CalculationsHelper
import lt.aldeto.libraries.map.utils.ReplacementBlockingQueue

open class MapMeasuresAdapter {

    /**
     * Null until attachMap. attachClusterManager, renderMeasure and renderMeasures dereference it
     * with !!, so the map must be attached first.
     */
    var mMap: GoogleMap? = null
    /**
     * Null until attachClusterManager. Every use goes through ?., so without it nothing is
     * clustered.
     */
    var manager: ClusterManager<MapMeasure<*>>? = null
    /**
     * Time in milliseconds of the last invalidateVisibleFields pass, used to run at most one pass
     * every 200 ms.
     */
    var lastValidation: Long = 0

    var clusterClickListener: OnClusterClickListener? = null

    /**
     * When null, the click handlers always return false and never change the selection.
     */
    internal var mSelection: SelectionRule? = SingleSelectionRule()         // how should this adapter handle map entity selection
    var mOnSelectionChanged: OnSelectionChanged? = null     // triggered when selection changes

    /**
     * Lookups by a shape's tag go through this map, so each tag must be the model whose idKey the
     * measure was stored under.
     */
    var mMapMeasures = HashMap<String, MapMeasure<*>>()      // all Polygon / POI Measures on the map : ID key : Measure
    /**
     * Null until models are supplied. attachMap renders only when it is set, and
     * removeFromMap(MapModelInterface) removes from it by equality.
     */
    var mMeasureModels: MutableList<MapModelInterface>? = null
    var mMapMeasureFactory: MapMeasuresFactoryInterface = DefaultMapMeasuresFactory()
    var calculationsHelper: CalculationsHelper = CalculationsHelper()

    /**
     * One core and one maximum thread, so setMeasures loads run one at a time. Tasks waiting for
     * that thread sit in a ReplacementBlockingQueue.
     */
    var dispatcherSetMeasures: ExecutorCoroutineDispatcher = ThreadPoolExecutor(
        1, 1, 0L, TimeUnit.MILLISECONDS, ReplacementBlockingQueue<Runnable>())
        .asCoroutineDispatcher()

    /**
     * A separate one-thread executor, so a camera-idle pass and a measure load can run at the same
     * time without queuing behind each other.
     */
    var dispatcherCameraIdle: ExecutorCoroutineDispatcher = ThreadPoolExecutor(
        1, 1, 0L, TimeUnit.MILLISECONDS, ReplacementBlockingQueue<Runnable>())
        .asCoroutineDispatcher()

    /**
     * While this job is unfinished, setMeasures only records the list in pendingMeasures.
     */
    var updateJob: Job? = null

    /**
     * Newest list received during a running load. An older pending list is logged and overwritten,
     * never loaded.
     */
    var pendingMeasures: List<MapModelInterface>? = null

    /**
     * Must be set through attachScope before onCameraIdle or setMeasures run, or reading it throws
     * UninitializedPropertyAccessException. isScopeInitialized lets callers check first.
     */
    lateinit var scope: CoroutineScope

    var onAdapterUpdated: OnAdapterUpdateListener? = null

    /**
     * While this job is unfinished, onCameraIdle only sets pendingIdle.
     */
    var idleJob: Job? = null

    var lastCameraZoom : Float = - 1F


    interface OnAdapterUpdateListener {
        fun onUpdate(added: Map<String, MapModelInterface>,
                     updated: Map<String, MapModelInterface>,
                     removed: Map<String, MapModelInterface>)
    }

    /**
     * onClusterClicked gets the box around every item of a multi-item cluster.
     * onClusterItemClicked gets a single item, whether it was tapped directly or is the only item
     * in a cluster.
     */
    interface OnClusterClickListener {
        fun onClusterClicked(bounds: LatLngBounds)
        fun onClusterItemClicked(measure: MapMeasure<*>)
    }

    interface OnSelectionChanged {
        fun onSelectionChanged(selectedMeasure: List<MapMeasure<*>>)
    }

    /**
     * Passed to render for each new measure, so measures created after setAllFieldsActive match
     * the current state.
     */
    protected var fieldsActive: Boolean = true

    var loadChunkSize = 50
    var loadPauseBetweenChunks = 50L

    /**
     * Needs mMap to be set. It wires the caller's marker listener into a CustomMarkerManager,
     * builds the ClusterManager on top of it, and installs the click handlers, the renderer and a
     * distance algorithm with a limit of 60.
     */
    open fun attachClusterManager(context: Context, googleMarkerListener: GoogleMap.OnMarkerClickListener?) {

        val customMarkerManager = CustomMarkerManager(mMap!!)
        customMarkerManager.listener = googleMarkerListener

        //Initialize the manager with the context and the map.
        manager = ClusterManager(context, mMap!!,customMarkerManager)

        val customClusterRenderer = CustomClusterRenderer<MapMeasure<*>>(context, mMap, manager!!)

        manager?.setOnClusterClickListener { cluster ->

            val builder = LatLngBounds.Builder()
            // A model with bounds adds both corners to the box, and a point model adds its
            // position. A cluster of a 2 km field and one marker therefore gives a box spanning
            // the field's corners and the marker.
            for (adapterItem in cluster.items) {
                val bounds = adapterItem.mMapModel.bounds
                if (bounds != null) {
                    builder.include(bounds.southwest)
                    builder.include(bounds.northeast)
                } else {
                    builder.include(adapterItem.position)
                }
            }

            // A cluster with zero items reports nothing but still consumes the click.
            if (cluster.items.size > 1) {
                clusterClickListener?.onClusterClicked(builder.build())
            } else {
                if (cluster.items.size == 1) {
                    clusterClickListener?.onClusterItemClicked(cluster.items.elementAt(0))
                }
            }

            // Returning true consumes the click, so the map's default marker handling does not
            // run.
            true
        }

        manager?.setOnClusterItemClickListener { adapterItem ->
            clusterClickListener?.onClusterItemClicked(adapterItem)
            true
        }

        customClusterRenderer.minClusterSize = 0


        val algorithm: NonHierarchicalDistanceAlgorithm<MapMeasure<*>> = NonHierarchicalDistanceAlgorithm()
        algorithm.maxDistanceBetweenClusteredItems = 60
        manager?.algorithm = algorithm


        manager?.renderer = customClusterRenderer
    }

    /**
     * If models were supplied before the map, they are drawn now.
     */
    fun attachMap(map: GoogleMap) {
        this.mMap = map

        if (mMeasureModels != null) {
            renderMeasures()
        }
    }

    fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * The callback runs synchronously. boundsIncluded grows by 2 per model with bounds, so a
     * single such model already allows build(). With no bounded model, null is passed, which
     * avoids calling build() on an empty builder, since that throws. Example: of three models only
     * one has bounds, so the count is 2 and the result is that model's box.
     */
    open fun getBounds(boundsReady: (LatLngBounds?) -> Unit) {
        val bounds = LatLngBounds.builder()

        var boundsIncluded = 0L
        var boundsToBuild = false

        mMeasureModels?.forEach {
            val modelBounds = it.bounds
            if (modelBounds != null) {
                bounds.include(modelBounds.northeast)
                bounds.include(modelBounds.southwest)

                boundsIncluded += 2

                if (boundsIncluded > 1)  {
                    boundsToBuild = true
                }
            }
        }

        boundsReady.invoke(if (boundsToBuild) bounds.build() else null)
    }

    /**
     * The tag must be a MapModelInterface, because the unchecked cast throws otherwise. The as?
     * gives null when no measure has that key or the measure is of another type. The same holds
     * for the three lookups below.
     */
    open fun getMeasureByCircle(circle: Circle): CircleMeasure? {
        return mMapMeasures[(circle.tag as MapModelInterface).idKey] as? CircleMeasure
    }

    open fun getMeasureByMarker(marker: Marker): POIMeasure? {
        return mMapMeasures[(marker.tag as MapModelInterface).idKey] as? POIMeasure
    }

    open fun getMeasureByPolygon(polygon: Polygon): PolygonMeasure? {
        return mMapMeasures[(polygon.tag as MapModelInterface).idKey] as? PolygonMeasure
    }

    open fun getMeasureByPolyline(polyline: Polyline): PolylineMeasure? {
        return mMapMeasures[(polyline.tag as MapModelInterface).idKey] as? PolylineMeasure
    }

    /**
     * Does nothing at zoom 12 or below, and runs at most once per 200 ms. Example: calls at 0, 150
     * and 250 ms run at 0 and 250. Only models with bounds are toggled.
     */
    open fun invalidateVisibleFields() {

        val cameraZoom = mMap?.cameraPosition?.zoom ?: 0F

        if (cameraZoom <= 12f) {
            return
        }

        if (System.currentTimeMillis() - lastValidation < 200) {
            return
        }

        lastValidation = System.currentTimeMillis()
        mMap?.let {
            val projection = it.projection
            val vr = projection.visibleRegion

            mMeasureModels?.forEach { mapModel ->
                if (mapModel.bounds != null) {
                    val measure = mMapMeasures[mapModel.idKey]
                    measure?.setVisible(isFieldVisible(mapModel, projection, vr))
                }
            }
        }
    }

    /**
     * A model without bounds counts as not visible. Otherwise calculationsHelper decides whether
     * its bounds intersect the visible region.
     */
    protected fun isFieldVisible(it: MapModelInterface, projection: Projection, visibleRegion: VisibleRegion): Boolean {
        if (it.bounds == null) {
            return false
        }

        return calculationsHelper.boundsIntersectsVisibleRegion(visibleRegion, it.bounds!!)
    }

    fun isScopeInitialized() = ::scope.isInitialized

    /**
     * Camera and projection are read on the calling thread, and only the classification runs on
     * dispatcherCameraIdle. If a pass is still running, the request is folded into pendingIdle,
     * and the completion handler starts one more pass.
     */
    open fun onCameraIdle() {

        if (idleJob?.isCompleted == false) {
            // previous still ongoing, we will do another 1 after previous is complete
            pendingMeasures?.let {
                Log.e("MAP_LIB", "UPDATE CONSUMED: ${it.size}")
            }
            pendingIdle = true
            return
        }

        pendingIdle = false

        mMap?.let { map ->

            val cameraZoom = map.cameraPosition.zoom
            val projection = map.projection
            val visibleRegion = projection.visibleRegion

             idleJob = scope.launch(dispatcherCameraIdle) {

                val newVisibleFields = ArrayList<MapMeasure<*>>()
                val newHiddenFields = ArrayList<MapMeasure<*>>()

                val _fieldsForClustering = ArrayList<MapMeasure<*>>()

                val _algoItems = ArrayList<MapMeasure<*>>()

                val itemsToCluster = LinkedHashMap<String, MapMeasure<*>>()

                 mMeasureModels?.forEach { mapModel ->
                    val boundsBySize = mapModel.bounds?.let {
                        calculationsHelper.getBoundsByTilePixels(it, cameraZoom)
                    }

                    // Every branch below classifies a model only when a measure exists for its
                    // key. Models not yet rendered are skipped.
                    val measure: MapMeasure<*>? = mMapMeasures[mapModel.idKey]

                    // check if should remove / add
                    if (boundsBySize!=null && boundsBySize > 10) {
                        // big enough, display it
                        if (isFieldVisible(mapModel, projection, visibleRegion)) {
                            // check visiblity only if it's viable big
                            measure?.let {
                                newVisibleFields.add(it)
                            }
                        } else {
                            // hide because it's outside the visible region
                            measure?.let {
                                newHiddenFields.add(it)
                            }
                        }
                    } else if (boundsBySize!=null && boundsBySize <= 10) {
                        // remove because is to small
                        measure?.let {
                            newHiddenFields.add(it)
                        }
                    } else {
                        if (isFieldVisible(mapModel, projection, visibleRegion)) {
                            measure?.let {
                                newVisibleFields.add(it)
                            }
                        } else {
                            // hide because it's outside the visible region
                            measure?.let {
                                newHiddenFields.add(it)
                            }
                        }
                    }

                    // Measures of 10 pixels or less are collected for the cluster manager. Larger
                    // ones are only recorded in itemsToCluster.
                    if (
                        boundsBySize != null && boundsBySize <= 10
                    ) {
                        // small enough to be clustered
                        measure?.let {
                            _fieldsForClustering.add(it)
                            itemsToCluster[it.mMapModel.idKey] = measure
                        }
                    } else if (
                        boundsBySize != null && boundsBySize > 10
                    ) {
                        measure?.let {
                            _algoItems.add(it)
                            itemsToCluster[it.mMapModel.idKey] = measure
                        }
                    }

                }

                 manager?.algorithm?.items?.toList()?.forEach {

                    if (itemsToCluster[it.mMapModel.idKey] == null) {
                        // means that this is already on map, can cluster it or bring back into list.
                        _algoItems.add(it)

                    }
                }



                // Map objects are changed on the main thread. Because this is a child of idleJob,
                // idleJob completes only after these updates finish, so a pending rerun sees them
                // applied.
                launch(Dispatchers.Main) {

                    // 1. Process newly visible fields
                    newVisibleFields.forEach { field ->
                        field.setVisible(true)
                    }

                    // 2. Hide fields that are no longer visible
                    newHiddenFields.forEach { field ->
                        field.setVisible(false)
                    }

                    // The manager ends with exactly this pass's small measures. Items from earlier
                    // passes are dropped before cluster() redraws.
                    manager?.clearItems()
                    manager?.addItems(_fieldsForClustering)
                    manager?.cluster()

                }

            }
            // The handler may run off the main thread, hence the Main relaunch. Example: three
            // idle events during one pass set pendingIdle three times and cause a single rerun.
            idleJob?.invokeOnCompletion {
                if (pendingIdle) {
                    scope.launch(Dispatchers.Main) {
                        onCameraIdle()
                    }
                }
            }
        }
    }

    /**
     * True when an idle event arrived while idleJob was running.
     */
    var pendingIdle = false




    /**
     * Returns false when the tag's key has no measure or mSelection is null. Otherwise it returns
     * whether the rule changed the selection, and the listener receives the full current selection
     * only on a change. The polygon and polyline handlers below follow the same steps.
     */
    open fun onMarkerClick(marker: Marker): Boolean {
        val adapterModel = mMapMeasures[(marker.tag as MapModelInterface).idKey]
        var mSelectionChanged = adapterModel?.let {
            mSelection?.mapEntityClicked(it)
        } ?: return false

        if (mSelectionChanged) {
            mOnSelectionChanged?.let {
                it.onSelectionChanged(mSelection?.getSelectedMeasures() ?: emptyList())
            }
        }

        return mSelectionChanged
    }

    open fun onPolygonClick(polygon: Polygon): Boolean {
        val adapterModel = mMapMeasures[(polygon.tag as MapModelInterface).idKey]
        var mSelectionChanged = adapterModel?.let {
            mSelection?.mapEntityClicked(it)
        } ?: return false

        if (mSelectionChanged) {
            mOnSelectionChanged?.let {
                it.onSelectionChanged(mSelection?.getSelectedMeasures() ?: emptyList())
            }
        }

        return mSelectionChanged
    }

    open fun onPolylineClick(polyline: Polyline): Boolean {
        val adapterModel = mMapMeasures[(polyline.tag as MapModelInterface).idKey]
        var mSelectionChanged = adapterModel?.let {
            mSelection?.mapEntityClicked(it)
        } ?: return false

        if (mSelectionChanged) {
            mOnSelectionChanged?.let {
                it.onSelectionChanged(mSelection?.getSelectedMeasures() ?: emptyList())
            }
        }

        return mSelectionChanged
    }

    /**
     * Takes the measure off the map and out of the cluster manager, but leaves its entries in
     * mMapMeasures and mMeasureModels.
     */
    protected open fun removeFromMap(item: MapMeasure<*>) {
        manager?.removeItem(item)
        item.removeFromMap()
    }

    /**
     * Does nothing for an unknown idKey. Otherwise it drops the measure from the map, the cluster
     * manager and both collections.
     */
    open fun removeFromMap(measure: MapModelInterface) {
        mMapMeasures[measure.idKey]?.let { _measure ->
            _measure.removeFromMap()

            manager?.removeItem(_measure)

            mMapMeasures.remove(measure.idKey)
            mMeasureModels?.remove(measure)
        }
    }

    /**
     * Renders one model like one step of renderMeasures, with the selected flag set before render,
     * but never calls cluster(). The caller must recluster.
     */
    open fun renderMeasure(
        projection: Projection,
        visibleRegion: VisibleRegion,
        cameraZoom: Float,
        mapModel: MapModelInterface,
        selected: Boolean
    ) {
        // Create the new measure
        val measure: MapMeasure<*> = mMapMeasureFactory.getNewMapMeasureInstance(mapModel)
        measure.isMeasureSelected = selected
        measure.render(mMap!!, fieldsActive)

        val isFieldVisible = isFieldVisible(mapModel, projection, visibleRegion)

        // At zoom 12 or below every new measure starts hidden. Above it, visibility follows the
        // region test.
        measure.setVisible(if (cameraZoom > 12) isFieldVisible else false)

        // add to map for later reference
        mMapMeasures[mapModel.idKey] = measure

        // Example: at zoom 10, a model with bounds outside the view is hidden and added to the
        // manager, while one inside the view is hidden and not added.
        if (cameraZoom <= 12 && !isFieldVisible && measure.mMapModel.bounds != null) {
            manager?.addItem(measure)
        }
    }

    /**
     * Needs mMap. It clears the manager, creates a measure for every model, stores it under its
     * idKey and clusters once at the end.
     */
    open fun renderMeasures() {

        mMeasureModels?.let {
            val projection = mMap!!.projection
            val visibleRegion = projection.visibleRegion

            manager?.clearItems()

            val cameraZoom = mMap!!.cameraPosition.zoom

            it.forEach { mapModel ->

                // Create the new measure
                val measure: MapMeasure<*> = mMapMeasureFactory.getNewMapMeasureInstance(mapModel)
                measure.render(mMap!!, fieldsActive)

                val isFieldVisible = isFieldVisible(mapModel, projection, visibleRegion)

                measure.setVisible(if (cameraZoom > 12) isFieldVisible else false)

                // add to map for later reference
                mMapMeasures[mapModel.idKey] = measure

                if (cameraZoom <= 12 && !isFieldVisible && measure.mMapModel.bounds != null) {
                    manager?.addItem(measure)
                }
            }

            manager?.cluster()

        }

    }

    /**
     * Updates the flag for later renders and every measure already stored.
     */
    fun setAllFieldsActive(active: Boolean) {
        fieldsActive = active
        mMapMeasures.forEach { (_, measure) ->
            measure.setActive(active)
        }
    }

    /**
     * Example: lists A, B and C arrive while A loads. B is kept, then logged and replaced by C,
     * and C loads after A.
     */
    open fun setMeasures(measureModels: List<MapModelInterface>) {

        if (updateJob?.isCompleted == false) {
            pendingMeasures?.let {
                Log.e("MAP_LIB", "UPDATE CONSUMED: ${it.size}")
            }
            pendingMeasures = measureModels
            return
        }

        pendingMeasures = null

        updateJob = scope.launch(dispatcherSetMeasures) {
            // Diffs the list against the measures on the map and loads the changes in slices of
            // loadChunkSize (MapMeasuresAdapterSetMeasures.kt).
            setMeasures(this@MapMeasuresAdapter, measureModels)
        }

        // Runs however the job ends. The pending list is relaunched on Main, and a camera-idle
        // pass always follows so visibility and clustering reflect the new set.
        updateJob?.invokeOnCompletion {

            pendingMeasures?.let {
                scope.launch(Dispatchers.Main) {
                    setMeasures(it)
                }
            }

            scope.launch(Dispatchers.Main) {
                onCameraIdle()
            }

        }
    }
}

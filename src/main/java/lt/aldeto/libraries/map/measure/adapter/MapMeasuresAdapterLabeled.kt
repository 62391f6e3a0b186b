/*
 * Draws a text label as a map marker for each polygon, circle, point-of-interest and polyline
 * measure, and hides or shows those labels as the camera moves. The rendering paths
 * (renderMeasures, renderMeasure, renderLabels) build a measure instance for each model and pass
 * it to renderLabel. renderLabel drops any old marker under the same idKey, calls the add method
 * for the model's shape, and records the new marker in mMapLabels and its pixel width in
 * mMapLabelWidths. onCameraIdle takes a copy of the width map, decides on a one-thread background
 * dispatcher which labels fit on screen, then applies the changes on the main thread.
 */
package lt.aldeto.libraries.map.measure.adapter

import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.SphericalUtil
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.models.CircleModelInterface
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.map.measure.models.POIModelInterface
import lt.aldeto.libraries.map.measure.models.PolygonModelInterface
import lt.aldeto.libraries.map.measure.models.PolylineModelInterface
import lt.aldeto.libraries.map.utils.RenderingHelper
import lt.aldeto.libraries.map.utils.ReplacementBlockingQueue
import lt.aldeto.libraries.map.utils.px

/**
 * Both label fonts are loaded from the given assets while the object is built. unitRenderer is
 * passed to the polygon, circle and polyline label builders, which use it to format area or
 * distance.
 */
open class MapMeasuresAdapterLabeled(assets: AssetManager, val unitRenderer: RenderingHelper.RulerUnitsRenderInterface) : MapMeasuresAdapter() {

    /**
     * Equality looks only at the marker, so two pairs holding the same marker are equal even when
     * their width or visible values differ.
     */
    class LabelPair(val marker: Marker, val width: Int, var visible: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (other == null || other !is LabelPair)
                return false

            return this.marker == other.marker
        }
    }

    /**
     * If the map is null, the scope is not initialized, or the value is unchanged, the setter only
     * stores the value. Turning labels off removes them before the flag changes. Turning them on
     * stores the flag first, because renderLabel reads it when it picks a label type.
     */
    var labelEnabled = true
        set(value) {

            if (this.mMap != null && isScopeInitialized() && value != field) {
                if (!value) {
                    removeLabels()
                    field = value
                } else {
                    field = value
                    renderLabels()
                }
            } else {
                field = value
            }
        }

    /**
     * Same pattern as labelEnabled. Turning this off removes the labels of every shape, not only
     * polygons. Turning it on re-renders every shape whose flags are still on.
     */
    var polygonLabelEnabled = true
        set(value) {
            if (this.mMap != null && isScopeInitialized() && value != field) {
                if (!value) {
                    removeLabels()
                    field = value
                } else {
                    field = value
                    renderLabels()
                }
            } else {
                field = value
            }
        }

    /**
     * Same pattern as polygonLabelEnabled: turning it off clears all labels, and turning it on
     * re-renders all enabled label types.
     */
    var circleLabelEnabled = true
        set(value) {
            if (this.mMap != null && isScopeInitialized() && value != field) {
                if (!value) {
                    removeLabels()
                    field = value
                } else {
                    field = value
                    renderLabels()
                }
            } else {
                field = value
            }
        }

    /**
     * Same pattern as the other label flags. Turning it off clears all labels, whatever shape they
     * belong to.
     */
    var poiLabelEnabled = true
        set(value) {
            if (this.mMap != null && isScopeInitialized() && value != field) {
                if (!value) {
                    removeLabels()
                    field = value

                } else {
                    field = value
                    renderLabels()
                }
            } else {
                field = value
            }
        }
    /**
     * Same pattern as the other label flags. Turning it off clears all labels, and turning it on
     * calls renderLabels.
     */
    var polylineLabelEnabled = true
        set(value) {
            if (this.mMap != null && isScopeInitialized() && value != field) {
                if (!value) {
                    removeLabels()
                    field = value

                } else {
                    field = value
                    renderLabels()
                }
            } else {
                field = value
            }
        }


    /**
     * Stored as the marker's tag by every add method. renderLabel reads width back from it when it
     * builds the LabelPair.
     */
    class LabelTag(val width: Int, val measure: MapModelInterface)

    /**
     * Holds one label marker for each model idKey. renderLabel and the removal methods keep it in
     * step with mMapLabelWidths.
     */
    var mMapLabels: HashMap<String, Marker> = HashMap()
    /**
     * Has the same keys as mMapLabels. onCameraIdle iterates a copy of it to decide visibility.
     */
    var mMapLabelWidths: HashMap<String, LabelPair> = HashMap()


    /**
     * With one core thread and one maximum thread, visibility passes launched from onCameraIdle
     * run one at a time.
     */
    var asyncDispatcher = ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            ReplacementBlockingQueue<Runnable>()
    ).asCoroutineDispatcher()


    var renderingHelper: RenderingHelper = RenderingHelper()
    val labelPaint: RenderingHelper.PaintSet

    init {

        val labelFill = Paint()
        val labelOutline = Paint()

        val labelFillField = Paint()
        val labelOutlineField = Paint()

        val robotoRegular = Typeface.createFromAsset(assets, "fonts/roboto_400_regular.ttf")
        val robotoMedium = Typeface.createFromAsset(assets, "fonts/roboto_500_medium.ttf")


        // Labels for the general measures use 16 px text, while the field paints use the smaller
        // 13 px size.
        val noneFarmLabelSize = 16.px
        val fieldFarmLabelSize = 13.px

        labelFill.apply{
            style = Paint.Style.FILL
            strokeWidth = 3f
            color = Color.WHITE
            textSize = noneFarmLabelSize.toFloat()
            typeface = robotoMedium
        }

        // The outline paint fills and strokes in black with a wider 8 px stroke, so the white fill
        // drawn over it appears with a dark border.
        labelOutline.apply{
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 8f
            color = Color.BLACK
            textSize = noneFarmLabelSize.toFloat()
            typeface = robotoMedium
        }

        labelFillField.apply{
            style = Paint.Style.FILL
            strokeWidth = 3f
            color = Color.WHITE
            textSize = fieldFarmLabelSize.toFloat()
            typeface = robotoRegular
        }

        labelOutlineField.apply{
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 8f
            color = Color.BLACK
            textSize = fieldFarmLabelSize.toFloat()
            typeface = robotoRegular
        }

        // The paints are passed in this order: fill, outline, field fill, field outline.
        this.labelPaint = RenderingHelper.PaintSet(labelFill, labelOutline, labelFillField, labelOutlineField)
    }

    /**
     * Returns null when the model has no bounds or the map is null. In the pair from the rendering
     * helper, first is the label width in pixels and second is the marker options. A z-index of 2
     * keeps the label above lower-indexed overlays.
     */
    fun addLabelPolygon(isFieldVisible: Boolean, zoomLevel: Float, measure: MapMeasure<out PolygonModelInterface>): Marker? {

        var result: Marker? = null
        if (measure.mMapModel.bounds != null) {

            val farmLabelOptionsPair = renderingHelper.getFieldLabelOptions(
                    zoomLevel,
                    measure.mMapModel.bounds!!,
                    measure.mMapModel.labelName,
                    measure.mMapModel.area,
                    measure.position,
                    unitRenderer,
                    labelPaint = labelPaint
            )
            if (!isFieldVisible) {
                farmLabelOptionsPair.second.visible(false)
            }
            farmLabelOptionsPair.second.zIndex(2f)

            result = mMap?.addMarker(farmLabelOptionsPair.second)

            result?.tag = LabelTag(farmLabelOptionsPair.first, measure.mMapModel)
        }

        return result
    }

    /**
     * Same flow as addLabelPolygon, except the area is computed here as π·r². A radius of 10 gives
     * about 314.16, and a null radius gives 0.
     */
    fun addLabelCircle(isFieldVisible: Boolean, zoomLevel: Float, measure: MapMeasure<out CircleModelInterface>): Marker? {

        var result: Marker? = null
        if (measure.mMapModel.bounds != null) {

            val farmLabelOptionsPair = renderingHelper.getCircleLabelOptions(
                    zoomLevel,
                    measure.mMapModel.bounds!!,
                    measure.mMapModel.labelName,
                    Math.PI * (measure.mMapModel.radius?.pow(2) ?: 0.0),
                    measure.position,
                    unitRenderer,
                    labelPaint = labelPaint
            )
            if (!isFieldVisible) {
                farmLabelOptionsPair.second.visible(false)
            }
            farmLabelOptionsPair.second.zIndex(2f)

            result = mMap?.addMarker(farmLabelOptionsPair.second)

            result?.tag = LabelTag(farmLabelOptionsPair.first, measure.mMapModel)
        }

        return result
    }

    /**
     * Unlike the other add methods, this one has no bounds check. Its bounds are dereferenced with
     * !!, so a null value throws NullPointerException.
     */
    fun addLabelPoi(isFieldVisible: Boolean, zoomLevel: Float, measure: MapMeasure<out POIModelInterface>): Marker? {

        val farmLabelOptionsPair = renderingHelper.getPoiLabelOptions(
                zoomLevel,
                measure.mMapModel.bounds!!,
                measure.mMapModel.labelName,
                measure.position,
                labelPaint = labelPaint
        )
        if (!isFieldVisible) {
            farmLabelOptionsPair.second.visible(false)
        }
        farmLabelOptionsPair.second.zIndex(2f)

        val result = mMap?.addMarker(farmLabelOptionsPair.second)

        result?.tag = LabelTag(farmLabelOptionsPair.first, measure.mMapModel)

        return result
    }

    /**
     * Returns null when the model has no bounds. The label is built with the polyline's distance
     * rather than an area.
     */
    fun addLabelPolyline(isFieldVisible: Boolean, zoomLevel: Float, measure: MapMeasure<out PolylineModelInterface>): Marker? {

        var result: Marker? = null
        if (measure.mMapModel.bounds != null) {

            // Place the label on the polyline point closest to the bounds center
            var labelPosition: LatLng = measure.mMapModel.polylineCoordinates[0]
            // The search starts at the largest Double, so the first vertex always replaces it. An
            // empty coordinate list has already thrown on the index access just above.
            var idealDistance = Double.MAX_VALUE

            measure.mMapModel.polylineCoordinates.forEach { latLng ->
                val distance = SphericalUtil.computeDistanceBetween(latLng, measure.mMapModel.bounds!!.center)
                // The strict comparison keeps the earlier vertex on ties. Example: vertices 30 m,
                // 10 m and 10 m from the center pick the second vertex.
                if(idealDistance > distance){
                    idealDistance = distance
                    labelPosition = latLng
                }

            }

            val farmLabelOptionsPair = renderingHelper.getPolylineLabelOptions(
                    zoomLevel,
                    measure.mMapModel.bounds!!,
                    measure.mMapModel.labelName,
                    measure.mMapModel.distance,
                    labelPosition,
                    unitRenderer,
                    labelPaint = labelPaint
            )
            if (!isFieldVisible) {
                farmLabelOptionsPair.second.visible(false)
            }
            farmLabelOptionsPair.second.zIndex(2f)

            result = mMap?.addMarker(farmLabelOptionsPair.second)

            result?.tag = LabelTag(farmLabelOptionsPair.first, measure.mMapModel)
        }

        return result
    }

    /**
     * Runs after the base class handles the idle camera. Only labels whose visibility actually
     * changes are written back to their markers.
     */
    override fun onCameraIdle() {
        super.onCameraIdle()



        // The map is copied so the background pass does not iterate mMapLabelWidths while
        // main-thread code adds or removes entries.
        val iterator = mMapLabelWidths.toMutableMap()
        // Zoom 20 is used when the map is null.
        val currentZoom = mMap?.cameraPosition?.zoom ?: 20f

        val projection = mMap?.projection
        val visibleRegion = projection?.visibleRegion

        // The projection and zoom are read on the main thread before this launch, so the
        // background work only uses values captured here.
        scope.launch(asyncDispatcher){

            val toBeVisible = mutableMapOf<Marker, Boolean>()

            // Entries with no matching measure in mMapMeasures are skipped and keep their current
            // visibility.
            iterator.forEach { (key, value) ->

                val measure = mMapMeasures[key] ?: return@forEach


                val isFieldVisible = if(projection != null && visibleRegion != null){
                    isFieldVisible(measure.mMapModel, projection, projection.visibleRegion)
                }
                else{
                    // Without a projection, every field counts as visible, so only the fit test
                    // decides.
                    true
                }

                measure.mMapModel.bounds?.apply {

                    val distance = renderingHelper.getPixelDistance(
                            currentZoom,
                            northeast,
                            southwest
                    )

                    // A label fits when 1.5 times the pixel span between the bounds corners is
                    // larger than its width. A 100 px span with a 140 px label gives 150 > 140, so
                    // the label is shown.
                    val canFitOnScreen = distance * 1.5 > value.width

                    // A field that is off screen is always hidden. Otherwise the state changes
                    // only when it flips, so toBeVisible holds only the changes.
                    if (!isFieldVisible) {
                        toBeVisible[value.marker] = false
                        value.visible = false
                    }
                    else if (value.visible && !canFitOnScreen) {
                        toBeVisible[value.marker] = false
                        value.visible = false
                    } else if (!value.visible && canFitOnScreen) {
                        toBeVisible[value.marker] = true
                        value.visible = true
                    }
                }
            }

            // Marker properties of the Google Maps SDK must be set on the main thread, so the
            // collected changes are applied there.
            launch(Dispatchers.Main) {
                toBeVisible.forEach { (marker, isVisible) ->
                    marker.isVisible = isVisible
                }
            }
        }
    }

    /**
     * The label marker is removed from the map and dropped from both label maps before the base
     * class removes the measure itself.
     */
    override fun removeFromMap(item: MapMeasure<*>) {
        mMapLabels[item.mMapModel.idKey]?.run {
            this.remove()
            mMapLabelWidths.remove(item.mMapModel.idKey)
        }
        mMapLabels.remove(item.mMapModel.idKey)

        super.removeFromMap(item)
    }

    /**
     * Same as the overload above, but the key comes straight from the model.
     */
    override fun removeFromMap(measure: MapModelInterface) {
        mMapLabels[measure.idKey]?.run {
            this.remove()
            mMapLabelWidths.remove(measure.idKey)
        }
        mMapLabels.remove(measure.idKey)

        super.removeFromMap(measure)
    }

    /**
     * Removes every label marker from the map and empties both tracking maps. The measures
     * themselves stay on the map.
     */
    fun removeLabels() {
        mMapLabels.forEach {
            it.value.remove()
        }
        mMapLabels.clear()
        mMapLabelWidths.clear()
    }

    /**
     * Any existing label for this idKey is removed first, so calling this again replaces the label
     * instead of stacking a second one.
     */
    fun renderLabel(isFieldVisible: Boolean, cameraZoom: Float, mapMeasure: MapMeasure<*>){

        mMapLabels[mapMeasure.mMapModel.idKey]?.remove()
        mMapLabels.remove(mapMeasure.mMapModel.idKey)
        mMapLabelWidths.remove(mapMeasure.mMapModel.idKey)

        // The first matching type wins: polygon, then circle, then point of interest, then
        // polyline. A type whose flags are off gets no label.
        val marker =
                if (mapMeasure.mMapModel is PolygonModelInterface && labelEnabled && polygonLabelEnabled) {
                    addLabelPolygon(isFieldVisible, cameraZoom, mapMeasure as MapMeasure<PolygonModelInterface>)
                } else if (mapMeasure.mMapModel is CircleModelInterface && labelEnabled && circleLabelEnabled) {
                    addLabelCircle(isFieldVisible, cameraZoom, mapMeasure as MapMeasure<CircleModelInterface>)
                } else if (mapMeasure.mMapModel is POIModelInterface && labelEnabled && poiLabelEnabled) {
                    addLabelPoi(isFieldVisible, cameraZoom, mapMeasure as MapMeasure<POIModelInterface>)
                } else if (mapMeasure.mMapModel is PolylineModelInterface && labelEnabled && polylineLabelEnabled) {
                    addLabelPolyline(isFieldVisible, cameraZoom, mapMeasure as MapMeasure<PolylineModelInterface>)
                } else {
                    null
                }
        // The width comes from the tag set by the add method. visible records whether the marker
        // was created visible, which is the state onCameraIdle compares against.
        marker?.run {
            mMapLabels[mapMeasure.mMapModel.idKey] = this
            mMapLabelWidths[mapMeasure.mMapModel.idKey] = LabelPair(
                    marker = this,
                    width = (this.tag as LabelTag).width,
                    visible = this.isVisible
                    )
        }
    }

    /**
     * Only the labels are rebuilt here, from fresh factory instances. The !! operators throw if
     * the map or its projection is null, which the flag setters avoid by checking mMap first.
     */
    fun renderLabels(){

        mMeasureModels?.let { models ->

            val projection = mMap!!.projection!!
            val region = projection.visibleRegion

            val zoom = mMap!!.cameraPosition.zoom

            models.forEach { model: MapModelInterface ->

                val mapMeasure = mMapMeasureFactory.getNewMapMeasureInstance(model)

                val isFieldVisible = isFieldVisible(model, projection, region)

                renderLabel(isFieldVisible, zoom, mapMeasure)


            }

        }
    }

    /**
     * Renders one model: it draws the measure, stores it in mMapMeasures under its idKey, may add
     * it to the cluster manager, and then renders its label.
     */
    override fun renderMeasure(
        projection: Projection,
        visibleRegion: VisibleRegion,
        cameraZoom: Float,
        mapModel: MapModelInterface,
        selected: Boolean
    ) {

        val instance = mMapMeasureFactory.getNewMapMeasureInstance(mapModel)
        instance.isMeasureSelected = selected
        instance.render(mMap!!, fieldsActive)

        val isFieldVisible = isFieldVisible(mapModel, projection, visibleRegion)

        // Measures are drawn only above zoom 12, and only when their field is visible.
        instance.setVisible(cameraZoom > 12f && isFieldVisible)


        mMapMeasures[mapModel.idKey] = instance

        // At zoom 12 or below, measures with bounds for which isFieldVisible is false go to the
        // cluster manager.
        if (cameraZoom <= 12f && !isFieldVisible && instance.mMapModel.bounds != null) {
            // Example: at zoom 11, a model with bounds whose field is not visible is drawn hidden
            // but added to the cluster manager.
            manager?.addItem(instance)
        }

        renderLabel(isFieldVisible, cameraZoom, instance)
    }

    /**
     * Cluster items are cleared before the loop and clustered once after it, so each call rebuilds
     * the cluster set from the current models.
     */
    override fun renderMeasures() {
        mMeasureModels?.let { models ->

            val projection = mMap!!.projection!!
            val region = projection.visibleRegion

            manager?.clearItems()

            val zoom = mMap!!.cameraPosition.zoom

            models.forEach { model: MapModelInterface ->

                val mapMeasure = mMapMeasureFactory.getNewMapMeasureInstance(model)
                mapMeasure.render(mMap!!, fieldsActive)

                val isFieldVisible = isFieldVisible(model, projection, region)

                mapMeasure.setVisible(zoom > 12f && isFieldVisible)



                mMapMeasures[model.idKey] = mapMeasure

                // Same zoom-12 rule as renderMeasure: at zoom 12 or below, measures with bounds
                // whose field is not visible go to the cluster manager.
                if (zoom <= 12f && !isFieldVisible && mapMeasure.mMapModel.bounds != null) {
                    manager?.addItem(mapMeasure)
                }

                renderLabel(isFieldVisible, zoom, mapMeasure)
            }

            manager?.cluster()

        }

    }

    override fun setMeasures(measureModels: List<MapModelInterface>) {
        super.setMeasures(measureModels)
    }

    /**
     * Returns null for a model that has not been rendered or has been removed.
     */
    fun getMeasure(mapModel: MapModelInterface): MapMeasure<*>? {
        return mMapMeasures[mapModel.idKey]
    }
}

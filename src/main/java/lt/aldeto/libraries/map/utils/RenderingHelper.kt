package lt.aldeto.libraries.map.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

import lt.aldeto.libraries.map.R

/**
 * Converts pixels to dp/device independent pixels
 * @return Display/device independent pixels
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts dp/device independent pixels to pixels
 * @return Pixels
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Builds the options of the editor handles and of the text labels (names, areas, ruler distances)
 * drawn on the map. Label builders return the label's pixel width with its options.
 */
class RenderingHelper {

    /**
     * Turns metres and square metres into the texts shown on labels.
     */
    interface RulerUnitsRenderInterface {
        fun renderArea(area: Double): String
        fun renderDistance(distance: Double): String
    }

    /**
     * Text paints of the labels: fields use the *Field pair, other measures the plain pair. The
     * outline is drawn under the fill.
     */
    class PaintSet(
        val labelFill: Paint,
        val labelOutline: Paint,
        val labelFillField: Paint,
        val labelOutlineField: Paint
    )

    private val calculationsHelper = CalculationsHelper()

    /**
     * Take markers off the map first, then empty the list so it holds no removed markers.
     */
    fun removeCollectionEditMarkers(collection: MutableList<Marker>) {
        collection.forEach { it.remove() }
        collection.clear()
    }

    fun getMarkerOptions(point: LatLng, mIsMiddlePoint: Boolean): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.position(point)
        if (mIsMiddlePoint) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mid))
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
        }
        // Centre the icon on the point instead of the default bottom-centre anchor.
        markerOptions.anchor(0.5f, 0.5f)
        return markerOptions
    }

    /**
     * On-screen length in pixels between two coordinates at the given zoom (Web Mercator, 256 dp
     * world at zoom 0).
     */
    fun getPixelDistance(zoom: Float, l1: LatLng, l2: LatLng): Double {
        val worldSize = 2.0.pow(zoom.toDouble()) * 256 * Resources.getSystem().displayMetrics.density
        val dx = calculationsHelper.acLongitudeToPixelX(l1.longitude, worldSize) -
                calculationsHelper.acLongitudeToPixelX(l2.longitude, worldSize)
        val dy = calculationsHelper.acLatitudeToPixelY(l1.latitude, worldSize) -
                calculationsHelper.acLatitudeToPixelY(l2.latitude, worldSize)
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * Ruler label of the edge start-end: its length as text, placed at the edge middle and turned
     * along the edge on screen. It is visible only when it fits within the edge.
     */
    fun getDistanceLabelOptions(
        zoom: Float,
        start: LatLng,
        end: LatLng,
        bearing: Float,
        distanceRenderer: RulerUnitsRenderInterface,
        paint: Paint
    ): Pair<Int, MarkerOptions> {
        val text = distanceRenderer.renderDistance(SphericalUtil.computeDistanceBetween(start, end))
        val bitmap = textBitmap(listOf(text), paint, null, true)
        // Marker rotation is clockwise on screen; the text runs along the edge and is kept upright.
        var rotation = (SphericalUtil.computeHeading(start, end) - 90 - bearing).toFloat()
        while (rotation > 90f) rotation -= 180f
        while (rotation < -90f) rotation += 180f
        val options = MarkerOptions()
            .position(calculationsHelper.calculateMidPoint(start, end))
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .anchor(0.5f, 0.5f)
            .rotation(rotation)
            .visible(bitmap.width <= getPixelDistance(zoom, start, end))
        return Pair(bitmap.width, options)
    }

    fun getFieldLabelOptions(
        zoom: Float,
        bounds: LatLngBounds,
        labelName: String?,
        area: Double,
        position: LatLng,
        unitRenderer: RulerUnitsRenderInterface,
        labelPaint: PaintSet
    ): Pair<Int, MarkerOptions> = getLabelOptions(
        zoom, bounds, listOf(labelName ?: "", unitRenderer.renderArea(area)), position,
        labelPaint.labelFillField, labelPaint.labelOutlineField
    )

    fun getCircleLabelOptions(
        zoom: Float,
        bounds: LatLngBounds,
        labelName: String?,
        area: Double,
        position: LatLng,
        unitRenderer: RulerUnitsRenderInterface,
        labelPaint: PaintSet
    ): Pair<Int, MarkerOptions> = getLabelOptions(
        zoom, bounds, listOf(labelName ?: "", unitRenderer.renderArea(area)), position,
        labelPaint.labelFill, labelPaint.labelOutline
    )

    /**
     * The POI label hangs below the point, under the POI icon.
     */
    fun getPoiLabelOptions(
        zoom: Float,
        bounds: LatLngBounds,
        labelName: String?,
        position: LatLng,
        labelPaint: PaintSet
    ): Pair<Int, MarkerOptions> = getLabelOptions(
        zoom, bounds, listOf(labelName ?: ""), position, labelPaint.labelFill, labelPaint.labelOutline
    ).also { it.second.anchor(0.5f, 0f) }

    fun getPolylineLabelOptions(
        zoom: Float,
        bounds: LatLngBounds,
        labelName: String?,
        distance: Double,
        position: LatLng,
        unitRenderer: RulerUnitsRenderInterface,
        labelPaint: PaintSet
    ): Pair<Int, MarkerOptions> = getLabelOptions(
        zoom, bounds, listOf(labelName ?: "", unitRenderer.renderDistance(distance)), position,
        labelPaint.labelFill, labelPaint.labelOutline
    )

    /**
     * Empty lines are left out. The label is visible when it fits, by the adapter's rule, within
     * 1.5 times the on-screen diagonal of the bounds.
     */
    private fun getLabelOptions(
        zoom: Float,
        bounds: LatLngBounds,
        lines: List<String>,
        position: LatLng,
        fill: Paint,
        outline: Paint
    ): Pair<Int, MarkerOptions> {
        val bitmap = textBitmap(lines.filter { it.isNotEmpty() }, fill, outline, false)
        val fits = getPixelDistance(zoom, bounds.northeast, bounds.southwest) * 1.5 > bitmap.width
        val options = MarkerOptions()
            .position(position)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .anchor(0.5f, 0.5f)
            .visible(fits)
        return Pair(bitmap.width, options)
    }

    /**
     * Draws the lines centred, each under the previous one, with the outline paint first when
     * given and an optional dark backdrop.
     */
    private fun textBitmap(lines: List<String>, fill: Paint, outline: Paint?, backdrop: Boolean): Bitmap {
        val padding = ceil(max(fill.strokeWidth, outline?.strokeWidth ?: 0f)).toInt() + 4
        val lineHeight = ceil(fill.fontSpacing).toInt()
        val textWidth = lines.maxOfOrNull { ceil(max(fill.measureText(it), outline?.measureText(it) ?: 0f)).toInt() } ?: 0
        val width = max(1, textWidth + 2 * padding)
        val height = max(1, lineHeight * lines.size + 2 * padding)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (backdrop) {
            canvas.drawColor(Color.argb(160, 0, 0, 0))
        }
        lines.forEachIndexed { index, line ->
            val x = (width - fill.measureText(line)) / 2
            val y = padding + lineHeight * index - fill.ascent()
            outline?.let { canvas.drawText(line, x, y, it) }
            canvas.drawText(line, x, y, fill)
        }
        return bitmap
    }
}

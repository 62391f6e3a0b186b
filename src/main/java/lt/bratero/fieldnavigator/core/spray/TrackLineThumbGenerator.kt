/*
 * Renders a track as a thumbnail bitmap. invoke picks a zoom level at which the track's bounding
 * box fits, projects the points into pixels relative to the box's northwest corner, and draws only
 * the sprayed stretches as smoothed curves. Map size and bounds projection come from
 * TileCalculations, and each point's absolute pixel comes from TileGenerator.getPixelAbsolute. The
 * color setter also configures paint2 as a 3 dp round-joined stroke, and init sets the color to
 * 40% opaque black.
 */
package lt.bratero.fieldnavigator.core.spray

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.geometry.Point
import com.mcxiaoke.koi.ext.dpToPx
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.utils.coordinates.TileCalculations
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

class TrackLineThumbGenerator(val mTileCalculations: TileCalculations) {
    var color: Int = 0
        set(value) {
            field = value
            paint2.color = value
            paint2.style = Paint.Style.STROKE
            paint2.strokeJoin = Paint.Join.ROUND
            paint2.strokeWidth = dpToPx(3f)
        }

    var paint2 = Paint()

    /**
     * Walks the points once and resets the path and smoothing state whenever a sprayed run starts
     * after an unsprayed point. Unsprayed points are skipped. Each curve runs from the midpoint of
     * the two previous points to the midpoint of the previous and current points, with the
     * previous point as control. A run of n sprayed points therefore yields n-2 segments, and a
     * run shorter than three points draws nothing.
     */
    private fun drawTiledLineCubic(
        coordinates: List<TrackPointEntity>,
        canvas: Canvas,
        stroke: Paint,
        origin: Point, mapSize: Long
    ): Canvas {
        var x0 = 0f
        var y0 = 0f
        var x1 = 0f
        var y1 = 0f
        var path = Path()
        var point: TrackPointEntity
        var counter = 0

        // navigate path
        var previousPoint: TrackPointEntity? = null
        for (point2 in coordinates) {
            point = point2

            if (point.sprayed && (previousPoint == null || !previousPoint!!.sprayed)) {
                // new spray line
                path = Path()
                counter = 0
                x0 = 0f
                y0 = 0f
                x1 = 0f
                y1 = 0f
            }
            previousPoint = point

            if(!point.sprayed) continue
            // transform point
            val mapPixelRelativeToExactPixelNoPadding = getPixelRelativeToExactPixel(
                origin,
                point.coordinate.point,
                mapSize
            )
            val mPointX = mapPixelRelativeToExactPixelNoPadding.x.toFloat()
            val mPointY = mapPixelRelativeToExactPixelNoPadding.y.toFloat()

            counter++

            // draw line segment between the midpoints around the previous point
            if (counter >= 3) {
                // The same Path object is rewound and reused for each segment, and each segment is
                // drawn on its own.
                path.rewind()
                path.moveTo((x0 + x1) / 2f, (y0 + y1) / 2f)
                path.cubicTo(x1, y1, x1, y1, (x1 + mPointX) / 2f, (y1 + mPointY) / 2f)
                canvas.drawPath(path, stroke)
            }

            // for path smoothing
            x0 = x1
            y0 = y1
            x1 = mPointX
            y1 = mPointY
        }
        return canvas
    }

    init {
        color = Color.argb((0.4 * 255).roundToInt(), 0,0,0)
    }

    private fun generateTrackLine(lines: List<TrackPointEntity>) : Bitmap {
        val bitmapConfig = Bitmap.Config.ARGB_8888

        if (lines.isEmpty()) {
            // An empty track yields a blank 512x512 bitmap.
            return Bitmap.createBitmap(512, 512, bitmapConfig)
        }

        // find bounds
        val boxBuilder = LatLngBounds.builder()
        for (wp in lines) {
            boxBuilder.include(wp.point)
        }
        val bounds = boxBuilder.build()
        var boxSpanLat =
            Math.abs(bounds.northeast.latitude - bounds.southwest.latitude)
        var boxSpanLng =
            Math.abs((bounds.northeast.longitude + 180 - (bounds.southwest.longitude + 180)) % 180)

        if (boxSpanLng > boxSpanLat) {
            boxSpanLat = boxSpanLng
        }

        var zoom: Int
        // This gives the zoom at which the larger span fits. For a 1° span, log2(1) - log2(360) ≈
        // -8.49, which truncates to -8 and negates to zoom 8. Spans below 360/2^20 degrees get
        // zoom 21.
        zoom = if (boxSpanLat < 360 / 2.0.pow(20.0)) {
            21
        } else {
            -1 * (ln(boxSpanLat) / ln(2.0) - ln(360.0) / ln(2.0)).toInt()
        }

        // Very wide spans give zero or a negative zoom. For example, 360° gives zoom 0, so the
        // floor is 1.
        if (zoom < 1) {
            zoom = 1
        }

        // determine pixel size
        val mapSize = mTileCalculations.getMapSize(zoom.toByte(), 512)

        // project the bounds onto pixel coordinates
        val boxmax = mTileCalculations.longitudeToPixelX(bounds.northeast.longitude, mapSize)
        val boxmin = mTileCalculations.latitudeToPixelY(bounds.northeast.latitude, mapSize)
        val boxmax2 = mTileCalculations.longitudeToPixelX(bounds.southwest.longitude, mapSize)
        val boxmax3 = mTileCalculations.latitudeToPixelY(bounds.southwest.latitude, mapSize)

        // Bitmap size is the projected box size plus one pixel, so a single point still gives at
        // least a 1x1 bitmap.
        val width = (boxmax - boxmax2 + 1).roundToInt()
        val height = (boxmax3 - boxmin + 1).roundToInt()

        // create bitmap
        val bitmap =
            Bitmap.createBitmap(width, height, bitmapConfig)

        // find origin
        val origin =
            Point(boxmax2, boxmin)

        val canvas = Canvas(bitmap)

        val dynamincWidth = (width.toDouble() / max(
            height.toDouble() / 512,
            width.toDouble() / 512
        )).roundToInt()

        Bitmap.createScaledBitmap(
            bitmap,
            dynamincWidth,
            dynamincWidth,
            false
        )

        // draw lines to bitmap
        if (lines.size > 1) {
            drawTiledLineCubic(lines, canvas, paint2 , origin, mapSize)
        }
        return bitmap
    }

    /**
     * Subtracting the origin, which is the projected west longitude and north latitude, turns
     * absolute map pixels into bitmap pixels, so the box's northwest corner lands at (0, 0).
     */
    fun getPixelRelativeToExactPixel(
        origin: Point,
        latLong: LatLng,
        mapSize: Long
    ): Point {
        // get exact pixel coordinates for the point on the map
        val pixelCoordinates: Point = TileGenerator.getPixelAbsolute(latLong, mapSize)
        // calculate the pixel relative to the bitmap
        return Point(pixelCoordinates.x - origin.x, pixelCoordinates.y - origin.y)
    }

    /**
     * Lets callers use the generator as a function, such as generator(points), which returns the
     * thumbnail.
     */
    operator fun invoke(coordinates: List<TrackPointEntity>) : Bitmap {
        return generateTrackLine(coordinates)
    }
}

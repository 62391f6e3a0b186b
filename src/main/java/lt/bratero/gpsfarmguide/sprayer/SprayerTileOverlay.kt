/*
 * Collects sprayed surface polygons and GPS track points from callers, and turns the track into a
 * thinned list of vertex coordinates for one map tile. Callers feed data through addSurfaceArea
 * and addTrackLinePoints, and getTile reads it later. A fair single-permit semaphore guards the
 * shared lists, because tile requests can run on other threads than the ones adding data. Bounds
 * for each polygon are built lazily and only for polygons added since the last build. In getTile
 * every track point is projected into the tile's pixel space, scaled to the -1..1 range and kept
 * only if it lies far enough from the last kept point.
 */
package lt.bratero.gpsfarmguide.sprayer

import android.graphics.Bitmap
import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.concurrent.Semaphore

import lt.bratero.gpsfarmguide.TestTimeUtility

/**
 * The color goes only to the tile generator, and width is exposed unchanged as implementWidth.
 */
class SprayerTileOverlay(color: Int, width: Double): TileProvider{
    private val trackLine = ArrayList<LatLng>()
    private val sprayedSurfaceArea = ArrayList<List<LatLng>>()
    private var trackLineDisplayed = 0
    private val boundaries = ArrayList<LatLngBounds>()
    /**
     * One permit with fair ordering makes this a first-in-first-out lock around trackLine,
     * sprayedSurfaceArea and boundaries.
     */
    private val semaphore = Semaphore(1,true)
    private val tilesGenerator = SprayerTileGenerator(color)

    val implementWidth: Double = width

    /**tileDim param refers to tile pixel size (width = height)*/
    private fun convertBitmap(bitmap: Bitmap,tileDim: Int): Tile {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bytes = stream.toByteArray()
        return Tile(tileDim, tileDim, bytes)
    }




    /**
     * Only appends the polygons; their bounds are built later by calculateBoundaries or getTile.
     */
    fun addSurfaceArea(sprayedSurfaceArea: List<List<LatLng>>) {
        semaphore.acquire()
        this.sprayedSurfaceArea.addAll(sprayedSurfaceArea)
        semaphore.release()
    }
    fun addTrackLinePoints(trackPoints: List<LatLng>) {
        semaphore.acquire()
        this.trackLine.addAll(trackPoints)
        semaphore.release()
    }
    /**
     * Works incrementally: boundaries[i] always belongs to sprayedSurfaceArea[i], so the loop
     * starts at the first polygon without bounds and stops when both lists are the same length.
     * With 5 polygons and 3 bounds, it builds bounds for indexes 3 and 4 only.
     */
    fun calculateBoundaries() {
        semaphore.acquire()
        try {
        while(sprayedSurfaceArea.size > boundaries.size){
            val i = boundaries.size
            val boundariesBuilder = LatLngBounds.builder()
            for(j in 0 until sprayedSurfaceArea[i].size){
                boundariesBuilder.include(sprayedSurfaceArea[i][j])
            }
            boundaries.add(boundariesBuilder.build())
        }
        } finally {
            semaphore.release()
        }
    }


    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        val trackTimer = TestTimeUtility()
        trackTimer.start()
        try {
            semaphore.acquire()
            try {
            // Repeats the calculateBoundaries step, so a tile request never sees polygons that
            // have no bounds yet.
            while(sprayedSurfaceArea.size > boundaries.size){
                val i = boundaries.size
                val boundariesBuilder = LatLngBounds.builder()
                for(j in 0 until sprayedSurfaceArea[i].size){
                    boundariesBuilder.include(sprayedSurfaceArea[i][j])
                }
                boundaries.add(boundariesBuilder.build())
            }
            } finally {
                semaphore.release()
            }
            // validations
            if (trackLine.size < 1) return TileProvider.NO_TILE

                // The origin of tile (x, y) is used so that each point's pixel position is
                // measured from this tile's corner.
                val origin = SprayerTileGenerator.getOrigin(x, y)

                val trackLineCut = ArrayList<Float>()
                semaphore.acquire()
                // last kept point, in normalised tile coordinates
                var lastX: Float? = null
                var lastY: Float? = null
                trackLine.forEachIndexed { i, currentPoint ->
                    val point = SprayerTileGenerator.getPixelRelativeToTile(currentPoint, origin, zoom.toByte())
                    // Maps a 512-pixel tile to -1..1 with y flipped: pixel (0,0) becomes (-1,1),
                    // (256,256) becomes (0,0), and (512,512) becomes (1,-1).
                    val pointX = (point.x.toFloat() - 256f) / 256f // x
                    val pointY = -(point.y.toFloat() - 256f) / 256f // y
                    if (i != trackLine.lastIndex && lastX != null) {
                        val nextPoint =
                            SprayerTileGenerator.getPixelRelativeToTile(trackLine[i + 1], origin, zoom.toByte())
                        val nextX = (nextPoint.x.toFloat() - 256f) / 256f
                        val nextY = -(nextPoint.y.toFloat() - 256f) / 256f
                        val triangleArea = Math.abs(
                            lastX!! * (pointX - nextY) + (nextY - lastY!!) * pointX + nextX * (lastY!! - pointY)
                        )
                    }
                    // Stays at MAX_VALUE while no point has been kept, so the distance test
                    // passes.
                    var distance = Double.MAX_VALUE
                    lastX?.let { previousX ->
                        lastY?.let { previousY ->
                            distance = Math.sqrt(
                                Math.pow((previousX - pointX).toDouble(), 2.0)
                                        + Math.pow((previousY - pointY).toDouble(), 2.0)
                            )
                        }
                    }
                    val isEdgePoint = i == 0 || i == trackLine.lastIndex
                    // first and last points are added twice
                    if (i == 0) {
                        trackLineCut.add(pointX)
                        trackLineCut.add(pointY)
                        trackLineCut.add(pointX)
                        trackLineCut.add(pointY)
                    } else if (i == trackLine.size - 1) {
                        trackLineCut.add(pointX)
                        trackLineCut.add(pointY)
                        trackLineCut.add(pointX)
                        trackLineCut.add(pointY)
                    } else if (distance > 0.03) {
                        // keep only points far enough from the last kept point
                        trackLineCut.add(pointX)
                        trackLineCut.add(pointY)
                        lastX = pointX
                        lastY = pointY
                    }
                }
                Log.e(
                    "SPRAY_ZOOM_OPTIMIZATION",
                    "ZOOM: $zoom "
                )
                // trackLineCut holds two floats per kept entry, so the value is kept entries × 100
                // / input points. With 10 points, both ends doubled (8 floats) and 3 middle points
                // kept (6 floats), it logs 14 × 100 / 10 / 2 = 70.
                Log.e(
                    "SPRAY_ZOOM_OPTIMIZATION",
                    "REMOVED COORDINATES PROCENTAGE: ${trackLineCut.size * 100f / trackLine.size / 2} "
                )
                // The lock is held for the whole pass so that an add cannot change trackLine while
                // it is being read by index.
                semaphore.release()
                // Copies the x,y pairs in order into a flat array.
                val sprayedSurfaceAreaVertices =
                    FloatArray(trackLineCut.size) { trackLineCut[it] }

                val trackLineBitmap: Bitmap? = null
                return convertBitmap(trackLineBitmap!!, 512)
            } catch (e: Exception) {
                e.printStackTrace()
                return TileProvider.NO_TILE
            } finally {
                trackTimer.finishToCatLog("SPRAY_ZOOM_OPTIMIZATION OPEN_GL_SPRAYER ")
            }


        }

}

/*
 * Collects sprayed surface polygons and track points, and turns the track into vertex and color
 * arrays for one map tile. Point selection here depends on the zoom level. Each track point is
 * stored as a RelevantLatLng with deviation and distance values from
 * RelevantLatLng.constructRelevantList. getTile measures how many pixels 10 metres cover at the
 * requested zoom and keeps a point only when deviation × distance × that pixel span exceeds 0.5. A
 * fair single-permit semaphore guards the shared lists, and polygon bounds are built lazily as new
 * polygons arrive.
 */
package lt.bratero.gpsfarmguide.sprayer

import android.graphics.Bitmap
import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import com.google.maps.android.SphericalUtil

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.concurrent.Semaphore
import kotlin.math.sqrt

import lt.bratero.gpsfarmguide.TestTimeUtility

class SprayerTileOverlayBackup(color: Int): TileProvider{
    private val trackLine = ArrayList<RelevantLatLng>()
    private val sprayedSurfaceArea = ArrayList<List<LatLng>>()
    private var trackLineDisplayed = 0
    private val boundaries = ArrayList<LatLngBounds>()
    private val semaphore = Semaphore(1,true)
    private val tilesGenerator = SprayerTileGenerator(color)

    /**tileDim param refers to tile pixel size (width = height)*/
    private fun convertBitmap(bitmap: Bitmap,tileDim: Int): Tile {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val bytes = stream.toByteArray()
        return Tile(tileDim, tileDim, bytes)
    }




    fun addSurfaceArea(sprayedSurfaceArea: List<List<LatLng>>) {
        semaphore.acquire()
        this.sprayedSurfaceArea.addAll(sprayedSurfaceArea)
        semaphore.release()
    }
    /**
     * The last stored point is taken back out and its coordinates are put in front of the new
     * batch. It is then rebuilt by constructRelevantList together with the following points, so it
     * is not stored twice. The caller's list is modified.
     */
    fun addTrackLinePoints(trackPoints: MutableList<LatLng>) {
        semaphore.acquire()
        if(trackLine.size>0){
            trackPoints.add(0,trackLine.removeAt(trackLine.lastIndex).coordinates)
        }
        this.trackLine.addAll(RelevantLatLng.constructRelevantList(trackPoints))
        semaphore.release()
    }
    fun calculateBoundaries() {
        semaphore.acquire()
        try {
        // boundaries[i] always matches sprayedSurfaceArea[i], so only polygons added since the
        // last call get bounds.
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

            val origin = SprayerTileGenerator.getOrigin(x, y)


            // SphericalUtil.computeOffset moves 5 m at heading 0 (north) and at heading 180
            // (south), so the two points are 10 m apart around the first track point.
            val coordinates = SphericalUtil.computeOffset(trackLine[0].coordinates,5.0,0.0)
            val coordinates2 = SphericalUtil.computeOffset(trackLine[0].coordinates,5.0,180.0)
            val tmpPixelCoordinates = SprayerTileGenerator.getPixelRelativeToTile(coordinates,origin,zoom.toByte())
            val tmpPixelCoordinates2 = SprayerTileGenerator.getPixelRelativeToTile(coordinates2,origin,zoom.toByte())

            // This is the pixel length of those 10 m at this zoom, which grows as zoom increases.
            val distance = sqrt((
                        Math.pow((tmpPixelCoordinates.x - tmpPixelCoordinates2.x).toDouble(), 2.0)
                                + Math.pow((tmpPixelCoordinates.y - tmpPixelCoordinates2.y).toDouble(), 2.0))
                ).toFloat()

            val zoomNormalisation = 1f

            val trackLineCut = ArrayList<RelevantLatLng>()
            semaphore.acquire()
            for (i in trackLine.indices) {
                val currentPoint = trackLine[i]
                if (i == 0 || i == trackLine.size - 1) {
                    trackLineCut.add(currentPoint)
                    continue
                }
                // The point is kept only when the product exceeds 0.5. With deviation × distance =
                // 0.2, a span of 4 pixels gives 0.8 and keeps the point, while a span of 2 pixels
                // gives 0.4 and drops it.
                if (currentPoint.deviation*currentPoint.distance*distance>0.5){
                    trackLineCut.add(currentPoint)
                }
            }
            // The loop has already added both ends, so they end up twice. [A, M, Z] becomes [A, A,
            // M, Z], and then add(3, Z) gives [A, A, M, Z, Z]. A single-point track gives [A, A,
            // A].
            trackLineCut.add(0,trackLine[0])//make sure first point is in
            trackLineCut.add(trackLineCut.size-1,trackLine.last())//make sure last point is in
            Log.e("SPRAY_ZOOM_OPTIMIZATION",
                "ZOOM: $zoom ")
            Log.e("SPRAY_ZOOM_OPTIMIZATION",
                "ZOOM NORM: $zoomNormalisation ")
            // Entries kept, duplicates included, × 100 / input points. For example, 10 points with
            // 3 middle points kept gives 7 entries and logs 70.
            Log.e("SPRAY_ZOOM_OPTIMIZATION",
                "REMOVED COORDINATES PROCENTAGE: ${(trackLineCut.size).toFloat()*100/(trackLine.size)} ")
            semaphore.release()


            // Two floats, x and y, for each kept entry.
            val sprayedSurfaceAreaVertices =
                FloatArray(trackLineCut.size*2)

            // 16 color values per vertex, all zeroed
            val trackLineColors =
                FloatArray(sprayedSurfaceAreaVertices.size/2*16)
            for (i in trackLineColors.indices) {
                trackLineColors[i] = 0.0f
            }

            // Normalise the pixel coordinates of each kept point to the -1..1 range.
            for (i in trackLineCut.indices) {
                val point = SprayerTileGenerator.getPixelRelativeToTile(
                trackLineCut[i].coordinates,
                origin,
                zoom.toByte()
            )
                // Pixel (0,0) becomes (-1,1) and pixel (512,512) becomes (1,-1), so y is flipped.
                sprayedSurfaceAreaVertices[i*2+0] = (point.x.toFloat() - 256f)/256f // x
                sprayedSurfaceAreaVertices[i*2+1] = -(point.y.toFloat() - 256f)/256f // y
                // Marks the first of each vertex's 16 color slots; for example, vertex 2's block
                // starts at index 32.
                trackLineColors[i*16] = 1f
            }


            val trackLineBitmap: Bitmap? = null
            return convertBitmap(trackLineBitmap!!,512)
        } catch (e: Exception) {
            e.printStackTrace()
            return TileProvider.NO_TILE
        } finally {
            trackTimer.finishToCatLog("SPRAY_ZOOM_OPTIMIZATION OPEN_GL_SPRAYER ")
        }

    }

}

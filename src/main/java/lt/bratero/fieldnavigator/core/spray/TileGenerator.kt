package lt.bratero.fieldnavigator.core.spray

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import com.google.maps.android.geometry.Point
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.gpsfarmguide.sprayer.SprayerTileGenerator

/**
 * Draws the sprayed parts of a track onto 512-pixel map tiles: SprayerTileGenerator's stroked lines,
 * fed with track points.
 */
class TileGenerator(color: Int) : SprayerTileGenerator(color) {

    /**
     * Tile (x, y) at [zoom] with each run of consecutive sprayed points drawn as a line [width] metres
     * wide; no tile when nothing was sprayed.
     */
    fun generateTrackLine(points: List<TrackPointEntity>, width: Double, x: Int, y: Int, zoom: Int): Tile {
        val runs = mutableListOf<MutableList<LatLng>>()
        var previousSprayed = false
        for (point in points) {
            if (point.sprayed) {
                if (!previousSprayed) runs += mutableListOf<LatLng>()
                runs.last() += point.point
            }
            previousSprayed = point.sprayed
        }
        return if (runs.isEmpty()) TileProvider.NO_TILE else generateTiledLine(runs, width, x, y, zoom)
    }

    companion object {
        fun getPixelAbsolute(latLong: LatLng, mapSize: Long): Point = SprayerTileGenerator.getPixelAbsolute(latLong, mapSize)
    }
}

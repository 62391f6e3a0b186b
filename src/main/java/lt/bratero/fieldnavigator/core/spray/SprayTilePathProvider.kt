/*
 * Map tile provider that draws the stored track points through TileGenerator. A one-permit
 * semaphore guards the point list, so updates, clearing and tile rendering, which the map can
 * request from background threads, never interleave. Rendering runs while the permit is held, so a
 * slow tile also delays point updates.
 */
package lt.bratero.fieldnavigator.core.spray

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import java.util.concurrent.Semaphore

class SprayTilePathProvider : TileProvider {
    private var lines: MutableList<TrackPointEntity> = mutableListOf()
    private var tileGenerator: TileGenerator = TileGenerator(0xB100FF00.toInt())
    private val semaphore = Semaphore(1)

    var color: Int = 0
        set(value) {
            field = value
            tileGenerator.setColor(color)
        }

    var width: Double = 0.0

    fun addLinesToDisplay(polylines: List<TrackPointEntity>?) {
        semaphore.acquire()
        // Each update first drops up to two trailing points and then appends the new batch. On a
        // short or empty list the removals do nothing.
        lines.removeLastOrNull()
        lines.removeLastOrNull()
        lines.addAll(polylines!!)
        semaphore.release()
    }

    fun clear() {
        semaphore.acquire()
        lines.clear()
        semaphore.release()
    }

    fun generation() {
        lines.toMutableList()
    }

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        semaphore.acquire()
        val linesCopy = lines.toMutableList()
        val out = tileGenerator.generateTrackLine(linesCopy, width, x, y, zoom)
        semaphore.release()
        return out
    }
}

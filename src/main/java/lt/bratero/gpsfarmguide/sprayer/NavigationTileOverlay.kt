/*
 * Supplies map tiles that draw the current navigation lines in green, rendered by a
 * SprayerTileGenerator.
 */
package lt.bratero.gpsfarmguide.sprayer

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

class NavigationTileOverlay : TileProvider{
    val tilesGenerator = SprayerTileGenerator(Color.GREEN)

    private var navigationLines = mutableListOf<List<LatLng>>()

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        try {
            // Copying under the list's lock lets setNavigationLines replace the lines from another
            // thread while a tile is drawn from a stable snapshot.
            val lines = synchronized(navigationLines) { navigationLines.toList() }
            return tilesGenerator.generateNavigationTile(lines, x, y, zoom);
        } catch (e: Exception){
            e.printStackTrace()
        }
        return TileProvider.NO_TILE;
    }

    fun setNavigationLines(navLines : List<List<LatLng>>){
        synchronized(navigationLines) {
            navigationLines.clear()
            navigationLines.addAll(navLines)
        }
    }


}

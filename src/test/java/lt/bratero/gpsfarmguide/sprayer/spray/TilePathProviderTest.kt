/*
 * Paints one 60 m east-west line through the centre of a zoom-20 tile with TilePathProvider at
 * width 4, then decodes the returned tile to see which pixels got colour. The test works in world
 * pixels to find the tile's centre. It turns metres north into pixel rows with the ground
 * resolution at that latitude. A pixel counts as painted when its alpha is above zero.
 */
package lt.bratero.gpsfarmguide.sprayer.spray

import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Color
import com.google.maps.android.SphericalUtil
import kotlin.math.roundToInt
import lt.bratero.gpsfarmguide.sprayer.SprayerTileGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TilePathProviderTest {

    @Test
    fun sprayedPathIsPaintedInItsTileAsWideAsTheSprayer() {
        val zoom: Byte = 20
        val mapSize = SprayerTileGenerator.getMapSize(zoom, SprayerTileGenerator.DUMMY_TILE_SIZE)
        val tileX = SprayerTileGenerator.longitudeToTileX(24.0, zoom)
        val tileY = SprayerTileGenerator.latitudeToTileY(55.0, zoom)
        val origin = SprayerTileGenerator.getOrigin(tileX, tileY)
        // origin is the tile's top-left in world pixels; adding 256 to each axis gives the centre
        // of the 512-pixel tile, turned back into a LatLng.
        val centre = SprayerTileGenerator.fromPixels(origin.x + 256, origin.y + 256, mapSize)

        val provider = TilePathProvider()
        provider.setColor(Color.GREEN)
        provider.setWidth(4.0)
        provider.addLinesToDisplay(listOf(listOf(
            SphericalUtil.computeOffset(centre, 30.0, 270.0), SphericalUtil.computeOffset(centre, 30.0, 90.0))))
        val tile = provider.getTile(tileX, tileY, zoom.toInt())

        val bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.size)
        val metresPerPixel = SprayerTileGenerator.calculateGroundResolution(centre.latitude, mapSize)
        fun paintedAt(metresNorth: Double) =
            Color.alpha(bitmap.getPixel(256, (256 - metresNorth / metresPerPixel).roundToInt())) > 0
        assertEquals(512, tile.width)
        assertTrue(paintedAt(0.0))
        // These two checks bracket a half-width of 2 m for width 4.0: 1.5 m north is inside the
        // stroke and 2.5 m is outside.
        assertTrue(paintedAt(1.5))
        assertFalse(paintedAt(2.5))
    }
}

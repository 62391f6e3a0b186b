package lt.bratero.fieldnavigator.utils.coordinates

import lt.bratero.gpsfarmguide.sprayer.SprayerTileGenerator

/**
 * Web-Mercator pixel maths for maps made of [tileSize]-pixel tiles, through SprayerTileGenerator's
 * projection helpers.
 */
class TileCalculations(val tileSize: Int) {

    /** The width (and height) in pixels of the whole map at [zoomLevel]. */
    fun getMapSize(zoomLevel: Byte, tileSize: Int = this.tileSize): Long = SprayerTileGenerator.getMapSize(zoomLevel, tileSize)

    fun longitudeToPixelX(longitude: Double, mapSize: Long): Double = SprayerTileGenerator.longitudeToPixelX(longitude, mapSize)

    fun latitudeToPixelY(latitude: Double, mapSize: Long): Double = SprayerTileGenerator.latitudeToPixelY(latitude, mapSize)
}

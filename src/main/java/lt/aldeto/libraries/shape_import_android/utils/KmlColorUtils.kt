package lt.aldeto.libraries.shape_import_android.utils

import android.graphics.Color

/**
 * Android ARGB colors written the way KML and the marker icon address want them.
 */
object KmlColorUtils {
    /**
     * Alpha of polygon fills, so the field under a fill stays visible.
     */
    private const val FILL_ALPHA = 0x55

    /**
     * KML order aabbggrr, e.g. opaque red 0xFFFF0000 gives "ff0000ff".
     */
    fun colorToStringKML(color: Int): String =
        String.format("%02x%02x%02x%02x", Color.alpha(color), Color.blue(color), Color.green(color), Color.red(color))

    /**
     * rrggbb without alpha, e.g. 0xFF00FF00 gives "00ff00".
     */
    fun colorToStringNoAlpha(color: Int): String =
        String.format("%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color))

    /**
     * KML order with the fill alpha in place of the color's own, e.g. 0xFF00FF00 gives "5500ff00".
     */
    fun colorToStringWithAlphaKML(color: Int): String =
        String.format("%02x%02x%02x%02x", FILL_ALPHA, Color.blue(color), Color.green(color), Color.red(color))
}

/*
 * Holds a stroke color and its fill color as packed ARGB ints and derives lighter variants of them
 * for drawing. The companion builders derive the fill from the stroke by giving it a fixed alpha.
 */
package lt.bratero.fieldnavigator.data.database.types

import android.graphics.Color
import android.os.Parcelable
import androidx.core.graphics.ColorUtils
import kotlinx.parcelize.Parcelize

@Parcelize
class ColorModel(val stroke: Int, val fill: Int): Parcelable {

    /**
     * Moves each RGB channel toward 255 by ratio and keeps alpha unchanged. For red 100 at ratio
     * 0.3, 100 + 155 × 0.3 = 146.5, which is truncated to 146.
     */
    fun getWhitened(color: Int, ratio: Float): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        val newR = (r + (255 - r) * ratio).toInt()
        val newG = (g + (255 - g) * ratio).toInt()
        val newB = (b + (255 - b) * ratio).toInt()
        return Color.argb(Color.alpha(color), newR, newG, newB)
    }

    fun getWhitenedFill(): Int {
        return getWhitened(this.fill, 0.3f)
    }

    fun getWhitenedStroke(): Int {
        return getWhitened(this.stroke, 0.3f)
    }

    override fun toString(): String {
        return "ColorModel(stroke=$stroke, fill=$fill)"
    }

    companion object {
        /**
         * Keeps the stroke's RGB and sets alpha to 160 out of 255.
         */
        fun calculateFill(stroke: Int): Int {
            return ColorUtils.setAlphaComponent(stroke, 160)
        }

        fun initializeColorModel(stroke: Int): ColorModel {
            return ColorModel(stroke = stroke, fill = calculateFill(stroke))
        }

        fun initializeTransparent(): ColorModel {
            val transparent = Color.argb(0, 0, 0, 0)
            return ColorModel(transparent, transparent)
        }
    }

}

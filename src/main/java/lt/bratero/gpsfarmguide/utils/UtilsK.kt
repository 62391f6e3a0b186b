package lt.bratero.gpsfarmguide.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color

object UtilsK {

    /** Transforms RGB values to Brightness
     */
    fun brightness(r: Int, g: Int, b: Int): Int {
        // Weights are red 2, green 3, blue 1 out of 6, e.g. (255, 0, 0) gives 510 / 6 = 85.
        return (r + r + b + g + g + g) / 6
    }

    /** Transform bitmap to brightness
     */
    fun brightness(bitmap: Bitmap): Int {
        val colors = getAverageColorRGB(bitmap)
        return brightness(colors)
    }

    /** Transform RGB array values to Brightness
     */
    fun brightness(rgb: IntArray): Int {
        return brightness(rgb[0], rgb[1], rgb[2])
    }

    /** Averages the colors of the first row and the first column of the bitmap
     */
    fun getAverageColorRGB(bitmap: Bitmap): IntArray {
        var aRedBucket = 0
        var aGreenBucket = 0
        var aBlueBucket = 0
        var aPixelCount = 0

        // Pixel (0, 0) is read by both loops, so it counts twice toward the average.
        for (x in 0..(bitmap.width - 1)) {
            val e = 0
            run {
                val pixelC = bitmap.getPixel(x, e)
                aPixelCount++
                aRedBucket += Color.red(pixelC)
                aGreenBucket += Color.green(pixelC)
                aBlueBucket += Color.blue(pixelC)
            }
        }
        for (y in 0..(bitmap.height - 1)) {
            val e = 0
            run {
                val pixelC = bitmap.getPixel(e, y)
                aPixelCount++
                aRedBucket += Color.red(pixelC)
                aGreenBucket += Color.green(pixelC)
                aBlueBucket += Color.blue(pixelC)
            }
        }

        // With zero width and height, aPixelCount stays 0 and this division throws
        // ArithmeticException.
        return intArrayOf(aRedBucket/aPixelCount, aGreenBucket/aPixelCount, aBlueBucket/aPixelCount)
    }

    /**
     * Convert Value to density independent pixels (Dp)
     */
    fun getDp(dp: Int): Int {
        // At density 3.0, 30 px gives 10; toInt() truncates, so 31 also gives 10.
        return (dp / Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Convert Value to pixels
     */
    fun getPx(px: Int): Int {
        // At density 3.0, 10 gives 30; fractional results are truncated.
        return (px * Resources.getSystem().displayMetrics.density).toInt()
    }
}

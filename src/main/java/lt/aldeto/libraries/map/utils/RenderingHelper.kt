package lt.aldeto.libraries.map.utils

import android.content.res.Resources

/**
 * Converts pixels to dp/device independent pixels
 * @return Display/device independent pixels
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts dp/device independent pixels to pixels
 * @return Pixels
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

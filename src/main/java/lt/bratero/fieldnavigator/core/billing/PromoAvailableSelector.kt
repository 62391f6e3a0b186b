/*
 * Combines two Boolean inputs with logical AND, logging both inputs at error level first.
 */
package lt.bratero.fieldnavigator.core.billing

import android.util.Log

private class PromoAvailableSelector {
    suspend operator fun invoke(
        t1: Boolean,
        t2: Boolean
    ): Boolean {
        Log.e("TTTTTT", "t1 $t1")
        Log.e("TTTTTT", "t2 $t2")
        return t1 && t2
    }
}

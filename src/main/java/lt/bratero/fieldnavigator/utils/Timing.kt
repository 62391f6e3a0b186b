/*
 * Runs a block, then logs at error level how many milliseconds it took.
 */
package lt.bratero.fieldnavigator.utils

import android.util.Log

object Timing {

    fun time(title: String, func: ()->Unit){
        val start = System.currentTimeMillis()
        func.invoke()
        val end = System.currentTimeMillis() - start
        Log.e("FUNC TOOK", "$title took $end")
    }
}

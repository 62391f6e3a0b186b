/*
 * Base for triggers stored under a preference key; reset deletes that key synchronously, using
 * commit rather than apply.
 */
package lt.bratero.ratemeplease.abs

import android.content.Context
import lt.bratero.ratemeplease.utils.sp

abstract class AbsTrigger<T> {
    abstract fun getKey(): String
    abstract fun getDefault(): T
    abstract fun isTriggered(context: Context): Boolean
    fun reset(c: Context) {
        sp(c).edit().remove(getKey()).commit()
    }
}

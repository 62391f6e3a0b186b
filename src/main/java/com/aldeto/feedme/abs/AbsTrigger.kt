/*
 * Base for triggers keyed in shared preferences; reset deletes the subclass's key synchronously.
 */
package com.aldeto.feedme.abs

import android.content.Context

import com.aldeto.feedme.utils.sp

internal abstract class AbsTrigger<T> {
    abstract fun getKey(): String

    abstract fun isTriggered(c: Context): Boolean

    fun reset(c: Context) {
        sp(c).edit().remove(getKey()).commit()
    }

}

/*
 * Counts app opens in shared preferences and triggers once the count strictly exceeds
 * Conf.ins.minOpenCount, which is read when the object is initialised.
 */
package com.aldeto.feedme.triggers

import android.content.Context
import com.aldeto.feedme.Conf
import com.aldeto.feedme.abs.AbsTrigger
import com.aldeto.feedme.utils.set
import com.aldeto.feedme.utils.sp

internal object OpenCountTrigger : AbsTrigger<Int>() {
    private const val key = "feed_me_open_count_trigger"
    override fun getKey() = key

    val default = 0
    val threshHold = Conf.ins.minOpenCount

    fun add(c: Context) {
        val curResult = get(c)
        sp(c).set(key, curResult.plus(1))
    }

    fun get(c: Context) = sp(c).getInt(key, default)

    override fun isTriggered(c: Context): Boolean {
        // Strictly greater: with a threshold of 3, the count is 4 after the fourth add, and only
        // then does it trigger.
        return get(c) > threshHold
    }
}

/*
 * Reports whether the stored event count (0 if unset) strictly exceeds Conf.ins.minEventCount;
 * with a minimum of 5, a count of 6 triggers.
 */
package com.aldeto.feedme.triggers

import android.content.Context
import com.aldeto.feedme.Conf
import com.aldeto.feedme.abs.AbsTrigger
import com.aldeto.feedme.utils.sp

internal object EventCountTrigger : AbsTrigger<Int>() {

    private const val key = "feed_me_event_trigger"
    override fun getKey() = key

    val default = 0
    private val threshHold = Conf.ins.minEventCount

    fun get(c: Context) = sp(c).getInt(key, default)

    override fun isTriggered(c: Context): Boolean {
        return get(c) > Conf.ins.minEventCount
    }
}

/*
 * Triggers once more than Conf.ins.minTimeInMillsPassed milliseconds have passed since the start
 * time stored in shared preferences.
 */
package com.aldeto.feedme.triggers

import android.content.Context
import com.aldeto.feedme.Conf
import com.aldeto.feedme.abs.AbsTrigger
import com.aldeto.feedme.utils.sp

internal object TimeTrigger : AbsTrigger<Long>() {

    private const val key = "feed_me_time_trigger"
    override fun getKey() = key

    /**
     * Captured once, when the object is initialised; with nothing stored, elapsed time counts from
     * that moment in this process.
     */
    val default = System.currentTimeMillis()
    val threshHold = Conf.ins.minTimeInMillsPassed

    fun get(c: Context) = sp(c).getLong(key, default)

    override fun isTriggered(c: Context): Boolean {
        return (System.currentTimeMillis() - get(c)) > threshHold
    }
}

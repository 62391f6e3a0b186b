/*
 * Reports whether a stored event count has passed the configured minimum, reading it from shared
 * preferences with a default of zero.
 */
package lt.bratero.ratemeplease.triggers

import android.annotation.SuppressLint
import android.content.Context

import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.abs.AbsTrigger
import lt.bratero.ratemeplease.utils.sp

@SuppressLint("StaticFieldLeak")
object EventCountTrigger : AbsTrigger<Int>() {
    private val defaultValue = 0
    private val key = "event_trigger"
    private val threshHold = Conf.ins.minEventCount

    override fun getKey() = key

    override fun getDefault() = defaultValue

    fun get(c: Context) = sp(c).getInt(getKey(), getDefault())

    /**
     * The comparison is strict: with a minimum of 5, the trigger fires only once the count reaches
     * 6.
     */
    override fun isTriggered(c: Context): Boolean = get(c) > Conf.ins.minEventCount
}

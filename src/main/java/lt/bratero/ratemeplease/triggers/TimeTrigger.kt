/*
 * Reports whether enough time has passed since a timestamp stored in shared preferences, measured
 * against the configured minimum.
 */
package lt.bratero.ratemeplease.triggers

import android.annotation.SuppressLint
import android.content.Context

import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.abs.AbsTrigger
import lt.bratero.ratemeplease.utils.sp

@SuppressLint("StaticFieldLeak")
object TimeTrigger : AbsTrigger<Long>() {
    private val key = "time_trigger"
    /**
     * Captured when the object first initializes, so if no timestamp is stored, elapsed time
     * counts from that moment in the current process.
     */
    private val defaultValue = System.currentTimeMillis()
    private val threshHold = Conf.ins.minTimeInMillsPassed

    override fun getKey() = key

    override fun getDefault() = defaultValue

    fun getThreshHold() = threshHold

    fun get(c : Context) = sp(c).getLong(getKey(), getDefault())


    /**
     * For example, with a threshold of 86400000 ms, this fires only once more than a day has
     * passed since the stored time.
     */
    override fun isTriggered(c: Context): Boolean = System.currentTimeMillis() - get(c) > getThreshHold()
}

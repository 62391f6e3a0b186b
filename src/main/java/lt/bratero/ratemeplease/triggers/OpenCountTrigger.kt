/*
 * Keeps an app-open counter in shared preferences and reports when it passes the configured
 * minimum. Callers raise it with add, and isTriggered compares it against the threshold.
 */
package lt.bratero.ratemeplease.triggers

import android.annotation.SuppressLint
import android.content.Context

import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.abs.AbsTrigger
import lt.bratero.ratemeplease.utils.set
import lt.bratero.ratemeplease.utils.sp

@SuppressLint("StaticFieldLeak")
object OpenCountTrigger : AbsTrigger<Int>() {
    private val defaultValue = 0
    private val key = "open_count_trigger"
    private val threshHold = Conf.ins.minOpenCount

    override fun getKey()= key

    override fun getDefault(): Int {
        return defaultValue
    }

    fun getThreshHold(): Int {
        return threshHold
    }

    /**
     * The read and write are separate steps, so two concurrent calls can both store the same
     * incremented value.
     */
    fun add(c : Context){
        val count : Int = get(c)
        sp(c).set(getKey(), count + 1)
    }

    fun get(c: Context) = sp(c).getInt(getKey(), getDefault())

    /**
     * The comparison is strict: with a threshold of 3, the trigger fires only after the fourth
     * add.
     */
    override fun isTriggered(c: Context): Boolean = get(c) > getThreshHold()
}

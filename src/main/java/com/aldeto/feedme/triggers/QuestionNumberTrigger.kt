package com.aldeto.feedme.triggers

import android.content.Context
import com.aldeto.feedme.Conf
import com.aldeto.feedme.abs.AbsTrigger
import com.aldeto.feedme.utils.set
import com.aldeto.feedme.utils.sp

internal object QuestionNumberTrigger : AbsTrigger<Int>() {
    private const val key = "feed_me_question_number_trigger"
    override fun getKey() = key

    val default = 0
    val threshHold = Conf.ins.questionNumber

    fun add(c: Context) {
        val curResult = get(c)
        sp(c).set(key, curResult.plus(1))
    }


    fun get(c: Context) = sp(c).getInt(key, default)

    // Triggered while the stored question number is behind the configured one; the configured one is then stored.
    override fun isTriggered(c: Context): Boolean {
        val result = get(c) < threshHold
        // The number is written on every call, so after one check returns true, later checks
        // return false until questionNumber is raised.
        QuestionNumberTrigger.set(c, threshHold)
        return result
    }

    fun set(c: Context, number: Int) = sp(c).set(key, number)
}

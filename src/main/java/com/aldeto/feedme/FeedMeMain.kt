/*
 * Decides when to show the feedback dialog: init stores the listener and Conf in statics and
 * registers open and question-number triggers, then showIfTriggered adds the dialog fragment only
 * when the triggers fire, the network is up and the stored active flag is false, and afterwards
 * records the shown dialog and clears counts.
 */
package com.aldeto.feedme

import android.content.Context
import android.net.ConnectivityManager

import androidx.fragment.app.FragmentActivity

import com.aldeto.feedme.java_interfaces.OnReactionInterface
import com.aldeto.feedme.triggers.OpenCountTrigger
import com.aldeto.feedme.triggers.QuestionNumberTrigger
import com.aldeto.feedme.utils.set
import com.aldeto.feedme.utils.sp

class FeedMeMain {
    companion object S {
        var parentInterface: OnReactionInterface? = null
            private set
    }

    fun init(context: Context, conf: Conf, parentInterface: OnReactionInterface) {
        S.parentInterface = parentInterface
        // Replaces the global Conf, so later reads of Conf.ins, such as the ApiClient base URL,
        // see this one.
        Conf.ins = conf
        OpenCountTrigger.add(context)
        QuestionNumberTrigger.add(context)
    }

    fun showIfTriggered(activity: FragmentActivity): Boolean {
        if (!Conf.ins.isEnabled) return false

        return runIfTriggered(activity) {
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            val prev = fm.findFragmentByTag("FeedBackDialog")
            // Removing any existing fragment with the same tag keeps only one dialog attached.
            if (prev != null) {
                ft.remove(prev)
            }
            ft
                .add(Networks.FeedBackNetwork().dialog, "FeedBackDialog")
                .commitAllowingStateLoss()
            Triggers.addShownDialog(activity,Networks.FeedBackNetwork())
            Triggers.clearCounts(activity)
        }
    }

    private fun runIfTriggered(a: FragmentActivity, f: () -> Unit): Boolean {
        // When the question-number trigger fires, a positive open count is cleared and the active
        // flag is reset to false, which lets the check below pass.
        if (QuestionNumberTrigger.isTriggered(a)) {
            if (OpenCountTrigger.get(a) > 0) {
                Triggers.clearCounts(a)
            }
            sp(a).set(KEY_IS_ACTIVE, false)
        }

        return if (Triggers.isTriggered(a) && isNetworkConnected(a)) {
            if (!sp(a).getBoolean(KEY_IS_ACTIVE, false)) {
                f()
                true
            } else false
        } else false
    }

    private fun isNetworkConnected(a: FragmentActivity): Boolean {
        val cm = a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo != null
    }
}

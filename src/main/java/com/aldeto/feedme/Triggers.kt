/*
 * Tells whether any registered trigger fires, resets all triggers, and records in shared
 * preferences the key of each dialog that was shown.
 */
package com.aldeto.feedme

import android.content.Context

import com.aldeto.feedme.abs.AbsSocialNetwork
import com.aldeto.feedme.utils.addToSet
import com.aldeto.feedme.utils.sp

object Triggers {
    fun isTriggered(c: Context): Boolean {
        for (i in TRIGGER_ARRAY.indices) {
            // Triggers are checked in TRIGGER_ARRAY order, and the loop stops at the first one
            // that fires, so later triggers are not consulted.
            if (TRIGGER_ARRAY[i].isTriggered(c)) {
                return true
            }
        }
        return false
    }

    /**
     * Resets every trigger, so counting starts again from zero.
     */
    fun clearCounts(c: Context) {
        for (trigger in TRIGGER_ARRAY) {
            trigger.reset(c)
        }
    }

    fun addShownDialog(c : Context, dialog: AbsSocialNetwork) {
        // Adds the dialog's key to the set stored under KEY_TRIGGER_SHOWN_SET.
        sp(c).addToSet(KEY_TRIGGER_SHOWN_SET, dialog.key)
    }
}

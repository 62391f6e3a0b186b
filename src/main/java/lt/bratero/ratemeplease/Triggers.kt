/*
 * Fires when any entry in TRIGGER_ARRAY reports triggered. All entries are reset together after a
 * dialog is shown. The shown network's key is added to the stored set that getSocialNetwork
 * excludes.
 */
package lt.bratero.ratemeplease

import android.content.Context
import lt.bratero.ratemeplease.abs.AbsSocialNetwork
import lt.bratero.ratemeplease.utils.addToSet
import lt.bratero.ratemeplease.utils.sp

object Triggers {
    fun isTriggered(c: Context): Boolean {
        for (trigger in TRIGGER_ARRAY)
            if (trigger.isTriggered(c))
                return true

        return false
    }

    fun clearCounts(c: Context) {
        for (trigger in TRIGGER_ARRAY)
            trigger.reset(c)
    }

    fun addShownDialog(c: Context, dialog: AbsSocialNetwork) {
        sp(c).addToSet(KEY_TRIGGER_SHOWN_SET, dialog.getKey())
    }
}

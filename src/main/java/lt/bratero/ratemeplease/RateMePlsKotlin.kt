/*
 * Sets up the rating prompt and decides when to show it. init stores the reaction callback and
 * configuration, registers Facebook and Twitter networks when their page ids are set, and adds an
 * open-count trigger. It must run before showIfTriggered, which reads Conf.ins. showIfTriggered
 * checks the enabled flag and then the triggers. It then picks a network from stored preferences
 * and shows that network's dialog under the "dialog" tag.
 */
package lt.bratero.ratemeplease

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import lt.bratero.ratemeplease.abs.AbsSocialNetwork
import lt.bratero.ratemeplease.java_interfaces.OnReactionInterface
import lt.bratero.ratemeplease.triggers.OpenCountTrigger
import lt.bratero.ratemeplease.utils.getSet
import lt.bratero.ratemeplease.utils.isPackageExists
import lt.bratero.ratemeplease.utils.sp

class RateMePlsKotlin {

    companion object S {
        /**
         * Kept in the companion so dialog fragments can report reactions without holding this
         * instance; only init sets it, and it stays null before then.
         */
        var parentInterface: OnReactionInterface? = null
            private set
    }

    /**
     * Initialize RateMePlease, add triggers, OpenCount, and other..
     */
    fun init(context: Context, conf: Conf, parentInterface: OnReactionInterface) {
        RateMePlsKotlin.parentInterface = parentInterface

        //Assign Configuration
        Conf.ins = conf

        // Once a page id is set, the matching text fields must be set as well, or the !! calls
        // throw during init.
        if (Conf.ins.facebookPageId != null)
            Networks.AVAILABLE.add(
                Networks.FacebookNetwork(
                    FacebookDialogFragment(
                        Conf.ins.facebookPageId!!,
                        Conf.ins.facebookMessageText!!,
                        Conf.ins.facebookShareDescription!!,
                        Conf.ins.facebookPageName!!
                    )
                )
            )

        if (Conf.ins.twitterPageId != null)
            Networks.AVAILABLE.add(
                    Networks.TwitterNetwork(
                            TwitterDialogFragment(
                                    Conf.ins.twitterPageId!!,
                                    Conf.ins.twitterHashTag!!,
                                    Conf.ins.twitterTweetMessage!!)))

        OpenCountTrigger.add(context) //OpenCountTrigger by default
    }


    /**
     * Show Dialog if Triggers OK
     */
    fun showIfTriggered(activity: FragmentActivity): Boolean {

        // When disabled, this returns false before any trigger is checked, so counts are neither
        // read nor reset.
        if (!Conf.ins.isEnabled) {
            Log.w(RateMePlsKotlin::class.java.simpleName, RateMePlsKotlin::class.java.simpleName + " is DISABLED.")
            return false
        }

        return runIfTriggered(activity) {
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            val prev = fm.findFragmentByTag("dialog")

            val socialDialog: AbsSocialNetwork? = getSocialNetwork(activity)

            if (socialDialog != null) {   // try to show the dialog
                // Any earlier dialog under the shared tag is replaced, so at most one prompt is
                // attached by this code at a time.
                if (prev != null) ft.remove(prev)

                ft
                        .add(socialDialog.dialog, "dialog")
                        .commitAllowingStateLoss()

                // Storing the network key keeps getSocialNetwork from choosing it again, and
                // resetting counts makes the triggers start over.
                Triggers.addShownDialog(activity, socialDialog)
                Triggers.clearCounts(activity)
                true
            } else {
                if (prev != null) ft.remove(prev)
                ft.addToBackStack(null)
                false
            }

        }

    }

    /**
     * Runs function only when at least one trigger fires; otherwise returns false without running
     * it.
     */
    private fun runIfTriggered(context: Context, function: () -> Boolean): Boolean {
        if (Triggers.isTriggered(context)) {
            return function()
        }
        return false
    }

    /**
     * Returns the Play Store network when no rating is stored. Otherwise it returns the first
     * registered network whose app is installed and whose key is not in the shown set, but only if
     * the stored rating is strictly above the threshold. With a threshold of 3, a rating of 4.5
     * can select a network, while 3 or 2 gives null.
     */
    private fun getSocialNetwork(context: Context): AbsSocialNetwork? {

        val set = sp(context).getSet(KEY_TRIGGER_SHOWN_SET)
        val rating = sp(context).getFloat(KEY_RATING, -1f)

        val needAShow = rating > Conf.ins.ratingThreshold

        // no rating stored yet
        if (rating == -1f) return Networks.PlayStoreNetwork()

        for (socialNetwork in Networks.AVAILABLE) {
            if (isPackageExists(context, socialNetwork.getPackageName()) &&
                    !set.contains(socialNetwork.getKey()) && needAShow)
                return socialNetwork
        }

        return null
    }
}

/*
 * Registers the social targets the rating flow can route to, each pairing a dialog with a stable
 * key and the package name of its app.
 */
package lt.bratero.ratemeplease

import lt.bratero.ratemeplease.abs.AbsDialogFragment
import lt.bratero.ratemeplease.abs.AbsSocialNetwork
import lt.bratero.ratemeplease.dialogs.RateMeDialogFragment

object Networks {

    /**
     * Starts empty and is shared process-wide, so entries added anywhere are visible everywhere.
     */
    val AVAILABLE: MutableList<AbsSocialNetwork> = ArrayList()

    /**
     * Builds its own RateMeDialogFragment for each instance, while the Facebook and Twitter
     * networks take their dialog from the caller.
     */
    class PlayStoreNetwork: AbsSocialNetwork(RateMeDialogFragment()) {
        override fun getKey(): String {
            return "play_store"
        }

        override fun getPackageName(): String {
            return Const.GOOGLE_PLAY_PACKAGE_NAME
        }

    }

    class FacebookNetwork constructor(dialog: AbsDialogFragment): AbsSocialNetwork(dialog) {
        override fun getKey(): String {
            return "facebook"
        }

        override fun getPackageName(): String {
            return Const.FACEBOOK_PACKAGE_NAME
        }
    }

    class TwitterNetwork constructor(dialog: AbsDialogFragment): AbsSocialNetwork(dialog) {
        override fun getKey(): String {
            return "twitter"
        }

        override fun getPackageName(): String {
            return Const.TWITTER_PACKAGE_NAME
        }
    }
}

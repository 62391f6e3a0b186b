/*
 * Fixed web bases and package names used to build store and social intents and to check for
 * installed apps.
 */
package lt.bratero.ratemeplease

object Const {
    val GOOGLE_PLAY_BASE = "https://play.google.com/store/apps/details?id="
    val TWITTER_BASE = "https://twitter.com/"
    val FACEBOOK_BASE = "https://www.facebook.com/"

    /**
     * Only Const itself can reassign this value.
     */
    var GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending"
        private set
    val FACEBOOK_PACKAGE_NAME = "com.facebook.katana"
    val TWITTER_PACKAGE_NAME = "com.twitter.android"
    val MESSENGER_PACKAGE_NAME= "com.facebook.orca"
}

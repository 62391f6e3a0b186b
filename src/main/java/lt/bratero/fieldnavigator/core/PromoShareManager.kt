/*
 * Builds and launches share actions that spread links to the app: a send intent aimed at one
 * installed app, plain-text send intents returned for the caller to start, a Facebook link dialog
 * and a Twitter web intent. The package-name constants are meant for isAvailable() and
 * sharePromo(). sharePromo() returns false when the package has no launch intent. Every method
 * uses the held Activity for its package manager or as the launch context.
 */
package lt.bratero.fieldnavigator.core

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

class PromoShareManager(val activity: Activity) {

    companion object {
        val PLAY_STORE = "com.android.vending"
        val FACEBOOK = "com.facebook.katana"
        val TWITTER = "com.twitter.android"

        @Deprecated("not currently used And not added to Manifest")
        val V_KONTAKTE = "com.vkontakte.android"
    } //end of static constants

    //shares the promo Google Play link through the app with the given package
    private fun sharePromo(packageName: String): Boolean {
        var isCompleted = false
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which is the only path to a false result.
        val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            // The launcher intent is reused but turned into a send intent, and setPackage limits
            // its resolution to that one app.
            intent.action = Intent.ACTION_SEND
            intent.setPackage(packageName)
            intent.type = "text/html"
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=lt.bratero.farmisfieldnavigator.free")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            isCompleted = true
        }
        return isCompleted
    }

    /**
     * Returns the intent without starting it, so the caller chooses whether to wrap it in a
     * chooser or launch it directly.
     */
    fun getSendPromoToFarmerIntent(): Intent {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, "")
            putExtra(Intent.EXTRA_TEXT, "https://bit.ly/3tliB0Y")
        }
        return sendIntent
    }

    fun getShareCommunityIntent(): Intent {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, "")
            putExtra(Intent.EXTRA_TEXT, "https://bit.ly/3PG5D5o")
        }
        return sendIntent
    }

    //checks if app installed
    fun isAvailable(packageName: String): Boolean {
        return try {
            // An installed but disabled app gives false through enabled, the same result as a
            // missing package caught below.
            activity.packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (ignored: PackageManager.NameNotFoundException) {
            false
        }

    }

    fun shareFacebook(): Boolean {
        var isCompleted = false
        val cont: ShareContent<*, *> = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse("https://bit.ly/48EnFxl"))
            .build()
        ShareDialog.show(activity, cont)
        // Set right after show() with no result checked, so true only means the dialog was
        // requested.
        isCompleted = true
        return isCompleted
    }

    fun shareTwitter(): Boolean {
        var isCompleted = false
        // ACTION_VIEW on a web URL lets any handler take it, the Twitter app or a browser, so
        // TWITTER and isAvailable() play no part here.
        val url = Intent(Intent.ACTION_VIEW)
        url.data = Uri.parse("http://www.twitter.com/intent/tweet?url=https://bit.ly/46xGqkm")
        url.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(url)
        isCompleted = true
        return isCompleted
    }

}

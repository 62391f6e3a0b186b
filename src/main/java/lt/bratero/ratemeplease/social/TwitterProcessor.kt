/*
 * Opens Twitter content through view intents: a prefilled tweet with a link, or a profile page.
 * Tweets go to an installed Twitter app when one is found, otherwise to whatever handles the web
 * URL.
 */
package lt.bratero.ratemeplease.social

import android.content.Context
import android.content.Intent
import android.net.Uri

import java.net.URLEncoder
import java.util.Locale

import lt.bratero.ratemeplease.Const

class TwitterProcessor(private var context: Context) {
    private val TAG = "TwitterProcessor"
    private val TWITTER_TWEET_REQUEST = 234

    fun sendTweetIntent(tweetMessage : String, appId : String){
        // Both the message and the linked URL are URL-encoded so spaces and ampersands cannot
        // break the query string.
        val url = java.lang.String.format(Const.TWITTER_BASE + "intent/tweet?text=%s&url=%s",
                URLEncoder.encode(tweetMessage, "UTF-8"),
            URLEncoder.encode(Const.TWITTER_BASE + appId, "UTF-8"))
        val uri : Uri = Uri.parse(url)

        val tweetIntent = Intent(Intent.ACTION_VIEW,uri)


        val packageManager = context.packageManager
        val appList = packageManager.queryIntentActivities(tweetIntent, 0)
        // Prefer an installed Twitter app over the browser
        for (info in appList) {
            val packageName = info.activityInfo.packageName
            if (packageName.lowercase(Locale.getDefault()).startsWith("com.twitter")) {
                tweetIntent.setPackage(info.activityInfo.packageName)
            }
        }

        context.startActivity(tweetIntent)
    }

    fun openProfileIntent(appId : String){
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(Const.TWITTER_BASE + appId))
        context.startActivity(myIntent)
    }
}

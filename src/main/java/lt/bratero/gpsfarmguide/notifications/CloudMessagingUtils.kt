/*
 * Helpers for building notifications. One helper registers a channel only when the system has none
 * with that id. The others turn a URL and an optional string-resource name into an action button
 * that opens the URL with ACTION_VIEW. Any failure while building the action is printed and
 * returns null, so callers just leave the button out.
 */
package lt.bratero.gpsfarmguide.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import lt.bratero.farmisfieldnavigator.free.R

object CloudMessagingUtils {
    fun validateCreated(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Check if notification channel is created
        if (notificationManager.getNotificationChannel(channelId) == null) {
            // Initiate a channel
            val notificationChannel = NotificationChannel(channelId, channelName, importance)

            // Create channel
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }


    fun constructActionFromUrl(
        context: Context,
        url: String,
        buttonTerm: String?,
    ): NotificationCompat.Action? {
        return try {
            val title = getButtonStringByTerm(context, buttonTerm)

            val intent = constructUrlOpeningIntent(url)
            // From Android 12 a pending intent must state its mutability. Older versions use
            // FLAG_UPDATE_CURRENT, and because every call shares request code 0, a matching
            // intent's pending intent is reused and refreshed.
            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            NotificationCompat.Action(0, title, pendingIntent)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun getButtonStringByTerm(context: Context, term: String?): String = try {
            // The term is looked up as a string-resource name. When no resource has that name,
            // getIdentifier gives 0 and getString throws, so the generic open_link label is used
            // instead.
            context.getString(context.resources.getIdentifier(term, "string", context.packageName))
        } catch (e: Throwable) {
            context.getString(R.string.open_link)
        }

    fun constructUrlOpeningIntent(url: String): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
}

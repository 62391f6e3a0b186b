/*
 * Turns a received Firebase message into a posted system notification. The message's channel id is
 * first mapped to one of three known channels, which are registered on Android O and later, and a
 * message with an unrecognized id is dropped. When the notification has an image URL, Glide loads
 * the image in the background and the notification is posted from its callback; otherwise it is
 * posted at once. showNotification sets a tap intent to the details activity, an optional
 * open-link button from the data payload, and a picture or text style, then posts under a random
 * id.
 */
package lt.bratero.gpsfarmguide.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.color.MaterialColors
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import lt.bratero.farmisfieldnavigator.free.R

class NotificationHandler(val context: Context) {

    /**
     * These are the channel ids accepted from a message, plus the data keys for the link button.
     * showNotification reads the same keys as literal strings, so both places must change
     * together.
     */
    companion object {
        const val CHANNEL_ID_GENERIC = "generic"
        const val CHANNEL_ID_PROMOTIONS = "promotions"
        const val CHANNEL_ID_IMPORTANT = "important"

        const val EXTRA_CONTENT_URL = "content_url"
        const val EXTRA_BUTTON_TERM = "button_term_key"
    }

    fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A null result means the channel id was not recognized, so nothing is shown.
        val channelId = handleChannelId(remoteMessage)?: return


        // With an image URL, posting waits until Glide finishes. If the load fails, the callback
        // gets a null bitmap and the text-only notification still appears.
        if (remoteMessage.notification?.imageUrl != null) {
            loadImageUrlForRemoteMessage(channelId, remoteMessage, remoteMessage.notification!!.imageUrl.toString() ) {imageBitmap, channelId, remoteMessage ->
                showNotification(channelId, imageBitmap, remoteMessage)
            }
        } else {
            showNotification(channelId = channelId, imageBitmap = null, remoteMessage = remoteMessage)
        }
    }

    fun handleChannelId(remoteMessage: RemoteMessage): String? {
        val receivedChannelId = remoteMessage.notification?.channelId?:""

        // A missing or empty id is allowed and ends up as generic, but any other unknown id
        // rejects the message. For example, "news" returns null while "" returns "generic".
        if (receivedChannelId.isNotEmpty() && receivedChannelId != CHANNEL_ID_GENERIC && receivedChannelId != CHANNEL_ID_IMPORTANT && receivedChannelId != CHANNEL_ID_PROMOTIONS) {
            return null
        }

        var channelId = CHANNEL_ID_GENERIC
        // Channels exist only from API 26. On older devices the generic id is returned without
        // registering anything, and the compat builder ignores it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // important gets IMPORTANCE_HIGH, promotions LOW and generic DEFAULT. validateCreated
            // creates a channel only once, so changing an importance here will not alter a channel
            // that already exists on a device.
            when {
                receivedChannelId.isNotEmpty() && receivedChannelId == CHANNEL_ID_IMPORTANT -> {
                    channelId = CHANNEL_ID_IMPORTANT
                    CloudMessagingUtils.validateCreated(context, channelId, context.getString(R.string.notifications_channel_important), NotificationManager.IMPORTANCE_HIGH)
                }
                receivedChannelId.isNotEmpty() && receivedChannelId == CHANNEL_ID_PROMOTIONS -> {
                    channelId = CHANNEL_ID_PROMOTIONS
                    CloudMessagingUtils.validateCreated(context, channelId, context.getString(R.string.notifications_channel_promotions), NotificationManager.IMPORTANCE_LOW)
                }
                else -> {
                    channelId = CHANNEL_ID_GENERIC
                    CloudMessagingUtils.validateCreated(context, channelId, context.getString(R.string.notifications_channel_generic), NotificationManager.IMPORTANCE_DEFAULT)
                }
            }
        }
        return channelId
    }

    private fun loadImageUrlForRemoteMessage(
        channelID: String,
        message: RemoteMessage,
        imageUrl: String,
        onBitmapLoaded: (bitmap: Bitmap?, channelID: String, remoteMessage: RemoteMessage) -> Unit)
    {
        Glide
            .with(context)
            .asBitmap()
            .load(imageUrl)
            .into(object : NotificationImageGlideTarget(channelID, message) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onBitmapLoaded.invoke(null, channelId, remoteMessage)
                }

                override fun onResourceReady(loadedBitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    onBitmapLoaded.invoke(loadedBitmap, channelId, remoteMessage)
                }
            })
    }

    fun showNotification(channelId: String, imageBitmap: Bitmap?, remoteMessage: RemoteMessage) {
        // Extract notification intent / app open intent
        val intent = Intent(context, NotificationDetailsActivity::class.java).apply {
            // RemoteMessage is Parcelable, so the whole message travels as an extra to the details
            // activity.
            putExtra("remote_message", remoteMessage)
        }
        // Gives a value from 1 to 9998, since the upper bound is exclusive. It also serves as the
        // request code, so separate notifications get separate pending intents; if the same number
        // is drawn twice, the earlier notification is replaced.
        val notificationId = Random.nextInt(1, 9999)
        // This intent is used by the notification when the user taps on it (sends data to activity)
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Setup Notification builder (generic for all types)
        val builder = NotificationCompat.Builder(context, channelId)
        val title = remoteMessage.notification?.title
        val text = remoteMessage.notification?.body
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.ic_aldeto_logo)
        } else {
            builder.setSmallIcon(R.drawable.ic_aldeto_logo)
        }
        // A missing title or body becomes an empty string. The accent color comes from the theme's
        // colorPrimary, with black_primary as the fallback when that attribute cannot be resolved.
        builder
            .setContentTitle(title?:"")
            .setContentText(text?:"")
            .setColor(MaterialColors.getColor(context, R.attr.colorPrimary, ContextCompat.getColor(context, R.color.black_primary)))
            .setContentIntent(pendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        // Obtaining Url for "open url" action when provided (optional)
        val contentUrl = remoteMessage.data["content_url"]
        val buttonTermKey = remoteMessage.data["button_term_key"]

        // The button is added only for a non-empty content_url. A null action just leaves it out,
        // and a missing button_term_key falls back to the default label.
        if (!TextUtils.isEmpty(contentUrl)) {
            CloudMessagingUtils.constructActionFromUrl(context, contentUrl!!, buttonTermKey)?.let {
                builder.addAction(it)
            }
        }

        // A loaded bitmap is shown as the expanded picture; otherwise the expanded view shows the
        // full body text.
        if (imageBitmap != null) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(imageBitmap))
        } else {
            // Display plain text
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        }

        // Get an instance of the Notification manager
        val notificationManager = NotificationManagerCompat.from(context)


        // Build the notification and issues it with notification manager.
        val notification = builder.build()
        // Plain assignment replaces any flags the builder set with auto-cancel alone, so tapping
        // the notification dismisses it.
        notification.flags = NotificationCompat.FLAG_AUTO_CANCEL
        notificationManager.notify(notificationId, notification)
    }
}

/*
 * A Glide bitmap target that carries a channel id and a RemoteMessage along with the load, so a
 * subclass's success and failure callbacks can post the right notification. Both constructors set
 * both fields, and one of them also fixes the target size. Clearing the load needs no cleanup.
 */
package lt.bratero.gpsfarmguide.notifications

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.google.firebase.messaging.RemoteMessage

abstract class NotificationImageGlideTarget : CustomTarget<Bitmap> {
    protected val remoteMessage: RemoteMessage
    protected val channelId: String

    constructor(channelId: String, remoteMessage: RemoteMessage, width: Int, height: Int): super(width, height) {
        this.remoteMessage = remoteMessage
        this.channelId = channelId
    }

    constructor(channelId: String, remoteMessage: RemoteMessage): super() {
        this.remoteMessage = remoteMessage
        this.channelId = channelId
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Nothing specific to do
    }
}

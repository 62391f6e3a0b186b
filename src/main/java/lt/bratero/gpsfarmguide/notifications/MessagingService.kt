/*
 * A Firebase messaging service whose token and message callbacks only call the superclass, so
 * incoming messages get no custom handling here.
 */
package lt.bratero.gpsfarmguide.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }
}

/*
 * A broadcast receiver whose onReceive does nothing with the intent it is given; it holds the
 * RECEIVE action name as a private constant.
 */
package lt.bratero.gpsfarmguide.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class FCMOverlordBroadcastReceiver : BroadcastReceiver() {
    private val ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE"

    override fun onReceive(context: Context?, intent: Intent) {

    }
}

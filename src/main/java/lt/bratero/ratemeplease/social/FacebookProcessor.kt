/*
 * Wraps Facebook sharing and messaging for a single activity. Construction creates the callback
 * manager, registers itself for app-wide lifecycle events and builds logging callbacks. The
 * lifecycle hooks switch Facebook app-event logging on and off as activities resume and pause.
 * Share results reach the callbacks only if the host forwards its activity results through
 * onActivityResult.
 */
package lt.bratero.ratemeplease.social

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.appevents.AppEventsLogger
import com.facebook.share.Sharer
import com.facebook.share.internal.LikeDialog
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.Const
import lt.bratero.ratemeplease.utils.isPackageExists

class FacebookProcessor(private var activity: Activity) : Application.ActivityLifecycleCallbacks{
    val TAG = "FacebookProcessor"
    private  var shareCallback: FacebookCallback<Sharer.Result>
    private var likeCallback: FacebookCallback<LikeDialog.Result>
    private var mCallbackManager: CallbackManager

    /**
     * Registration happens here, so every instance stays in the application's callback list until
     * its own activity is destroyed.
     */
    init {
        mCallbackManager = CallbackManager.Factory.create()
        activity.application.registerActivityLifecycleCallbacks(this)
        // Share outcomes are only logged; nothing is reported back to the caller.
        shareCallback = object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                Log.i(TAG,"onSuccess " + result.toString())
            }

            override fun onCancel() {
                Log.i(TAG,"onCancel")
            }

            override fun onError(error: FacebookException) {
                Log.i(TAG,"onError " + error.toString())
            }
        }
        likeCallback = object : FacebookCallback<LikeDialog.Result> {
            override fun onSuccess(result: LikeDialog.Result) {
                Log.i(TAG,"LIKE onSuccess" + result.toString())
            }

            override fun onCancel() {
                Log.i(TAG,"LIKE onCancel")
            }

            override fun onError(error: FacebookException) {
                Log.i(TAG,"LIKE onError" + error.toString())
            }
        }
    }

    /**
     * Runs for every activity in the application, not just the owning one, because the callbacks
     * are registered app-wide.
     */
    override fun onActivityPaused(activity: Activity) {
        AppEventsLogger.deactivateApp(activity,Conf.ins.facebookPageId)
    }

    override fun onActivityResumed(activity: Activity) {
        AppEventsLogger.activateApp(activity,Conf.ins.facebookPageId)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * Only the activity this instance was built with unregisters it; destroying other activities
     * leaves it registered.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === this.activity) {
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Targets Messenger directly with a plain-text send intent; if the package is absent, the user
     * sees a short toast and nothing is sent.
     */
    fun sendMessage(messageText : String){
        if(isPackageExists(activity, Const.MESSENGER_PACKAGE_NAME)){
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, messageText)
            shareIntent.type = "text/plain"
            shareIntent.setPackage(Const.MESSENGER_PACKAGE_NAME)
            activity.startActivity(shareIntent)
        }
        else{
            Toast.makeText(activity,"Facebook Messenger isn't installed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The link is the Facebook base plus the given id; each optional field is set only when it is
     * non-null.
     */
    fun showShareDialog(shareAppId : String, contentTitle : String? = null, imageUrl : String? = null, contentDescription : String? = null){
        val shareDialog = ShareDialog(activity)
        shareDialog.registerCallback(mCallbackManager,shareCallback)
        val content = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(Const.FACEBOOK_BASE + shareAppId))
        contentTitle?.apply {
            content.setContentTitle(contentTitle)
        }
        imageUrl?.apply {
            content.setImageUrl(Uri.parse(imageUrl))
        }
        contentDescription?.apply {
            content.setContentDescription(contentDescription)
        }
        val linkContent = content.build()

        // If the native dialog cannot show this content, the method returns without any message or
        // fallback.
        if (shareDialog.canShow(linkContent)) {
            shareDialog.show(linkContent, com.facebook.share.widget.ShareDialog.Mode.NATIVE)
        }
    }

    /**
     * Must be called from the host activity's onActivityResult, or the registered share callback
     * never fires.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        mCallbackManager.onActivityResult(requestCode,resultCode,data)
    }
}

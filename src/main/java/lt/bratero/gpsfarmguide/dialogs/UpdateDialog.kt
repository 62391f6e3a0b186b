/*
 * Builds a non-cancellable update prompt whose buttons send analytics events and either open the
 * app's store page or just dismiss, and shows it only once a Lottie animation has loaded.
 */
package lt.bratero.gpsfarmguide.dialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieComposition
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.analytics.FireAnalytics

object UpdateDialog {
    fun showIfTriggered( versionCode: Int ) :Boolean{
        // True only for version codes above 164: 165 gives true, 164 gives false.
        return versionCode > 164
    }

    fun show(context: Context){
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)
        val analytics = FireAnalytics(context)
        val dialog = AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.update_now) {dialog, id ->
                    analytics.sendUpdateUpdatePressed()
                    try {
                        // The market: URI is tried first; if no activity can handle it, the https
                        // store page for the same package is opened instead.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
                    } catch (anfe: ActivityNotFoundException) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.later) { dialog, id ->
                    analytics.sendUpdateCancel()
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()

        // Load animation, then show the dialog
        LottieComposition.Factory.fromRawFile(context, R.raw.servisas_loop) {
            // The presented event is sent in the load callback, so it is logged only when the
            // dialog actually appears.
            analytics.sendUpdateDialogPresented()
            dialog.show()
        }


    }
}

/*
 * Supplies ads through the AbstractAdsProvider contract. For the app-open slot it builds a
 * full-screen dialog from the ad_holder layout, reports success, and then prepares and shows that
 * dialog.
 */
package lt.bratero.gpsfarmguide.ads

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.utils.dialog.AbsMapDialog

class MoPubAdsProvider: AbstractAdsProvider() {

    override fun showOnAppExitAd(
        container: ViewGroup,
        showSuccess: (Boolean) -> Unit,
        onAdClickListener: () -> Unit
    ) {

    }

    override fun showOnAppOpenAd(
        activity: AppCompatActivity,
        showSuccess: (Boolean) -> Unit,
        onAdClickListener: () -> Unit
    ) {


        val dialog = object: AbsMapDialog(activity){
            override fun getLayout() = R.layout.ad_holder

            override fun prepareDialog() {
                super.prepareDialog()
                // Sizing happens after super.prepareDialog() so that both dimensions match the
                // parent and the dialog fills the screen; the !! throws if the inner dialog has no
                // window.
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        // Success is reported before the dialog is prepared or shown, so the caller learns of it
        // before anything appears.
        showSuccess(true)

        dialog.prepareDialog()

        dialog.showDialog()

    }

    override fun loadOnAppExitAd(context: Context, onLoaded: () -> Unit, onLoadFailed: () -> Unit) {

    }

    override fun loadOnAppOpenAd(context: Context, onLoaded: () -> Unit, onLoadFailed: () -> Unit) {

    }
}

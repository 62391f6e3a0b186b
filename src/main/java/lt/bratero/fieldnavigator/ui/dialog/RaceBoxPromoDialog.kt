/*
 * Shows a rounded promotional dialog from the dialog_race_box_promo layout. Its only wired
 * behaviour is the close button: a tap logs a limit-reached close event and then dismisses the
 * dialog once the dismiss animation finishes.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.android.billingclient.api.ProductDetails
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class RaceBoxPromoDialog(context: Context, val analytics: UIAnalytics, val mFeatureManager: FeatureManager) : AbsRoundedDialog(context) {
    lateinit var closeBtn: AppCompatImageView

    var purchaseClick : (() -> Unit)? = null
    var purchaseClicked : ((purchase: ProductDetails, screen: String, tagsExtra: Array<String>) -> Unit)? = null

    var tags: Array<String>? = null

    var dialogTitle = ""
    var dialogMessage = ""
    override fun getLayout(): Int = R.layout.dialog_race_box_promo
    override fun onDialogCreated() {
        super.onDialogCreated()
        // The !! makes a layout without closeBtn fail here rather than on the first tap, and the
        // lateinit closeBtn stays unset until this hook runs.
        closeBtn = findViewById<AppCompatImageView>(R.id.closeBtn)!!

        closeBtn.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.LimitReached.CLOSE_CLICK, null)
            // dismiss is called from the animation's completion callback, so the dialog stays on
            // screen until the animation ends.
            dismissAnimation {
                dismiss()
            }
        }


    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun dismiss() {
        super.dismiss()
    }

}

/*
 * Shows a rounded dialog about the free navigation allowance: it displays the allowance count and
 * offers a purchase option or a way to continue. The host sets freeNavigationCount and the
 * purchaseClicked/nextClicked callbacks. onDialogCreated then binds the views and wires the
 * clicks, and onStart rewrites the count text. Every click logs an analytics event and starts the
 * dismiss animation, whose completion block runs the callback and then dismiss().
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class AppUpdateNotificationDialog(context: Context,
                                        val analytics: UIAnalytics ) : AbsRoundedDialog(context) {

    /**
     * These lateinit views are assigned only in onDialogCreated. Any read before that, including
     * the one in onStart, throws UninitializedPropertyAccessException.
     */
    lateinit var closeBtn: AppCompatImageView
    lateinit var illustration: AppCompatImageView
    lateinit var purchaseTitle: MaterialTextView
    lateinit var purchaseOptions: MaterialTextView
    lateinit var limitInfo: MaterialTextView
    lateinit var continueCreateTrack: MaterialButton
    /**
     * Formatted into limitInfo's string resource. It stays 0 until the host assigns it.
     */
    var freeNavigationCount: Int = 0
    var dialogTitle: String = ""
    var dialogMessage: String = ""
    var dialogDoneOverride: String = ""
    /**
     * These callbacks are optional: when null, the button only logs the event and dismisses.
     */
    var purchaseClicked: (() -> Unit)? = null
    var nextClicked: (() -> Unit)? = null


    override fun getLayout(): Int = R.layout.dialog_free_tracks_info

    override fun onDialogCreated() {
        super.onDialogCreated()
        // The !! makes a layout lacking any of these ids fail immediately with a
        // NullPointerException instead of leaving a view unset.
        closeBtn = findViewById(R.id.closeBtn)!!
        illustration = findViewById(R.id.illustration)!!
        purchaseTitle = findViewById(R.id.purchaseTitle)!!
        continueCreateTrack = findViewById(R.id.continueCreateTrack)!!
        purchaseOptions = findViewById(R.id.purchaseOptions)!!
        limitInfo = findViewById(R.id.limitInfo)!!

        purchaseOptions.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.FreeTrail.GET_PREMIUM_CLICK, null)
            dismissAnimation {
                purchaseClicked?.invoke()
                dismiss()
            }
        }

        continueCreateTrack.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.FreeTrail.NAVIGATE_CLICK, null)
            dismissAnimation {
                nextClicked?.invoke()
                dismiss()
            }
        }

        limitInfo.text = context.getString(R.string.free_navigation_count_description, freeNavigationCount.toString())

        // Close logs under AppUpdate rather than FreeTrail and invokes no host callback.
        closeBtn.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.AppUpdate.CLOSE_CLICK, null)
            dismissAnimation {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        analytics.logUiEvent(UIAnalytics.FreeTrail.SHOWN, null)
        // Repeated here so a count assigned after the views were bound still appears each time the
        // dialog starts.
        limitInfo.text = context.getString(R.string.free_navigation_count_description, freeNavigationCount.toString())
    }
}

/*
 * A rounded dialog shows how many free navigations remain and offers up to three actions plus a
 * close button. Each one logs an analytics event, runs the dismiss animation, then calls its
 * callback if set and dismisses. Callers set freeNavigationCount, promoEnabled and the callbacks
 * before showing. onStart reads the lateinit views, so onDialogCreated must have bound them first.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class TrackLimitWarringDialog(
    context: Context,
    val analytics: UIAnalytics
) : AbsRoundedDialog(context) {

    override fun getLayout(): Int {
        return R.layout.dialog_free_tracks_info
    }

    fun getRandom() : Boolean {
       // Math.random returns a value in [0, 1), so this is true about half the time.
       return Math.random() < 0.5
    }

    var dialogTitle = ""
    var dialogMessage = ""
    var dialogDoneOverride = ""

    var freeNavigationCount = 0
    var promoEnabled = false
    lateinit var closeBtn: AppCompatImageView
    lateinit var purchaseTitle: MaterialTextView
    lateinit var continueCreateTrack: MaterialButton
    lateinit var getFreeRides: MaterialButton
    lateinit var purchaseOptions: MaterialTextView
    lateinit var limitInfo: MaterialTextView


    var onGetMoreRidesClicked: (() -> Unit)? = null
    var purchaseClicked : (() -> Unit)? = null
    var nextClicked : (() -> Unit)? = null
    /**
     * Starts at a random value, so either description can be the first one shown even though
     * onStart flips it.
     */
    var rand : Boolean = getRandom()

    override fun onDialogCreated() {
        super.onDialogCreated()
        // The !! throws if the layout lacks any of these ids.
        closeBtn = findViewById(R.id.closeBtn)!!
        purchaseTitle = findViewById(R.id.purchaseTitle)!!
        continueCreateTrack = findViewById(R.id.continueCreateTrack)!!
        getFreeRides = findViewById(R.id.getFreeRides)!!
        purchaseOptions = findViewById(R.id.purchaseOptions)!!
        limitInfo = findViewById(R.id.limitInfo)!!

        getFreeRides.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.FreeTrail.GET_FREE_RIDES_CLICKED, null)
            // The callback runs inside the block passed to dismissAnimation, ahead of dismiss(); a
            // null callback just falls through to dismiss.
            dismissAnimation {
                onGetMoreRidesClicked?.invoke()
                dismiss()
            }
        }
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
        // onStart sets the title again, so a count changed after creation shows on the next show.
        purchaseTitle.text = context.getString(R.string.free_navigation_count_title2, freeNavigationCount.toString())

        // Closing logs its event and dismisses without calling any callback.
        closeBtn.setOnClickListener {
            analytics.logUiEvent(UIAnalytics.FreeTrail.CLOSE_CLICK, null)
            dismissAnimation {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        analytics.logUiEvent(UIAnalytics.FreeTrail.SHOWN, null)
        purchaseTitle.text = context.getString(R.string.free_navigation_count_title2, freeNavigationCount.toString())
        getFreeRides.visibility = if (promoEnabled) View.VISIBLE else View.GONE
        // Alternate the promo description each time the dialog is shown
        rand = !rand
        // With promo on, rand going true→false shows description2 and the next show gives
        // description3; with promo off the text stays description2.
        if (promoEnabled) {
            limitInfo.text = if (rand) {
                context.getString(R.string.free_navigation_count_description3)
            } else {
                context.getString(R.string.free_navigation_count_description2)
            }
        } else {
            limitInfo.text = context.getString(R.string.free_navigation_count_description2)
        }
    }

}

/*
 * Shows a rounded dialog that lists supported device kinds, each as an icon plus a preference row.
 * Tapping either view of a pair opens the same external web page. onDialogCreated binds every view
 * and installs the click listeners. openLink sends an ACTION_VIEW intent and falls back to a short
 * error toast when no app can handle it. The close button dismisses the dialog only after its
 * dismiss animation completes.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.ui.main.settings.views.PreferenceItemView
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class SupportedDevicesDialog(context: Context, val analytics: UIAnalytics, val mFeatureManager: FeatureManager) : AbsRoundedDialog(context) {
    override fun getLayout(): Int = R.layout.dialog_supported_devices


    var purchaseClick : (() -> Unit)? = null

    lateinit var closeBtn: AppCompatImageView
    lateinit var dialogTitle: AppCompatTextView

    lateinit var nmeaIcon: AppCompatImageView
    lateinit var genericSupport: PreferenceItemView

    lateinit var raceBoxIcon: AppCompatImageView
    lateinit var raceBoxSupport: PreferenceItemView

    override fun onDialogCreated() {
        super.onDialogCreated()
        // Each lookup uses !!, so a layout missing any of these ids throws here, and the lateinit
        // fields below stay unset until this method has run.
        closeBtn = findViewById<AppCompatImageView>(R.id.closeBtn)!!
        dialogTitle = findViewById<AppCompatTextView>(R.id.dialogTitle)!!

        nmeaIcon = findViewById<AppCompatImageView>(R.id.nmeaIcon)!!
        genericSupport = findViewById<PreferenceItemView>(R.id.genericSupport)!!


        raceBoxIcon = findViewById<AppCompatImageView>(R.id.raceBoxIcon)!!
        raceBoxSupport = findViewById<PreferenceItemView>(R.id.raceBoxSupport)!!

        closeBtn.setOnClickListener {
            dismissAnimation {
                dismiss()
            }
        }

        // The icon and the row of a pair share one target, so changing a destination means editing
        // both listeners.
        nmeaIcon.setOnClickListener { view ->
            openLink("https://en.wikipedia.org/wiki/NMEA_0183")
        }
        genericSupport.setOnClickListener { view ->
            openLink("https://en.wikipedia.org/wiki/NMEA_0183")
        }


        raceBoxSupport.setOnClickListener { view ->
            openLink("https://www.racebox.pro/")
        }
        raceBoxIcon.setOnClickListener { view ->
            openLink("https://www.racebox.pro/")
        }
    }

    /**
     * The string is parsed into a URI without any check, and the intent is started from the
     * dialog's own context.
     */
    fun openLink(link: String) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(link)
            )
            // Only ActivityNotFoundException is caught and turned into a toast, so any other
            // exception from startActivity propagates out of the click listener.
            this.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app available that can handle the link
            Toast.makeText(this.context, this.context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * These lifecycle and dismiss overrides only delegate to the superclass and add no behaviour.
     */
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

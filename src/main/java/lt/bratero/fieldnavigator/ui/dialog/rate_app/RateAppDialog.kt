/*
 * Hosts a rounded dialog whose layout holds a frame meant to carry rate-app scenes, and keeps a
 * reference to that frame once the dialog is created.
 */
package lt.bratero.fieldnavigator.ui.dialog.rate_app

import android.content.Context
import android.widget.FrameLayout
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

@Deprecated("Not used. Decided to go dumb and ugly instead of proper flow.")
class RateAppDialog(context: Context) : AbsRoundedDialog(context) {

    override fun getLayout() = R.layout.dialog_rate_app

    lateinit var sceneHost : FrameLayout

    override fun onDialogCreated() {
        super.onDialogCreated()

        // The `!!` throws right away if the layout has no sceneHost, rather than failing later on
        // first use.
        sceneHost = findViewById<FrameLayout>(R.id.sceneHost)!!
    }

    override fun onStart() {
        super.onStart()
    }
}

/*
 * Base for dialogs: a subclass supplies a layout id, prepareDialog fills the shared dialog from
 * it, untitled and cancelable, and showDialog then displays it.
 */
package lt.bratero.gpsfarmguide.utils.dialog

import android.content.Context
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import lt.bratero.farmisfieldnavigator.free.R

abstract class AbsMapDialog(val context: Context) {

    protected val dialog = AppCompatDialog(context, R.style.DialogFragmentTheme)

    abstract fun getLayout(): Int

    open fun prepareDialog() {
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(getLayout());
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
    }

    open fun showDialog() {
        dialog.show()
    }

}

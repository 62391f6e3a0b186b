/*
 * Wraps one AppCompatDialog with a fixed theme. prepareDialog removes the title bar, sets the
 * content and lets the user cancel by back press or outside touch. showDialog then displays it.
 */
package lt.bratero.gpsfarmguide.dialogs

import android.app.Dialog
import android.content.Context
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import lt.bratero.farmisfieldnavigator.free.R

/**
 * Subclasses supply the layout through `getLayout`; it is read only when `prepareDialog` runs.
 */
abstract class AbsMapDialog(val context: Context) {

    @JvmField
    protected val dialog = AppCompatDialog(context, R.style.DialogFragmentTheme)

    protected fun getDialog(): Dialog = dialog

    abstract fun getLayout(): Int

    open fun showDialog() {
        dialog.show()
    }

    open fun prepareDialog() {
        dialog.apply {
            // Must run before setContentView, because a window rejects feature requests after its
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(getLayout())
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    fun isShown(): Boolean {
        return dialog.isShowing
    }

}

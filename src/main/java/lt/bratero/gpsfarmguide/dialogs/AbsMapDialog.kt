package lt.bratero.gpsfarmguide.dialogs

import android.content.Context
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import lt.bratero.farmisfieldnavigator.free.R

/**
 * Subclasses supply the layout through `layout`; it is read only when `prepareDialog` runs.
 */
abstract class AbsMapDialog(val context: Context) {

    protected val dialog = AppCompatDialog(context, R.style.DialogFragmentTheme)

    abstract val layout: Int

    open fun showDialog() {
        dialog.show()
    }

    open fun prepareDialog() {
        dialog.apply {
            // Must come before `setContentView`, since Android rejects window feature requests
            // once content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    fun isShown(): Boolean {
        return dialog.isShowing
    }

}

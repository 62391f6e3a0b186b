/*
 * Base dialog fragment whose subclasses swap the visible body through setCurrentContent.
 * onCreateView inflates the shared layout and binds contentLayout, then onViewCreated applies the
 * dismissible flag, so setDismissible only takes effect if it is called before the view is
 * created.
 */
package lt.bratero.ratemeplease.abs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import lt.bratero.ratemeplease.R

open class AbsDialogFragment : DialogFragment() {
    private var isDismissible: Boolean = false
    lateinit var contentLayout: FrameLayout

    fun setDismissible(isDismissible: Boolean) {
        this.isDismissible = isDismissible
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.rateme_dialog_base, container, false)

        // Window features must be requested before the dialog's content is set, so this has to
        // happen while the view is still being created.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        contentLayout = v.findViewById(R.id.contentLayout)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog!!.setCanceledOnTouchOutside(isDismissible)
    }

    open fun setCurrentContent(v: View) {
        contentLayout.removeAllViews()
        contentLayout.addView(v)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

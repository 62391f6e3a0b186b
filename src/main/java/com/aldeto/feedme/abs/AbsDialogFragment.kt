package com.aldeto.feedme.abs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment

import com.aldeto.feedme.R

/**
 * Base of any dialog for the FeedMe library
 * it impose the disposition used by any implementation
 */
open class AbsDialogFragment : DialogFragment() {

    private var isDismissible = false
    fun setDismissible(isDismissible: Boolean) { this.isDismissible = isDismissible }

    /**
     * The view containing fragment instances
     */
    lateinit var contentLayout: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.feedme_dialog_base, container, false)
        // A window feature can only be requested before the dialog's content view is set, and that
        // happens after onCreateView returns, so this call cannot move later.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Outside touches cannot cancel the dialog by default. onViewCreated then applies
        // isDismissible, so setDismissible only takes effect if it is called before the view is
        // created.
        dialog!!.setCanceledOnTouchOutside(false)

        contentLayout = view.findViewById(R.id.contentLayout)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(isDismissible)
    }

    /**
     * Set the current content, we receive an view so we can use a single fragment for any type of content
     */
    fun setCurrentContent(view: View){
        // Any earlier content is removed first, so the container holds at most one view.
        contentLayout.removeAllViews()
        contentLayout.addView(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the size is set here: full width, and height wrapped to
        // the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

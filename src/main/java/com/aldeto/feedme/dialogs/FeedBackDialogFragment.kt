/*
 * Shows a FeedbackView inside a dialog and reports the user's reaction to
 * FeedMeMain.parentInterface; when that is null, nothing is reported. Dismissing through the view
 * and sending feedback each report a reaction, then close the dialog. Cancelling the dialog also
 * reports DISMISS.
 */
package com.aldeto.feedme.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.aldeto.feedme.FeedMe
import com.aldeto.feedme.FeedMeMain
import com.aldeto.feedme.KEY_IS_ACTIVE
import com.aldeto.feedme.abs.AbsDialogFragment
import com.aldeto.feedme.utils.set
import com.aldeto.feedme.utils.sp
import com.aldeto.feedme.views.FeedbackView

class FeedBackDialogFragment : AbsDialogFragment() {

    enum class REACTION {DISMISS, FEEDBACK_BUTTON }

    init {
        setDismissible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val feedbackView = FeedbackView(activity!!, object : FeedbackView.FeedBackListener {
            override fun onDismiss() {
                FeedMeMain.parentInterface?.onFeedBackReaction(activity!!, REACTION.DISMISS, getDataBundle())
                dismiss()
            }

            override fun onFeedbackSent(feedback: String) {
                FeedMeMain.parentInterface?.onFeedBackReaction(activity!!, REACTION.FEEDBACK_BUTTON,
                    getDataBundle(feedback))
                dismiss()
            }
        })
        feedbackView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Marks the flow as active in shared preferences as soon as the view is built.
        sp(context!!).set(KEY_IS_ACTIVE, true)
        setCurrentContent(feedbackView)

    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reports the same DISMISS reaction as the view's dismiss path, but leaves closing to the
        // cancel itself.
        FeedMeMain.parentInterface?.onFeedBackReaction(activity!!, REACTION.DISMISS, getDataBundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * DISMISS reactions pass an empty string, so the BUNDLE_FEEDBACK key is present in every
     * bundle sent.
     */
    private fun getDataBundle(feedback: String = ""): Bundle {
        val bundle = Bundle()
        bundle.putString(FeedMe.BUNDLE_FEEDBACK, feedback)
        return bundle
    }

}

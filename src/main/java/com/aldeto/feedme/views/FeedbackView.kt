/*
 * Shows a feedback form whose title and question come from Conf.ins, and reports the user's choice
 * through FeedBackListener: Send passes the typed text, Skip reports a dismissal.
 */
package com.aldeto.feedme.views

import android.annotation.SuppressLint
import android.app.Activity

import androidx.core.content.ContextCompat

import com.aldeto.feedme.Conf
import com.aldeto.feedme.R
import com.aldeto.feedme.abs.AbsContentView
import com.aldeto.feedme.utils.setColors
import kotlinx.android.synthetic.main.feedback_form.view.*

@SuppressLint("ViewConstructor")
internal class FeedbackView(activity: Activity, listener: FeedBackListener) : AbsContentView(activity) {

    interface FeedBackListener {
        fun onFeedbackSent(feedback: String)
        fun onDismiss()
    }

    init {
        // Inflating first is required because the synthetic view references below look up children
        // of this layout.
        inflate(activity, R.layout.feedback_form, this)
        titleText.text = Conf.ins.questionTitle
        question.text = Conf.ins.question
        skipButton.text = strings.getClose(activity)
        followButton.text = strings.getSend(activity)

        editText.setColors(ContextCompat.getColor(activity, R.color.feedme_dialog_text_primary))
        followButton.setTextColor(ContextCompat.getColor(activity, R.color.mainColor))

        followButton.setOnClickListener {
            // Empty input shows an error on feedbackTextView and returns without calling the
            // listener; whitespace-only text counts as non-empty and is sent.
            if (editText.text.isEmpty()) {
                feedbackTextView.error = context.getString(R.string.dialog_answer_error)
                return@setOnClickListener
            }
            listener.onFeedbackSent(editText.text.toString())
        }

        // Skip ignores any typed text.
        skipButton.setOnClickListener { listener.onDismiss() }
    }

}

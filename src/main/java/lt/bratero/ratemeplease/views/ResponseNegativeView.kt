/*
 * Collects written feedback after a low rating, with a problem field, an optional email field, and
 * send and skip buttons wired to a NegativeReactionListener. The init method inflates the layout,
 * sets texts and colors and installs the click handlers, and the class initializer calls it once.
 */
package lt.bratero.ratemeplease.views

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.rateme_dialog_response_negative.view.*
import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.R
import lt.bratero.ratemeplease.abs.AbsContentView
import lt.bratero.ratemeplease.utils.isValidEmail
import lt.bratero.ratemeplease.utils.setColors

class ResponseNegativeView(
    context: Context,
    val listener: NegativeReactionListener
) : AbsContentView(context) {

    init {
        init()
    }

    fun init() {
        inflate(context, R.layout.rateme_dialog_response_negative, this)
        pageTitle.text = strings.getSorry(context)
        editText.hint = strings.getCouldYouTellUsWhatProblemYouFaced(context)
        skipButton.text = strings.getSkip(context)
        followButton.text = strings.getSend(context)
        emailInputText.hint = strings.getEnterYourEmailOptional(context)

        headerLayout.setBackgroundColor(Conf.ins.accentColor)
        editText.setColors(ContextCompat.getColor (context, R.color.rateme_dialog_text_primary))
        emailInputText.setColors(ContextCompat.getColor (context, R.color.rateme_dialog_text_primary))
        followButton.setTextColor(Conf.ins.accentColor)
        followButton.setOnClickListener {

            val text = editText.text.toString()
            // Feedback under 10 characters, such as 9, only shows an error on the field and is not
            // sent, while 10 or more passes.
            if (text.length < 10) {
                editText.error = strings.getErrorExplanationTooShort(context)
            } else {

                // Any email that fails the pattern check, including an empty one, is passed on as
                // an empty string, so the listener never gets an invalid address.
                val email = emailInputText.text.toString()
                        .let { s -> if (!s.isValidEmail()) "" else s }
                listener.onFeedBackSendClicked(text, email)
            }
        }
        skipButton.setOnClickListener {
            listener.onDismiss()
        }
    }

    interface NegativeReactionListener {
        fun onFeedBackSendClicked(text: String, email: String)
        fun onDismiss()
    }
}

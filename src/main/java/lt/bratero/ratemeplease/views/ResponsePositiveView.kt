/*
 * Thanks the user after a positive rating and invites them to rate the app. The initializer
 * inflates the layout, sets its texts and accent colors, and forwards the rate button to
 * onPlayButtonClick and the skip button to onDismiss.
 */
package lt.bratero.ratemeplease.views

import android.content.Context
import kotlinx.android.synthetic.main.rateme_dialog_response_positive.view.*
import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.R
import lt.bratero.ratemeplease.abs.AbsContentView

class ResponsePositiveView(
    context: Context,
    listener: PositiveReactionListener
) : AbsContentView(context) {

    init {
        inflate(context, R.layout.rateme_dialog_response_positive, this)
        pageTitle.text = strings.getThankYou(context)
        subtitle.text = strings.getRateMotivation(context)
        skipButton.text = strings.getNoThanks(context)
        followButton.text = strings.getRateUs(context)

        headerLayout.setBackgroundColor(Conf.ins.accentColor)
        followButton.setTextColor(Conf.ins.accentColor)
        // The listener is a plain constructor parameter, held only by these click lambdas.
        followButton.setOnClickListener {
            listener.onPlayButtonClick()
        }
        skipButton.setOnClickListener {
            listener.onDismiss()
        }
    }

    interface PositiveReactionListener {
        fun onPlayButtonClick()
        fun onDismiss()
    }
}

/*
 * Shows the rating question under a header colored with the configured accent color, above a
 * rating bar whose stars use that color; a caller must call setListener to receive ratings.
 */
package lt.bratero.ratemeplease.views

import android.content.Context
import android.widget.RatingBar
import kotlinx.android.synthetic.main.rateme_dialog_rate_me_2.view.*
import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.R
import lt.bratero.ratemeplease.abs.AbsContentView
import lt.bratero.ratemeplease.utils.setColor

class RateMeView @JvmOverloads constructor(context: Context) :
    AbsContentView(context) {

    init {
        inflate(context, R.layout.rateme_dialog_rate_me_2, this)
        title.text = strings.getHowDoYouRateOurApp(context)

        headerLayout.setBackgroundColor(Conf.ins.accentColor)
        // A step size of 1 keeps ratings to whole stars.
        ratingBar.stepSize = 1f
        ratingBar.setColor(Conf.ins.accentColor)
    }

    fun setListener(listener: RatingBar.OnRatingBarChangeListener) {
        ratingBar.onRatingBarChangeListener = listener
    }
}

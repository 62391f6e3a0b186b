/*
 * Builds a content view from the Facebook layout, tinting the backgrounds of its share and follow
 * buttons with the Facebook brand color and filling its texts from the inherited strings, all in
 * the initializer.
 */
package lt.bratero.ratemeplease.views

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.rateme_facebook_view_2.view.*
import lt.bratero.ratemeplease.R
import lt.bratero.ratemeplease.abs.AbsContentView
import lt.bratero.ratemeplease.utils.tintCompat

class FacebookView(context: Context) : AbsContentView(context) {

    init {
        inflate(context, R.layout.rateme_facebook_view_2, this)

        val color = ContextCompat.getColor(context, R.color.rateme_facebook_brand)
        // The !! throws if the inflated layout lacks this view.
        shareButton!!.background.tintCompat(color)
        followButton!!.background.tintCompat(color)
        subtitle.text = strings.getLetsKeepInTouch(context)
        shareTx.text = strings.getShareUs(context)
        sendTx.text = strings.getInviteFriends(context)
        skipButton.text = strings.getClose(context)
    }
}

/*
 * Builds a content view from the Twitter layout, tinting the backgrounds of its tweet and follow
 * buttons with the Twitter brand color and filling its texts from the inherited strings, all in
 * the initializer.
 */
package lt.bratero.ratemeplease.views

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.rateme_twitter_view_2.view.*
import lt.bratero.ratemeplease.R
import lt.bratero.ratemeplease.abs.AbsContentView
import lt.bratero.ratemeplease.utils.tintCompat

class TwitterView @JvmOverloads constructor(
    context: Context
) : AbsContentView(context) {

    init {
        inflate(context, R.layout.rateme_twitter_view_2, this)

        val color = ContextCompat.getColor(context, R.color.rateme_twitter_brand);
        // The !! throws if the inflated layout lacks this view.
        tweetButton!!.background.tintCompat(color)
        followButton!!.background.tintCompat(color)
        subtitle.text = strings.getLetsKeepInTouch(context)
        followTx.text = strings.getFollowUs(context)
        tweetTx.text = strings.getTweet(context)
        skipButton.text = strings.getClose(context)
    }
}

/*
 * Shows a dialog that asks the user to tweet about a page or follow it. onViewCreated builds a
 * TwitterView as the content, fills in the page title and tweet text, and wires the buttons to
 * TwitterProcessor intents. Each button, and cancelling, reports a REACTION to the callback stored
 * by RateMePlsKotlin.init. Without a context the dialog dismisses itself at once.
 */
package lt.bratero.ratemeplease

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lt.bratero.ratemeplease.abs.AbsDialogFragment
import lt.bratero.ratemeplease.social.TwitterProcessor
import lt.bratero.ratemeplease.views.TwitterView

/**
 * Values arrive through the constructor, not arguments. The defaults give the no-argument
 * constructor the system needs to recreate the fragment, which then has every field empty.
 */
@SuppressLint("ValidFragment")
class TwitterDialogFragment(
    val pageId: String="",
    private val hashTag: String="",
    val tweetText: String=""
) : AbsDialogFragment() {

    /**
     * Passed to onTwitterReaction; DISMISS comes from onCancel, and the others come from the
     * matching buttons.
     */
    enum class REACTION {
        DISMISS, SKIP_BUTTON, FOLLOW_BUTTON, TWEET_BUTTON
    }

    init {
        // Called during construction, so it applies to every instance, including ones the system
        // recreates.
        setDismissible(true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val c = context

        if (c != null) {
            val factory = TwitterProcessor(c)
            val twitterView = TwitterView(c)
            twitterView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

            setCurrentContent(twitterView)

            val tvPageTitle: TextView = twitterView.findViewById(R.id.pageTitle)
            // A recreated fragment has an empty pageId, so the title shows just "@".
            tvPageTitle.setText("@$pageId")
            val tvTweetTx: TextView = twitterView.findViewById(R.id.tweetTx)
            // This displayed text is the view's tweet string followed by the hashtag; the tweet
            // actually sent uses tweetText and pageId instead.
            tvTweetTx.setText(twitterView.strings.getTweet(context) + " " + hashTag)

            twitterView.findViewById<LinearLayout>(R.id.tweetButton).setOnClickListener {
                factory.sendTweetIntent(tweetText, pageId)
                // activity!! throws if the fragment is detached when the click arrives.
                RateMePlsKotlin.parentInterface?.onTwitterReaction(activity!!, REACTION.TWEET_BUTTON, null)
            }
            twitterView.findViewById<LinearLayout>(R.id.followButton).setOnClickListener {
                factory.openProfileIntent(pageId)
                RateMePlsKotlin.parentInterface?.onTwitterReaction(activity!!, REACTION.FOLLOW_BUTTON, null)
            }

            twitterView.findViewById<Button>(R.id.skipButton).setOnClickListener {
                // dismiss() does not call onCancel, so a skip reports only SKIP_BUTTON, never
                // DISMISS as well.
                dismiss()
                RateMePlsKotlin.parentInterface?.onTwitterReaction(activity!!, REACTION.SKIP_BUTTON, null)
            }
        } else {
            // Any exception from dismiss is swallowed, so a missing context does not crash the
            // host.
            try {
                dismiss()
            } catch (e: Exception) {
            }

        }


    }


    /**
     * Runs on back press or an outside touch, not on the skip button's dismiss(), so each close
     * reports a single reaction.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        RateMePlsKotlin.parentInterface?.onTwitterReaction(activity!!, REACTION.DISMISS, null)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

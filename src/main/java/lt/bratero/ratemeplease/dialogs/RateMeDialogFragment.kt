/*
 * Rating dialog that first shows a star bar, then swaps in a positive or negative follow-up view
 * depending on whether the rating is above Conf.ins.ratingThreshold. Each rating change updates
 * mRating at once; 350 ms later the follow-up is chosen, the rating is saved to preferences and
 * the view is replaced. Every outcome (play-store click, feedback send, skip or cancel) is
 * reported to RateMePlsKotlin.S.parentInterface with a bundle from getDataBundle.
 */
package lt.bratero.ratemeplease.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.KEY_RATING
import lt.bratero.ratemeplease.RateMePls
import lt.bratero.ratemeplease.RateMePlsKotlin
import lt.bratero.ratemeplease.abs.AbsDialogFragment
import lt.bratero.ratemeplease.utils.set
import lt.bratero.ratemeplease.utils.sp
import lt.bratero.ratemeplease.views.RateMeView
import lt.bratero.ratemeplease.views.ResponseNegativeView
import lt.bratero.ratemeplease.views.ResponsePositiveView

class RateMeDialogFragment : AbsDialogFragment() {
    enum class REACTION {DISMISS, PLAY_STORE_BUTTON, FEEDBACK_BUTTON}

    /**
     * -1f means no rating has been chosen yet, and a cancel before any star change reports this
     * value.
     */
    private var mRating = -1f

    init {
        setDismissible(false)
    }

    fun setMRating(mRating: Float) {
        this.mRating = mRating
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context no views can be built, so the dialog closes instead, and any exception
        // from dismiss is swallowed.
        context?.let { ctx ->

            val rateMeView = RateMeView(ctx)
            rateMeView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // mRating is set immediately, but the view swap waits 350 ms, and each change posts
            // its own delayed callback.
            rateMeView.setListener(RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser -> setMRating(rating); Handler().postDelayed({ parseRatingResult(ratingBar, rating, fromUser) }, 350) })

            setCurrentContent(rateMeView)

        } ?: try {
            dismiss()
        } catch (e: Exception) {
        }

    }

    fun parseRatingResult(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        context?.let { ctx ->
            var v: View?

            if (rating > Conf.ins.ratingThreshold) {
                v = ResponsePositiveView(ctx, object : ResponsePositiveView.PositiveReactionListener {
                    override fun onPlayButtonClick() {
                        RateMePlsKotlin.S.parentInterface?.onRatingReaction(activity!!, REACTION.PLAY_STORE_BUTTON, getDataBundle())
                        dismiss()
                    }

                    override fun onDismiss() = dismissWithReaction()
                })
            } else {
                v = ResponseNegativeView(activity!!, object : ResponseNegativeView.NegativeReactionListener {
                    override fun onFeedBackSendClicked(text: String, email: String) {
                        RateMePlsKotlin.S.parentInterface?.onRatingReaction(activity!!, REACTION.FEEDBACK_BUTTON, getDataBundle(text, email))
                        dismiss()
                    }

                    override fun onDismiss() = dismissWithReaction()
                })
            }

            // Saved whichever branch was taken.
            sp(ctx).set(KEY_RATING, rating)

            v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setCurrentContent(v)
        }
    }

    /**
     * The skip buttons of both result views: reported as DISMISS, then the dialog closes.
     */
    private fun dismissWithReaction() {
        RateMePlsKotlin.S.parentInterface?.onRatingReaction(activity!!, REACTION.DISMISS, getDataBundle())
        dismiss()
    }

    /**
     * Both reaction listeners and cancel share this payload; feedback and email stay empty except
     * on the feedback-send path.
     */
    fun getDataBundle(feedback: String = "", email: String = ""): Bundle {
        val b = Bundle()
        b.putFloat(RateMePls.BUNDLE_RATING_STARS, mRating)
        b.putString(RateMePls.BUNDLE_RATING_FEEDBACK, feedback)
        b.putString(RateMePls.BUNDLE_RATING_EMAIL, email)
        return b
    }

    //On dismiss triggered
    override fun onCancel(dialog: DialogInterface) {
        // Back press, or an outside touch only when dismissible, lands here; explicit dismiss()
        // calls in the listeners do not, so DISMISS is not reported twice.
        super.onCancel(dialog)
        activity?.let { act ->
            RateMePlsKotlin.S.parentInterface?.onRatingReaction(act, REACTION.DISMISS, getDataBundle())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

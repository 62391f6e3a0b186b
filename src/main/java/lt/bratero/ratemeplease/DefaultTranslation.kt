/*
 * Supplies every user-facing string of the rating flow from the app's own string resources, so the
 * texts follow the device locale; Conf uses this object unless it is given another translation.
 */
package lt.bratero.ratemeplease

import android.content.Context
import lt.bratero.ratemeplease.java_interfaces.RateMePlsTranslationInterface

object DefaultTranslation : RateMePlsTranslationInterface {
    /**
     * Every getter here dereferences context with !!, so passing null throws a
     * NullPointerException instead of returning a fallback.
     */
    override fun getThankYou(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_thank_you)
    }

    override fun getRateMotivation(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_rate_motivation)
    }

    override fun getNoThanks(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_no_thanks)
    }

    override fun getRateUs(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_rate_us)
    }

    override fun getSorry(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_sorry)
    }

    override fun getCouldYouTellUsWhatProblemYouFaced(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_could_you_tell_us_what_problem_you_faced)
    }

    override fun getSkip(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_skip)
    }

    override fun getSend(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_send)
    }

    override fun getHowDoYouRateOurApp(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_how_do_you_rate_our_app)
    }

    override fun getLetsKeepInTouch(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_let_s_keep_in_touch)
    }

    override fun getFollowUs(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_follow_us)
    }

    /**
     * getTweet and the getters after it cover the social and sharing screens, each mapped
     * one-to-one to a single string resource.
     */
    override fun getTweet(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_tweet)
    }

    override fun getClose(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_close)
    }

    override fun getInviteFriends(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_closeinvite_friends)
    }

    override fun getShareUs(context: Context?): String {
        return context!!.resources.getString(R.string.rateme_closeshare_us)
    }

    /**
     * Context.getString resolves through the same resources as the getters above, so it gives the
     * same result as resources.getString.
     */
    override fun getEnterYourEmailOptional(context: Context?): String {
        return context!!.getString(R.string.rateme_email_input_helper_text)
    }

    override fun getErrorExplanationTooShort(context: Context?): String {
        return context!!.getString(R.string.explanation_too_short)
    }
}

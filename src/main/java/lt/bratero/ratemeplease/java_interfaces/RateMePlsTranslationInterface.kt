/*
 * Supplies every user-facing string the rating and social dialogs show, so a host app can provide
 * its own wording or language.
 */
package lt.bratero.ratemeplease.java_interfaces

import android.content.Context

interface RateMePlsTranslationInterface {
    /**
     * Each getter accepts a null context, so an implementation must return text without resources
     * when none is given.
     */
    fun getRateMotivation(context: Context?) : String
    fun getNoThanks(context: Context?) : String
    fun getClose(context: Context?) : String
    fun getSkip(context: Context?) : String
    fun getRateUs(context: Context?) : String
    fun getHowDoYouRateOurApp(context: Context?) : String
    fun getErrorExplanationTooShort(context: Context?) : String
    fun getEnterYourEmailOptional(context: Context?) : String
    fun getSend(context: Context?) : String
    fun getSorry(context: Context?) : String
    fun getThankYou(context: Context?) : String
    fun getFollowUs(context: Context?) : String
    fun getInviteFriends(context: Context?) : String
    fun getShareUs(context: Context?) : String
    fun getLetsKeepInTouch(context: Context?) : String
    fun getCouldYouTellUsWhatProblemYouFaced(context: Context?) : String
    fun getTweet(context: Context?) : String
}

/*
 * Keeps the promo's state in typed preferences: an open counter, an opened-times counter, whether
 * and when the promo was last shown, and a campaign id. Each getter reads through its preference
 * object with the held context, and each setter writes back the same way.
 */
package lt.aldeto.libraries.apps_promo

import android.content.Context
import android.content.SharedPreferences
import lt.taltavo.magicpreferences.MagicBooleanPreference
import lt.taltavo.magicpreferences.MagicIntegerPreference
import lt.taltavo.magicpreferences.MagicLongPreference

class AppsPromoPrefs(var context: Context) {
    val SHARED_PREF_FILENAME = "apps_promo_shared_prefs"
    val sharedPrefs: SharedPreferences = context.getSharedPreferences(SHARED_PREF_FILENAME, Context.MODE_PRIVATE)

    val DEFAULT_SET = "lt.aldeto.libraries.apps-promo"
    val OPEN_COUNT = MagicIntegerPreference(DEFAULT_SET, "open_count", 0)
    val KEY_PROMO_SHOWN = MagicBooleanPreference(DEFAULT_SET, "key_promo_show", false)
    val LAST_SHOWN_TIME = MagicLongPreference(DEFAULT_SET, "last_shown_time", 0)
    val OPENED_TIMES = MagicIntegerPreference(DEFAULT_SET, "opened_times", 0)
    val CAMPAIGN_ID = MagicIntegerPreference(DEFAULT_SET, "campaign_id", 0)

    val campaignId get() = CAMPAIGN_ID.get(context)
    val lastShownTime get() = LAST_SHOWN_TIME.get(context)
    /**
     * The !! throws if the stored value comes back null, and increaseOpenCounter depends on this
     * getter.
     */
    val openCounter get() = OPEN_COUNT.get(context)!!
    val openedTimes get() = OPENED_TIMES.get(context)
    val isShown get() = KEY_PROMO_SHOWN.get(context)

    /**
     * Reads the current value and then writes value plus one, so two callers running at the same
     * time can both write the same number.
     */
    fun increaseOpenCounter() = OPEN_COUNT.set(context, (openCounter + 1))
    fun increaseOpenedTimeCounter() = OPENED_TIMES.set(context, (openedTimes!! + 1))
    /**
     * Clears both counters and the last shown time, but leaves the shown flag and the campaign id
     * unchanged.
     */
    fun resetAllPref() {
        resetOpenCounter()
        LAST_SHOWN_TIME.set(context, 0)
        OPENED_TIMES.set(context, 0)
    }

    fun resetOpenCounter() = OPEN_COUNT.set(context, 0)
    fun setCampaignId(campaignId: Int) = CAMPAIGN_ID.set(context, campaignId)
    fun setIsShown(isShown: Boolean) = KEY_PROMO_SHOWN.set(context, isShown)
    fun setLastShownTime(time: Long) = LAST_SHOWN_TIME.set(context, time)
}

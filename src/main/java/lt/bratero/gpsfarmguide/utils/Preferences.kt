package lt.bratero.gpsfarmguide.utils

import android.content.Context
import lt.taltavo.magicpreferences.MagicBooleanPreference
import lt.taltavo.magicpreferences.MagicLongPreference
import lt.taltavo.magicpreferences.MagicStringPreference

@Deprecated("This is historical documentation. Do not use this for anything.")
class Preferences(val context: Context) {

    companion object {
        /**
         * Kept as a constant so the same key string backs LAST_SHOWN_ON_APP_OPEN_AD.
         */
        const val LAST_SHOWN_ON_APP_OPEN_AD_NAME = "last_shown_on_app_open_ad"
    }

    @Deprecated("not used at this moment")
    val ADS_REMOVED = MagicBooleanPreference(null, "ads_removed", false)

    val ADS_REMOVED_SELECTED_SKU = MagicStringPreference(null, "ads_remove_selected_sku", "remove_ads")

    /**
     * Default 0L is returned until a time has been stored.
     */
    val LAST_SHOWN_ON_APP_OPEN_AD = MagicLongPreference(null, LAST_SHOWN_ON_APP_OPEN_AD_NAME, 0L)

    /**
     * The Context is passed on every call instead of using the constructor's context.
     */
    fun getLastOnAppOpenAdShown(context: Context): Long {
        return LAST_SHOWN_ON_APP_OPEN_AD.get(context)
    }

    fun setLastOnAppOpenAdShown(context: Context, lastShown: Long) {
        LAST_SHOWN_ON_APP_OPEN_AD.set(context, lastShown)
    }
}

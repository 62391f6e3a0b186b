/*
 * Builds and shows a cross-promotion dialog whose settings come from remote config. Both public
 * entry points first call getAppsPromo, which suspends until the config manager's refresh flow
 * emits and then reads every promo value into a new AppsPromo. getList supplies a fixed list of
 * six promoted apps, rebuilt on each call. Each entry point passes an anonymous Callbacks object
 * that forwards show, dismiss and app-opened events to AppsPromoAnalytics.
 */
package lt.bratero.gpsfarmguide.dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import lt.aldeto.libraries.apps_promo.AppsPromo
import lt.aldeto.libraries.apps_promo.models.AppPromoModel
import lt.aldeto.libraries.apps_promo.parent_interfaces.Callbacks
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager.BooleanConfig
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager.LongConfig
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager.StringConfig
import lt.bratero.gpsfarmguide.analytics.AppsPromoAnalytics

/**
 * The config manager is a public var read on every call, so replacing it changes the values used
 * by later show and showIf calls.
 */
class FamAppsPromoDialog(var configManager: FirebaseRemoteConfigManager) {

    /**
     * Only the first emission of the refresh flow is awaited and its value is ignored. If the flow
     * never emits, this suspends indefinitely. If it completes without emitting, first() throws
     * NoSuchElementException.
     */
    private suspend fun getAppsPromo(activity: AppCompatActivity): AppsPromo {

        // Wait for the remote config refresh before reading the promo values
        configManager.dataRefreshChannelAsFlow().first()

        val title = activity.getString(R.string.popup_title)
        val titleTextColor = ContextCompat.getColor(activity, R.color.colorPromoDialog)
        // The config reads below happen after the refresh wait, so each call sees the values
        // present at that moment rather than values cached from an earlier call.
        val isAppUniqueCampaign: Boolean =
            configManager.getValue(BooleanConfig.PromoIsSingleAppCampaign)
        val isVideoCampaign: Boolean = configManager.getValue(BooleanConfig.PromoIsVideoCampaign)
        val imageUrl: String = configManager.getValue(StringConfig.PromoMainImageUrl)
        val appIconUrl: String = configManager.getValue(StringConfig.PromoIconImageUrl)
        val appPromoTitle: String = configManager.getValue(StringConfig.PromoAppTitle)
        val appPromoDescription: String = configManager.getValue(StringConfig.PromoAppDescription)
        val packageName: String = configManager.getValue(StringConfig.PromoAppPackageName)
        // Long config values are narrowed with toInt(), which keeps only the low 32 bits. For
        // example, 4294967297 becomes 1. The same narrowing applies to showCount, campaignId and
        // dialogType.
        val triggerOpenedCount: Int =
            configManager.getValue(LongConfig.PromoTriggerOpenCount).toInt()
        // Unlike the other numeric values, the hour threshold stays a Long when it is passed on.
        val triggerTimeHours: Long =
            configManager.getValue(LongConfig.PromoTriggerTimeInHours)
        val videoId: String = configManager.getValue(StringConfig.PromoVideoId)
        val showCount: Int = configManager.getValue(LongConfig.PromoShowCount).toInt()
        val campaignId: Int = configManager.getValue(LongConfig.PromoCampaignId).toInt()
        val dialogType: Int = configManager.getValue(LongConfig.PromoDialogType).toInt()
        val buttonText: String = configManager.getValue(StringConfig.PromoActionButtonStringTerm)
        val buttonCloseText: String =
            configManager.getValue(StringConfig.PromoCloseButtonStringTerm)
        // Named arguments map the local names onto differently named parameters, for example
        // isAppUniqueCampaign to isSingleAppCampaign and triggerOpenedCount to openEventCount.
        // Check these pairings if a config key is renamed.
        return AppsPromo(
            activity,
            title,
            titleTextColor,
            isSingleAppCampaign = isAppUniqueCampaign,
            isVideoCampaign = isVideoCampaign,
            mainImageUrl = imageUrl,
            smallImageUrl = appIconUrl,
            appTitle = appPromoTitle,
            appDescription = appPromoDescription,
            packageName = packageName,
            openEventCount = triggerOpenedCount,
            minTimeInHours = triggerTimeHours,
            videoId = videoId,
            showCount = showCount,
            campaignId = campaignId,
            dialogType = dialogType,
            actionButtonStringName = buttonText,
            closeButtonStringName = buttonCloseText
        )
    }

    /**
     * Each entry pairs localized name and description strings with a hard-coded package name and a
     * launcher icon. The !! operator throws NullPointerException if any drawable lookup returns
     * null.
     */
    private fun getList(context: Context): List<AppPromoModel> {
        return listOf(
            AppPromoModel(
                context.getString(R.string.fa_name),
                context.getString(R.string.fa_description),
                "lt.bratero.fieldsareameasure",
                ContextCompat.getDrawable(context, R.mipmap.fam_logo)!!
            ),
            AppPromoModel(
                context.getString(R.string.ca_name),
                context.getString(R.string.ca_description),
                "lt.aldeto.apps.farmismarket",
                ContextCompat.getDrawable(context, R.mipmap.co_spy_logo)!!
            ),
            AppPromoModel(
                context.getString(R.string.calc_name),
                context.getString(R.string.calc_description),
                "lt.aldeto.apps.agrocalculator",
                ContextCompat.getDrawable(context, R.mipmap.calc_agro_logo)!!
            ),
            AppPromoModel(
                context.getString(R.string.ss_name),
                context.getString(R.string.ss_description),
                "com.noframe.farmissoilsamples",
                ContextCompat.getDrawable(context, R.mipmap.soil_logo)!!
            ),
            AppPromoModel(
                context.getString(R.string.ab_name),
                context.getString(R.string.ab_description),
                "lt.aldeto.apps.farmiscatalog",
                ContextCompat.getDrawable(context, R.mipmap.agro_logo)!!
            ),
            AppPromoModel(
                context.getString(R.string.sc_name),
                context.getString(R.string.sc_description),
                "lt.aldeto.apps.sprayercalibrator",
                ContextCompat.getDrawable(context, R.mipmap.sc_logo)!!
            )
        )
    }

    /**
     * Returns whatever AppsPromo.show returns, passing the app list and a fixed true flag along
     * with the callbacks.
     */
    suspend fun show(activity: AppCompatActivity): Boolean {
        return getAppsPromo(activity).show(getList(activity), true, object : Callbacks {
            override fun onShow() {
                AppsPromoAnalytics.sendAppsPromoShown()
            }

            // The interest level is forwarded to analytics unchanged.
            override fun onDismiss(interestLevel: Int) {
                AppsPromoAnalytics.sendAppsPromoDismissed(interestLevel)
            }

            override fun onAppOpened(packageName: String) {
                AppsPromoAnalytics.sendAppsPromoAppOpened(packageName)
            }
        })
    }

    /**
     * The receiver is evaluated first, so the refresh wait in getAppsPromo completes before
     * obtainValue is read. If that flow completes without a value, firstOrNull yields null and the
     * condition falls back to false. Unlike show, the activity is also passed as the last
     * argument.
     */
    suspend fun showIf(activity: AppCompatActivity): Boolean {
        return getAppsPromo(activity).showIf(getList(activity), configManager.obtainValue(BooleanConfig.apps_promo_description).firstOrNull() ?: false, object : Callbacks {
            override fun onShow() {
                AppsPromoAnalytics.sendAppsPromoShown()
            }

            override fun onDismiss(interestLevel: Int) {
                AppsPromoAnalytics.sendAppsPromoDismissed(interestLevel)
            }

            override fun onAppOpened(packageName: String) {
                AppsPromoAnalytics.sendAppsPromoAppOpened(packageName)
            }
        },activity)
    }
}

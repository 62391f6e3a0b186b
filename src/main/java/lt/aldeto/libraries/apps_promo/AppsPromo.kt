/*
 * Shows a promotion dialog for other apps, gated by counters kept in AppsPromoPrefs. The
 * constructor copies every campaign parameter into the shared AppsPromoConf object, so the most
 * recently built AppsPromo sets the values that all later reads see. It also resolves the button
 * labels from string resource names. showIf is the gated path: it filters out installed apps,
 * resets counters for a newer campaign, counts this open and, only if needToShow passes, records
 * the showing and opens the single-app or the list dialog. show and showSingleApp open their
 * dialog directly, without any checks.
 */
package lt.aldeto.libraries.apps_promo

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import lt.aldeto.libraries.apps_promo.models.AppPromoModel
import lt.aldeto.libraries.apps_promo.parent_interfaces.Callbacks

class AppsPromo constructor(
    val activity: AppCompatActivity,
    dialogTitle:String,
    dialogHeaderColor:Int,
    isSingleAppCampaign:Boolean,
    isVideoCampaign:Boolean,
    mainImageUrl: String,
    smallImageUrl: String,
    appTitle: String,
    appDescription: String,
    packageName: String,
    openEventCount: Int,
    minTimeInHours:Long,
    videoId:String,
    showCount:Int,
    campaignId:Int,
    dialogType:Int,
    actionButtonStringName:String,
    closeButtonStringName:String
){
    /**
     * Holds the persisted state that the gating reads and updates: open counter, shown count, last
     * shown time and stored campaign id.
     */
    val prefs:AppsPromoPrefs = AppsPromoPrefs(activity)

    init {
        AppsPromoConf.dialogTitle = dialogTitle
        AppsPromoConf.dialogHeaderColor = dialogHeaderColor
        AppsPromoConf.isSingleAppCampaign = isSingleAppCampaign
        AppsPromoConf.isVideoCampaign = isVideoCampaign
        AppsPromoConf.videoId = videoId
        AppsPromoConf.mainImageUrl = mainImageUrl
        AppsPromoConf.smallImageUrl = smallImageUrl
        AppsPromoConf.appTitle = appTitle
        AppsPromoConf.appDescription = appDescription
        AppsPromoConf.appPackageName = packageName
        AppsPromoConf.openCount = openEventCount
        AppsPromoConf.setMinTime(minTimeInHours)
        AppsPromoConf.showCount = showCount
        AppsPromoConf.campaignId = campaignId
        AppsPromoConf.dialogType = dialogType

        // getIdentifier returns 0 when the host app has no string with that name. The fallback
        // label is then chosen by dialogType: 0 gives the install-now text and any other value
        // gives the visit text.
        val appActionBundleId = activity.resources.getIdentifier(actionButtonStringName, "string", activity.packageName)
        if (appActionBundleId != 0)
            activity.getString(appActionBundleId)?.let { AppsPromoConf.actionButtonText = it }
        else AppsPromoConf.actionButtonText = if (dialogType != 0)  activity.getString(R.string.promo_visit) else activity.getString(R.string.promo_app_install_now)

        val appCloseBundleId = activity.resources.getIdentifier(closeButtonStringName, "string", activity.packageName)
        if (appCloseBundleId != 0)
            activity.getString(appCloseBundleId)?.let { AppsPromoConf.closeButtonText = it }
        else AppsPromoConf.closeButtonText =  activity.getString(R.string.promo_close)
    }

    /**
     * An app is kept only when getPackageInfo throws NameNotFoundException, meaning it is not
     * installed; for example [installed A, missing B] becomes [B], and the input order is kept.
     */
    private fun filterAppList(advertisedAppList: List<AppPromoModel>, context: Context) :List<AppPromoModel> {
        val pm = context.packageManager
        val filteredList:MutableList<AppPromoModel> = mutableListOf()
        advertisedAppList.forEach { x ->
            try {
                pm.getPackageInfo(x.appPackageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                filteredList.add(x)
            }
        }
        return filteredList
    }

    @Suppress("DEPRECATION")
    private fun isNetworkConnected(): Boolean {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any active network counts as connected; the check does not test whether the internet can
        // actually be reached.
        return cm.activeNetworkInfo != null
    }

    private fun needToShow():Boolean{
        // All four conditions must hold: openCounter strictly above openCount, openedTimes below
        // showCount, and strictly more than minTimeInMillsPassed since lastShownTime; for example,
        // setMinTime(24) requires more than 86,400,000 ms.
        return if (isNetworkConnected() && prefs.openCounter > AppsPromoConf.openCount && prefs.openedTimes < AppsPromoConf.showCount && System.currentTimeMillis() - prefs.lastShownTime  > AppsPromoConf.minTimeInMillsPassed)
            return true
        else false
    }

    private fun setupBeforeShow(){
        // Runs only after needToShow has passed, so the next time window and the shown count start
        // from this showing.
        prefs.setLastShownTime(System.currentTimeMillis())
        prefs.increaseOpenedTimeCounter()
    }

    /**
     * Removes any fragment tagged AppsPromoDialog in one transaction, then adds the new dialog in
     * a second one; commitAllowingStateLoss lets the add go through after the state has been
     * saved. Always returns true.
     */
    fun show(advertisedAppList: List<AppPromoModel>,showDescriptions:Boolean,  callbacks: Callbacks) : Boolean {
        val fm = activity.supportFragmentManager
        val ft= fm.beginTransaction()
        val prev = fm.findFragmentByTag("AppsPromoDialog")
        if (prev != null)
            ft.remove(prev)
        ft.commit()

        val dialog = AppsPromoDialog()
        dialog.appsModelList = advertisedAppList
        dialog.showDescriptions = showDescriptions
        dialog.callbacks = callbacks
        fm.beginTransaction().add(dialog, "AppsPromoDialog").commitAllowingStateLoss()

        return true
    }

    fun showIf(advertisedAppList: List<AppPromoModel>,showDescriptions:Boolean, callbacks: Callbacks, context: Context) : Boolean {
        // Filtering happens before the counters change and is used only by the list branch.
        val appList = filterAppList(advertisedAppList, context)

        //Reset counter, timings and show counter.
        if(AppsPromoConf.campaignId > prefs.campaignId){
            // Only a strictly larger campaign id resets the stored counters; an equal or lower id
            // keeps them.
            prefs.setCampaignId(AppsPromoConf.campaignId)
            prefs.resetAllPref()
        }

        //Increase app open counter.
        prefs.increaseOpenCounter()

        // The single-app branch comes first and ignores appList, so it can show even when that
        // list is empty.
        if(AppsPromoConf.isSingleAppCampaign && needToShow()){

            //Record this showing
            setupBeforeShow()

            return showSingleApp(callbacks)

        } else if(appList.isNotEmpty() && needToShow()) {

            //Record this showing
            setupBeforeShow()

            return show(appList,showDescriptions, callbacks)
        }

        //Nothing to show
        return false
    }

    /**
     * Reuses the AppsPromoDialog tag, so this dialog and the list dialog replace each other.
     */
    fun showSingleApp(callbacks:Callbacks) : Boolean {
        val fm = activity.supportFragmentManager
        val ft= fm.beginTransaction()
        val prev = fm.findFragmentByTag("AppsPromoDialog")
        if (prev != null)
            ft.remove(prev)
        ft.commit()

        val dialog = AppPromoDialog()
        dialog.callbacks = callbacks
        dialog.bigImageUrl = AppsPromoConf.mainImageUrl
        dialog.smallImageUrl = AppsPromoConf.smallImageUrl
        dialog.title = AppsPromoConf.appTitle
        dialog.description = AppsPromoConf.appDescription
        dialog.packageName = AppsPromoConf.appPackageName
        dialog.isVideoCampaign = AppsPromoConf.isVideoCampaign
        dialog.videoId = AppsPromoConf.videoId
        dialog.dialogType = AppsPromoConf.dialogType
        dialog.actionButtonText = AppsPromoConf.actionButtonText
        dialog.closeButtonText = AppsPromoConf.closeButtonText

        // This method adds no fragment itself; it hands the dialog and the fragment manager to
        // ShowSingleAppTarget with the main image load, and it returns true whatever the outcome
        // of the load.
        Glide.with(activity)
            .load(AppsPromoConf.mainImageUrl)
            .into(ShowSingleAppTarget(dialog, fm))

        return true
    }
}

/*
 * A dialog fragment that lists the promoted apps. The caller sets callbacks, appsModelList and
 * showDescriptions before adding it. onCreateView reports onShow, styles the header from
 * AppsPromoConf and adds one clickable item per app, and each click opens that app's store page.
 * onDismiss reports an interest level from 0 to 3, based on how long the fragment existed.
 */
package lt.aldeto.libraries.apps_promo

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import lt.aldeto.libraries.apps_promo.models.AppPromoModel
import lt.aldeto.libraries.apps_promo.parent_interfaces.Callbacks
import lt.aldeto.libraries.apps_promo.views.AppPromoItemView

class AppsPromoDialog : DialogFragment() {
    var callbacks: Callbacks? = null
    /**
     * Set when the instance is constructed, not when it becomes visible, so the measured time
     * includes any delay before display.
     */
    private val shownAt = System.currentTimeMillis()
    /**
     * Interest thresholds in milliseconds, compared with strict greater-than.
     */
    private val INTEREST_LEVEL_1 = 1000
    private val INTEREST_LEVEL_2 = 3000
    private val INTEREST_LEVEL_3 = 5000

    var appsModelList:List<AppPromoModel> = listOf()
    var showDescriptions:Boolean = true

    /**
     * The argument is parsed as a full URI, despite its name; callers pass complete market or
     * https URLs.
     */
    fun getUriIntent(packageName:String):Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(packageName))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        callbacks?.onShow()
        val view = inflater.inflate(R.layout.apps_promo_dialog, container, false)

        // requestFeature must run before the window's content is set, which is why it happens here
        // in onCreateView.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        view.findViewById<TextView>(R.id.dialogTitle).text = AppsPromoConf.dialogTitle
        view.findViewById<RelativeLayout>(R.id.dialogHeader).setBackgroundColor(AppsPromoConf.dialogHeaderColor)

        // Dividers appear only when descriptions are hidden.
        view.findViewById<LinearLayout>(R.id.addsLayout).setShowDividers(
            if (!showDescriptions) LinearLayout.SHOW_DIVIDER_MIDDLE
            else LinearLayout.SHOW_DIVIDER_NONE
        )


        //Set Apps listing
        appsModelList.forEach{ app ->
            val appItem = AppPromoItemView(requireContext())
            appItem.setModel(app, showDescriptions)
            appItem.setOnClickListener{
                try {
                    requireContext().startActivity(getUriIntent("market://details?id=" + app.appPackageName))
                } catch (ex: android.content.ActivityNotFoundException) {
                    // Falls back to the web store page when no app handles the market scheme;
                    // onAppOpened is then reported in either case.
                    requireContext().startActivity(getUriIntent("https://play.google.com/store/apps/details?id=" + app.appPackageName))
                }
                callbacks?.onAppOpened(app.appPackageName)
            }
            view.findViewById<LinearLayout>(R.id.addsLayout).addView(appItem)
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val dismissedAt = System.currentTimeMillis()
        val deltaTime = dismissedAt - shownAt
        // For example, 4000 ms gives 2; exactly 3000 ms gives 1, because the comparisons are
        // strict; 800 ms gives 0.
        val interestLevel = if (INTEREST_LEVEL_3 < deltaTime) { 3 } else if (INTEREST_LEVEL_2 < deltaTime) 2 else if (INTEREST_LEVEL_1 < deltaTime) 1 else 0
        callbacks?.onDismiss(interestLevel)
    }
}

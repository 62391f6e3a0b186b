/*
 * A promo row that inflates its layout into itself when built. setModel then fills in the icon and
 * name, and the description if asked for, and makes a tap open the app's store page.
 */
package lt.aldeto.libraries.apps_promo.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lt.aldeto.libraries.apps_promo.R
import lt.aldeto.libraries.apps_promo.models.AppPromoModel

class AppPromoItemView(context: Context) : LinearLayout(context) {

    init {
        inflate(context, R.layout.apps_promo_item, this)
    }

    private fun getViewIntent(uriString: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
    }

    fun setModel(model: AppPromoModel, showDescription: Boolean) {
        findViewById<ImageView>(R.id.appIconImageView).setImageDrawable(model.appIcon)
        findViewById<TextView>(R.id.appNameTextView).text = model.appName

        // With showDescription false, the description view is set to GONE so it takes no space.
        // The true branch only sets its text.
        if (showDescription) findViewById<TextView>(R.id.appDescriptionTextView).text = model.appDescription
        else findViewById<TextView>(R.id.appDescriptionTextView).visibility = View.GONE

        // The market: link is tried first. If no activity can handle it, the https store page for
        // the same package is opened instead.
        this.setOnClickListener {
            try {
                context.startActivity(getViewIntent("market://details?id=${model.appPackageName}"))
            }
            catch (e: ActivityNotFoundException) {
                context.startActivity(getViewIntent("https://play.google.com/store/apps/details?id=${model.appPackageName}"))
            }
        }
    }
}

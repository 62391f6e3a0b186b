/*
 * Stands as the Facebook-backed subclass of AbstractAdsProvider, covering the load and show hooks
 * for app-open and app-exit ads. Every override has an empty body, so none of the onLoaded,
 * onLoadFailed, showSuccess or click callbacks are invoked.
 */
package lt.bratero.gpsfarmguide.ads

import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

class FacebookAdsProvider : AbstractAdsProvider() {

    companion object {
        const val TAG = "FacebookAdsProvider"
    }

    override fun loadOnAppExitAd(context: Context, onLoaded: () -> Unit, onLoadFailed: () -> Unit) {
    }

    override fun loadOnAppOpenAd(context: Context, onLoaded: () -> Unit, onLoadFailed: () -> Unit) {
    }

    override fun showOnAppExitAd(container: ViewGroup, showSuccess: (showSuccess: Boolean) -> Unit, onAdClickListener: () -> Unit) {
    }

    override fun showOnAppOpenAd(activity: AppCompatActivity, showSuccess: (showSuccess: Boolean) -> Unit, onAdClickListener: () -> Unit) {
    }
}

/*
 * Defines a base for ad providers with two ad kinds, one for app open and one for app exit, each
 * preloaded and then shown. Public preload and show methods pass their arguments and callbacks on
 * to protected abstract hooks that a subclass implements. The base keeps no state, so any link
 * between a load and a later show lies in the subclass.
 */
package lt.bratero.gpsfarmguide.ads

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

abstract class AbstractAdsProvider() {
    protected abstract fun loadOnAppOpenAd(
        context: Context,
        onLoaded: () -> Unit,
        onLoadFailed: () -> Unit,
    )

    protected abstract fun loadOnAppExitAd(
        context: Context,
        onLoaded: () -> Unit,
        onLoadFailed: () -> Unit,
    )

    fun preloadOnAppExitAd(
        context: Context,
        onLoaded: () -> Unit,
        onLoadFailed: () -> Unit,
    ) {
        // Each callback is wrapped in a lambda that only invokes it, so the hook gets the caller's
        // behavior.
        loadOnAppExitAd(context, onLoaded = {
            onLoaded()
        }, onLoadFailed = {
            onLoadFailed()
        })
    }

    fun preloadOnAppOpenAd(
        context: Context,
        onLoaded: () -> Unit,
        onLoadFailed: () -> Unit,
    ) {
        loadOnAppOpenAd(context, onLoaded = {
            onLoaded()
        }, onLoadFailed = {
            onLoadFailed()
        })
    }

    fun showOnAppExit(
        container: ViewGroup,
        showSuccess: (Boolean) -> Unit,
        onAdClickListener: () -> Unit,
    ) {
        // The Boolean from the subclass reaches showSuccess unchanged; the base gives true or
        // false no meaning.
        showOnAppExitAd(container, showSuccess = {
            showSuccess(it)
        }, onAdClickListener = {
            onAdClickListener()
        })
    }

    fun showOnAppOpen(
        activity: AppCompatActivity,
        showSuccess: (Boolean) -> Unit,
        onAdClickListener: () -> Unit,
    ) {
        showOnAppOpenAd(activity, showSuccess = {
            showSuccess(it)
        }, onAdClickListener = {
            onAdClickListener()
        })
    }

    protected abstract fun showOnAppExitAd(
        container: ViewGroup,
        showSuccess: (Boolean) -> Unit,
        onAdClickListener: () -> Unit,
    )

    protected abstract fun showOnAppOpenAd(
        activity: AppCompatActivity,
        showSuccess: (Boolean) -> Unit,
        onAdClickListener: () -> Unit,
    )


}

/*
 * Coordinates app-open and app-exit ads over ordered provider lists. Preloading and showing each
 * start at index 0 and move to the next provider on failure, until one succeeds or the list runs
 * out. Timestamps link the two phases: a show is tried only when the last successful preload is
 * later than the last show, and a successful show records the current time, so each preload backs
 * at most one show. Loading flags stop overlapping preloads of the same kind, and subclasses
 * supply the mode type and its initialization.
 */
package lt.bratero.gpsfarmguide.ads.modes

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import lt.bratero.gpsfarmguide.ads.AbstractAdsProvider

/**
 * appOpenAdLastShowed seeds appOpenAdLastShowedAt; with 0, the preload shortcut is skipped until a
 * first show.
 */
abstract class AbstractAdsModeI(appOpenAdLastShowed:Long, private val appOpenProviders: List<AbstractAdsProvider>, private val appExitProviders: List<AbstractAdsProvider>){

    var initialized = false

    /**
     * Stays true while a provider chain is in flight; it is cleared on success, on final failure,
     * or when the shortcut finds an unused preload.
     */
    var appOpenAdLoading = false
        private set
    /**
     * Time in milliseconds of the last successful preload, with 0 meaning none, which the show
     * check (0 > lastShown) rejects.
     */
    var appOpenAdPreloadedAt: Long = 0
        private set

    var appExitAdLoading = false
        private set
    var appExitAdPreloadedAt: Long = 0
        private set

    /**
     * Set only by a successful exit show, and passed back to callers as the second argument of
     * onShowSuccess.
     */
    var appExitAdPLastShowedAt = 0L
        private set

    var appOpenAdLastShowedAt:Long = appOpenAdLastShowed
        private set

    abstract fun getModeType(): String

    abstract protected fun initializeMode(context: Context, initializationCompleted: () -> Unit)

    /**
     * initialized is set only inside the callback, so it stays false if initializeMode never calls
     * back.
     */
    open fun initialize(context: Context, initializationCompleted: () -> Unit){
        initializeMode(context){
            initialized = true
            initializationCompleted()
        }
    }

    fun preloadAppExitAd(context: Context, onLoaded: () -> Unit, onLoadFailed: () -> Unit){
        // A request made while loading is dropped without calling either callback.
        if(appExitAdLoading) return
        preloadAppExitAdInternal(context, onLoaded, onLoadFailed)
    }

    fun preloadAppOpenAd(context: Context, onLoaded: () -> Unit, onLoadFailed: () -> Unit){
        if(appOpenAdLoading) return
        preloadAppOpenAdInternal(context, onLoaded, onLoadFailed)
    }

    private fun preloadAppExitAdInternal(
        context: Context,
        onLoaded: () -> Unit,
        onLoadFailed: () -> Unit,
        index: Int = 0,
    ){

        // A preload newer than an earlier show is still unused, so success is reported without
        // asking any provider. For example, shown at 1000 and preloaded at 1500 takes the
        // shortcut, while preloaded at 800 reloads. Before any show (value 0), providers are
        // always asked.
        if(appExitAdPLastShowedAt != 0L && appExitAdPreloadedAt > appExitAdPLastShowedAt)
        {
            appExitAdLoading = false
            onLoaded()
            return
        }

        appExitAdLoading = true
        // With an empty provider list, this lookup throws IndexOutOfBoundsException.
        val provider = appExitProviders[index]

        provider.preloadOnAppExitAd(
            context,
            onLoaded = {

                appExitAdPreloadedAt = System.currentTimeMillis()

                appExitAdLoading = false
                onLoaded()
            },
            onLoadFailed = {
                val newIndex = index+1
                if(newIndex < appExitProviders.size) {
                    // Recursion passes the caller's original callbacks along, so the caller gets
                    // one outcome; the loading flag stays true meanwhile.
                    preloadAppExitAdInternal(context, onLoaded, onLoadFailed, newIndex)
                }else{
                    appExitAdLoading = false
                    onLoadFailed()
                }
            }
        )

    }

    private fun preloadAppOpenAdInternal(
        context: Context,
        onLoaded: () -> Unit,
        onLoadFailed: () -> Unit,
        index: Int = 0,
    ){
        // The same unused-preload shortcut as the exit path, keyed on the open-ad timestamps.
        if(appOpenAdLastShowedAt != 0L && appOpenAdPreloadedAt > appOpenAdLastShowedAt)
        {
            appOpenAdLoading = false
            onLoaded()
            return
        }

        appOpenAdLoading = true
        val provider = appOpenProviders[index]

        provider.preloadOnAppOpenAd(
            context,
            onLoaded = {

                appOpenAdPreloadedAt = System.currentTimeMillis()

                appOpenAdLoading = false
                onLoaded()
            },
            onLoadFailed = {
                val newIndex = index+1
                if(newIndex < appOpenProviders.size) {
                    preloadAppOpenAdInternal(context, onLoaded, onLoadFailed, newIndex)
                }else{
                    appOpenAdLoading = false
                    onLoadFailed()
                }
            }
        )
    }

    fun showAppExitAd(container: ViewGroup, onShowSuccess: (Boolean, appExitAdPLastShowedAt: Long) -> Unit, onAdClicked: () -> Unit){
        // Shows only when a preload newer than the last show exists; with both at 0, false is
        // reported and no provider is asked.
        if(appExitAdPreloadedAt > appExitAdPLastShowedAt) {
            showAppExitAdInternal(container, onShowSuccess, onAdClicked)
        } else {
            onShowSuccess(false, appExitAdPLastShowedAt)
        }
    }

    /**
     * Show app exit ad on container: ViewGroup param
     * Cycles and tries to show ad on all providers in order
     * Should be invoked only after ad has been preloaded
     */
    private fun showAppExitAdInternal(container: ViewGroup, onShowSuccess: (Boolean, appExitAdPLastShowedAt: Long) -> Unit, onAdClicked: () -> Unit, index: Int = 0){
        // The index advances only on showSuccess(false); a provider that never calls showSuccess
        // leaves the caller waiting.
        val provider = appExitProviders[index]

        provider.showOnAppExit(container,
            showSuccess = {

                if(it) {
                    // Recording the show time makes the preload time no longer greater, so the
                    // next show needs a fresh preload.
                    appExitAdPLastShowedAt = System.currentTimeMillis()
                    onShowSuccess(true, appExitAdPLastShowedAt)
                } else{
                    val newIndex = index+1

                    if(newIndex < appExitProviders.size){
                        showAppExitAdInternal(container, onShowSuccess, onAdClicked, newIndex)
                    }else{
                        // When every provider declined, the last show time is unchanged, so the
                        // preload still counts as unused.
                        onShowSuccess(false, appExitAdPLastShowedAt)
                    }
                }

            },
            onAdClicked
        )

    }

    fun showAppOpenAd(activity: AppCompatActivity, onShowSuccess: (Boolean, appOpenAdLastShowedAt: Long) -> Unit, onAdClicked: () -> Unit){
        if(appOpenAdPreloadedAt > appOpenAdLastShowedAt) {
            showAppOpenAdInternal(activity, onShowSuccess, onAdClicked)
        } else {
            onShowSuccess(false, appOpenAdLastShowedAt)
        }
    }

    /**
     * Show app open ad on full screen or dialog.
     * Cycles and tries to show ad on all providers in order
     * Should be invoked only after ad has been preloaded
     */
    private fun showAppOpenAdInternal(activity: AppCompatActivity, onShowSuccess: (Boolean, appOpenAdLastShowedAt: Long) -> Unit, onAdClicked: () -> Unit, index: Int = 0){

        val provider = appOpenProviders[index]

        provider.showOnAppOpen(activity,
            showSuccess = {
                if(it) {
                    // This disables showAppOpenAd until preloadAppOpenAd succeeds again.
                    appOpenAdLastShowedAt = System.currentTimeMillis()
                    onShowSuccess(true, appOpenAdLastShowedAt)
                }else{
                    val newIndex = index + 1
                    if(newIndex < appOpenProviders.size)
                        // Falls through to the next provider in list order, keeping the same
                        // activity and callbacks.
                        showAppOpenAdInternal(activity, onShowSuccess, onAdClicked, newIndex)
                    else
                        onShowSuccess(false, appOpenAdLastShowedAt)
                }
            },
            onAdClicked
        )

    }
}

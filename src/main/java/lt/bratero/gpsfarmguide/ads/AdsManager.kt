/*
 * Wraps a single ad mode object (adMode) for two ad slots, one shown when the app opens and one
 * when it exits. Every load and show call first passes through checkUserAdRules; a true result
 * hands the work to adMode, and a false result takes the failure or ads-disabled path. Load
 * outcomes arrive later as integer codes on per-slot behavior subjects, which the load methods
 * return at once. internalInit initializes adMode once, starts both preloads, and then reports
 * readiness on managerInitializationSubject.
 */
package lt.bratero.gpsfarmguide.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import lt.bratero.gpsfarmguide.ads.modes.AbstractAdsModeI

class AdsManager(val application: Context) {

    companion object {
        /**
         * Outcome codes pushed onto the preload subjects: 1 after a successful preload, and 2 when
         * the preload fails or the ad rules deny it.
         */
        var PRELOAD_STATE_LOADED = 1
        var PRELOAD_STATE_LOAD_FAILED = 2
        var PRELOAD_STATE_ADS_DISABLED = 3

        var PROVIDER_MOPUB = "mopub"
        var PROVIDER_FACEBOOK = "facebook"
    }

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after
     * initialization still receives true or false.
     */
    private val managerInitializationSubject : BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * There is one subject per slot, shared across repeated load calls, so each new load adds an
     * emission to the same stream.
     */
    private val onAppOpenAdPreloaded : BehaviorSubject<Int> = BehaviorSubject.create()
    private val onAppExitAdPreloaded : BehaviorSubject<Int> = BehaviorSubject.create()

    private var adProviderDisposable : Disposable? = null
    var adMode : AbstractAdsModeI? = null
    var handler = Handler(Looper.getMainLooper())

    fun initialize() : BehaviorSubject<Boolean>{
        TODO()
    }

    fun isInitialized() : Boolean{
        // Elvis binds tighter than ==, so a null adMode gives (false) == true, which is false.
        return adMode?.initialized ?: false == true
    }

    /**
     * The subject is returned before any result exists. If the gate passes, adMode must already be
     * set, because the !! throws on null.
     */
    fun loadAppOpenAd() : BehaviorSubject<Int> {
        checkUserAdRules {
            if (it) {
                adMode!!.preloadAppOpenAd(application, {
                    onAppOpenAdPreloaded.onNext(PRELOAD_STATE_LOADED) }, {
                    onAppOpenAdPreloaded.onNext(PRELOAD_STATE_LOAD_FAILED)
                })
            }else{
                onAppOpenAdPreloaded.onNext(PRELOAD_STATE_LOAD_FAILED)
            }
        }
        return onAppOpenAdPreloaded
    }

    fun loadAppExitAd() : BehaviorSubject<Int> {
        checkUserAdRules {
            if (it) {
                adMode!!.preloadAppExitAd(application, {
                    onAppExitAdPreloaded.onNext(PRELOAD_STATE_LOADED) }, {
                    onAppExitAdPreloaded.onNext(PRELOAD_STATE_LOAD_FAILED)
                })
            }else{
                onAppExitAdPreloaded.onNext(PRELOAD_STATE_LOAD_FAILED)
            }
        }
        return onAppExitAdPreloaded
    }

    /**
     * With no adMode this emits false. If adMode is already initialized, true is emitted at once.
     * Otherwise true is emitted only after adMode's init callback has started both preloads.
     */
    private fun internalInit(adsProvider: String) {
        if (adMode != null) {
            if (!adMode!!.initialized) {
                adMode!!.initialize(application) {
                    loadAppOpenAd()
                    loadAppExitAd()
                    managerInitializationSubject.onNext(true)
                }
            }else{
                managerInitializationSubject.onNext(true)
            }
        } else {
            managerInitializationSubject.onNext(false)
        }

    }

    /**
     * Only a failed display is reported. A successful show calls nothing, and the returned ad view
     * is ignored.
     */
    fun showAppOpenAd(activity: AppCompatActivity, onAdClicked: () -> Unit, onAdsDisabled: () -> Unit, failedToDisplay: () -> Unit){
        checkUserAdRules {
            if (it) {
                adMode!!.showAppOpenAd(activity, {showAdSuccess, adView ->
                    if (!showAdSuccess) {
                        failedToDisplay()
                    }
                }, onAdClicked)
            }else{
                onAdsDisabled()
            }
        }
    }

    /**
     * The exit ad is rendered into the given container. As with the open ad, only failure reaches
     * the caller.
     */
    fun showAppExitDialogAd(container : ViewGroup, onAdClicked: () -> Unit, onAdsDisabled: () -> Unit, failedToDisplay: () -> Unit) {
        checkUserAdRules {
            if (it) {
                adMode!!.showAppExitAd(container, {showAdSuccess, adView ->
                    if (!showAdSuccess) {
                        failedToDisplay()
                    }
                }, onAdClicked)
            }else{
                onAdsDisabled()
            }
        }
    }

    fun onDestroy() {
    }

    /**
     * Callers treat true as permission to use adMode, and false as the signal to report failure or
     * disabled ads.
     */
    fun checkUserAdRules(result : (Boolean) -> Unit) {
        // No eligibility check is performed; the result callback is never invoked.
    }
}

/*
 * Screen that loads an app-open ad through AdsManager and closes itself once the ad is done or
 * cannot be shown. showAdd subscribes to the load result on the main thread and first removes any
 * pending runnable from handler. It then either shows the ad, with finish in every callback, or
 * finishes at once. Both Disposables are kept so onStop and runnable can cancel work still in
 * progress.
 */
package lt.bratero.gpsfarmguide.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import lt.bratero.gpsfarmguide.ads.AdsManager

class OpenAppAdActivity : AppCompatActivity() {

    var adsManagerInitializationDisposable: Disposable? = null
    var adLoadingDisposable: Disposable? = null

    /**
     * Bound to the creating thread's looper; the !! throws if that thread has none.
     */
    var handler = Handler(Looper.myLooper()!!)

    // Cancels any pending ad work and closes the screen
    var runnable = Runnable {
        adsManagerInitializationDisposable?.dispose()
        adLoadingDisposable?.dispose()
        finish()
    }

    override fun finish() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        // Disposing here stops load results from arriving after the screen is no longer visible.
        adsManagerInitializationDisposable?.dispose()
        adLoadingDisposable?.dispose()
        super.onStop()
    }

    fun showAdd(adsManager: AdsManager) {
        adLoadingDisposable = adsManager.loadAppOpenAd()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                handler.removeCallbacks(runnable)

                // Any result other than these three constants does nothing and leaves the activity
                // open.
                when(result) {
                    AdsManager.PRELOAD_STATE_LOADED -> {
                        // All three callbacks finish the activity, so it closes whichever way the
                        // ad ends.
                        adsManager.showAppOpenAd(this, {
                            finish()
                        }, {
                            finish()
                        },{
                            finish()
                        })
                    }
                    AdsManager.PRELOAD_STATE_LOAD_FAILED -> {
                        finish()
                    }
                    AdsManager.PRELOAD_STATE_ADS_DISABLED -> {
                        finish()
                    }
                }

                // Disposing after the first handled result means later emissions are ignored.
                adLoadingDisposable?.dispose()
            }, {
                // On a load error, the message is shown in a Toast and the screen closes.
                it.printStackTrace()
                Toast.makeText(this, "error: ${it.message}", Toast.LENGTH_LONG).show()
                finish()
            })
    }
}

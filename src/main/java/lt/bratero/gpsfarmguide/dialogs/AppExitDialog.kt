/*
 * Shows a full-screen exit confirmation that may carry an ad. prepareAndShow sets the title,
 * builds the views, hides the ad slot and shows the dialog without waiting for the ad manager.
 * Only when initialization reports true is an exit ad loaded, and only a loaded ad is placed in
 * the slot. Every close path goes through dissmissDialog, which disposes both ad subscriptions and
 * fades the backdrop, then notifies dissmissListener and dismisses.
 */
package lt.bratero.gpsfarmguide.dialogs

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.ads.AdsManager

class AppExitDialog(context: Context) : AbsMapDialog(context) {

    var dissmissListener : (() -> Unit)? = null
    var exitAppChosenListener : (() -> Unit)? = null

    var adLoadingDisposable: Disposable? = null
    var adManagerInitializationDisposable: Disposable? = null

    var dialogTitle: String = ""

    fun prepareAndShow(adsManager: AdsManager) {
        // Must be set before prepareDialog, which copies dialogTitle into the title view.
        dialogTitle = context.getString(R.string.exit_app_title)
        prepareDialog()
        val adHolder = dialog.findViewById<FrameLayout>(R.id.ad_holder)!!
        // Starts hidden. An initialization error goes to the empty error handler, so the dialog
        // still shows, without an ad.
        adHolder.visibility = View.GONE
        // Kept so dissmissDialog can stop the ad work if the user closes the dialog first.
        adManagerInitializationDisposable = adsManager.initialize()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                 if (it) {
                     showAdInternal(adsManager, adHolder)
                 }
            }, {})
        showDialog()
    }

    private fun showAdInternal(adManager: AdsManager, adHolder: FrameLayout) {
        adLoadingDisposable = adManager.loadAppExitAd()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any other preload state is ignored, so the slot gets no ad.
                if (it == AdsManager.PRELOAD_STATE_LOADED) {
                    adManager.showAppExitDialogAd(adHolder, {}, {}, {})
                }
            }

    }


    @SuppressLint("SetTextI18n")
    override fun prepareDialog() {
        super.prepareDialog()
        // Relies on the content view that super.prepareDialog sets. MATCH_PARENT makes the window
        // fill the screen, so the backdrop views can catch taps.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<TextView>(androidx.media.R.id.title)?.apply {
            text = dialogTitle
        }
        // Taps on either backdrop view or on cancel close the dialog without calling
        // exitAppChosenListener.
        dialog.findViewById<View>(R.id.backgroundReveal)?.apply {
            setOnClickListener {
                dissmissDialog()
            }
        }
        dialog.findViewById<View>(R.id.backgroundReveal2)?.apply {
            setOnClickListener {
                dissmissDialog()
            }
        }
        dialog.findViewById<View>(R.id.cancel)?.apply {
            setOnClickListener {
                dissmissDialog()
            }
        }
        dialog.findViewById<View>(R.id.yes)?.apply {
            setOnClickListener {
                dissmissDialog()
                // Runs at once, while the fade-out is still going. dissmissListener fires later,
                // from the animator callback.
                exitAppChosenListener?.invoke()
            }
        }
    }

    override fun showDialog() {
        super.showDialog()
        val backgroundRevealView = dialog.findViewById<View>(R.id.backgroundReveal)
        // Alpha is reset first so the 150 ms fade-in starts from fully transparent.
        backgroundRevealView?.alpha = 0f
        backgroundRevealView?.animate()?.alpha(1f)?.setDuration(150L)?.start()

        val animation: Animation = AnimationUtils.loadAnimation(dialog.context, R.anim.slide_bottom_up_700)
        animation.duration = 150L
        val contentLayout = dialog.findViewById<View>(R.id.contentLayout)
        contentLayout?.startAnimation(animation)

    }

    fun dissmissDialog() {
        adLoadingDisposable?.dispose()
        adManagerInitializationDisposable?.dispose()

        val backgroundRevealView = dialog.findViewById<View>(R.id.backgroundReveal)
        // The dialog is dismissed only from this animator's end or cancel callback, after a 30 ms
        // delay and a 200 ms fade, so it stays up about 230 ms.
        backgroundRevealView?.animate()?.alpha(0f)?.setStartDelay(30L)?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                dissmissListener?.invoke()
                dialog.dismiss()
            }
            override fun onAnimationCancel(p0: Animator) {
                dissmissListener?.invoke()
                dialog.dismiss()
            }
            override fun onAnimationRepeat(p0: Animator) {}

        })?.setDuration(200L)?.start()
        val animation: Animation = AnimationUtils.loadAnimation(dialog.context, R.anim.slide_bottom_down_700)
        // Forced to 250 ms, whatever duration the animation resource sets.
        animation.duration = 250L
        val contentLayout = dialog.findViewById<View>(R.id.contentLayout)
        contentLayout?.startAnimation(animation)
    }

    override fun getLayout(): Int = R.layout.dialog_exit

}

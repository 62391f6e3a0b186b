/*
 * Shows a full-screen, cancelable dialog holding a title and animates it in and out. showDialog
 * shows the window, fades the backgroundReveal view in and slides contentLayout up. dismissDialog,
 * which the back button also calls, runs the reverse fade and a slide down, and closes the window
 * only when the slide ends. The views are looked up by id in the layout that getLayout returns,
 * which onCreate sets.
 */
package lt.bratero.gpsfarmguide.import_fields

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog

import lt.bratero.farmisfieldnavigator.free.R

class ProgressDialog(
    context: Context,
    private val title: String
) : AppCompatDialog(context, R.style.DialogFragmentTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Stretches the window to the full screen instead of wrapping the content, so the
        // background reveal covers everything behind it.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)


        // The empty listener consumes taps on the content view, so tapping there does nothing.
        findViewById<View>(R.id.content)?.setOnClickListener {
            //Swallow it
        }
        findViewById<TextView>(R.id.progressTitle)?.setText(title)
    }

    fun showDialog(){
        super.show()
        // Dialog.show runs onCreate on the first show, so these views can only be found after
        // super.show(). The background starts fully transparent and fades to opaque over 150 ms.
        val killTimeAnimator: ViewPropertyAnimator? = findViewById<View>(R.id.backgroundReveal)?.run{
            alpha = 0f
            animate()?.alpha(1f)?.setDuration(150)
        }
        killTimeAnimator?.start()

        val bottomUp = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_up_700)
        // Sets the slide to 150 ms, replacing the resource's own duration, so it ends together
        // with the fade.
        bottomUp.duration = 150
        findViewById<View>(R.id.contentLayout)?.startAnimation(bottomUp)
    }

    override fun onBackPressed() {
        dismissDialog()
    }

    fun dismissDialog() {
        val killTimeAnimator: ViewPropertyAnimator? = findViewById<View>(R.id.backgroundReveal)?.run{
            alpha = 1f
            animate()?.alpha(0f)?.setDuration(150)
        }
        killTimeAnimator?.start()

        val bottomDown = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_down_700)
        bottomDown.duration = 150
        // The window closes only from onAnimationEnd, so the dialog stays on screen until the 150
        // ms slide down has finished.
        bottomDown.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                dismiss()
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })

        findViewById<View>(R.id.contentLayout)?.startAnimation(bottomDown)

    }

    @LayoutRes
    fun getLayout(): Int{
        return R.layout.dialog_progress
    }
}

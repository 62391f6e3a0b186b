/*
 * A full-screen, cancelable dialog that shows a title. showDialog() displays it, then fades the
 * background layer in from 0 to 1 and slides the content up, both over 150 ms.
 * customDismissDialog() runs the reverse fade and a downward slide, and calls dismiss() only when
 * the slide ends. Back presses go through that animated path.
 */
package lt.bratero.gpsfarmguide.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import lt.bratero.farmisfieldnavigator.free.R

class ProgressDialog(context: Context, private val title: String) : AppCompatDialog(context, R.style.DialogFragmentTheme) {

    override fun onCreate(savedInstanceState: Bundle?){
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        // Touching outside or other cancels close the dialog directly, without the exit animation;
        // only back presses are routed to customDismissDialog.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Stretches the window to the whole screen instead of wrapping the content.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // swallow clicks on the content so they do nothing
        findViewById<View>(com.mopub.mobileads.R.id.content)?.setOnClickListener { }

        val synopsisTv = findViewById<TextView>(R.id.progressTitle)
        if (synopsisTv != null){
            synopsisTv.text = title
        }
    }

    fun showDialog(){
        show()
        //1. hide bg texture
        //2. animate bg texture alpha to 1 in 150ms

        val backgroundReveal   = findViewById<View>(R.id.backgroundReveal)
        backgroundReveal?.alpha = 0f

        backgroundReveal?.animate()?.alpha(1f)?.setDuration(150)?.start()

        //animation
        val animation      = AnimationUtils.loadAnimation(
                context, R.anim.slide_bottom_up_700)
        // Overrides the resource's duration so the slide finishes together with the 150 ms fade.
        animation.duration  = 150

        val contentLayout = findViewById<View>(R.id.contentLayout)
        contentLayout?.startAnimation(animation)
    }
    override fun onBackPressed() {
        customDismissDialog()
    }

    fun customDismissDialog(){
        val backgroundReveal   = findViewById<View>(R.id.backgroundReveal)
        backgroundReveal?.alpha = 1f

        backgroundReveal?.animate()?.alpha(0f)?.setDuration(150)?.start()

        //animation
        val animation      = AnimationUtils.loadAnimation(
                context, R.anim.slide_bottom_down_700)
        animation.duration  = 150
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Dismissal waits for the slide to finish, so the content is not cut off
                // mid-animation.
                dismiss()
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
        val contentLayout = findViewById<View>(R.id.contentLayout)
        contentLayout?.startAnimation(animation)

    }

    fun getLayout(): Int {
        return R.layout.dialog_progress
    }
}

/*
 * Shows a layout supplied by a subclass inside a full-screen base layout. The content fades in
 * each time the dialog starts, and a tap on the background fades it out before dismissing.
 * onCreate binds the base views, inflates getLayout() into contentLayout and then calls
 * onDialogCreated, so the lateinit fields are usable only from that point on. dismissAnimation
 * runs a 200 ms fade on contentLayout and calls back when it ends; the background click waits for
 * that callback before calling dismiss().
 */
package lt.bratero.gpsfarmguide.dialogs.rounded

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import lt.bratero.farmisfieldnavigator.free.R

abstract class AbsEmptyDialog(context: Context) : AppCompatDialog(context, R.style.DialogFragmentTheme) {

    /**
     * Layout resource id, read once in onCreate and inflated into contentLayout.
     */
    abstract fun getLayout(): Int

    var dismissOnTouchOutside: Boolean = true
    /**
     * These three are set in onCreate; reading them earlier, including through dismissAnimation,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialogContainer: ConstraintLayout
    lateinit var contentLayout: ConstraintLayout
    lateinit var dialogBackground: View

    // Only reports the end of an animation, never as canceled.
    class EndAnimatorListener(val animationEnded: (canceled: Boolean) -> Unit) : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            animationEnded(false)
        }

        override fun onAnimationStart(animation: Animation?) {
        }

    }
    
    fun dismissAnimation(animationDone: () -> Unit) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        anim.duration = 200
        anim.setAnimationListener(EndAnimatorListener {
            animationDone()
        })
        contentLayout.startAnimation(anim)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so these calls come before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_empty_base)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // The base layout must contain each id; a missing one throws here because of the non-null
        // assertion.
        dialogContainer = findViewById(R.id.dialogContainer)!!
        contentLayout = findViewById(R.id.contentLayout)!!
        dialogBackground = findViewById(R.id.dialogBackground)!!

        contentLayout.removeAllViews()
        
        // attachToRoot is false so the root gets layout params generated by contentLayout without
        // being attached; it is added on the next line.
        val view: View = LayoutInflater.from(context).inflate(getLayout(), contentLayout, false)
        contentLayout.addView(view)

        // Filling the screen lets dialogBackground cover the area around the content, so taps
        // there reach its click listener.
        window!!.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        dialogBackground.setOnClickListener {
            if(dismissOnTouchOutside) {
                dismissAnimation {
                    dismiss()
                }
            }
        }
        onDialogCreated()
    }
    
    /**
     * Hook run at the end of onCreate, after the views are bound and the content is inflated.
     */
    open fun onDialogCreated() {
    
    }

    override fun onStart() {
        super.onStart()
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        anim.duration = 200

        // The fade-in needs no end callback.
        anim.setAnimationListener(null)
        contentLayout.startAnimation(anim)
    }

    override fun show() {
        super.show()
    }

}

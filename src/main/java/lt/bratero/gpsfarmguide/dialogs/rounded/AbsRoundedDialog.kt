/*
 * Shows a layout supplied by a subclass inside a rounded CardView that sits on a full-screen base
 * layout. The card fades in on each start and fades out before a dismissal triggered by a
 * background tap. onCreate binds the base views, inflates getLayout() into contentLayout and then
 * calls onDialogCreated, so the lateinit fields exist only from then on. A background tap, when
 * dismissOnTouchOutside is true, runs dismissAnimation, then onCancelledByBagroundTouch, then
 * dismiss().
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
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import lt.bratero.farmisfieldnavigator.free.R

abstract class AbsRoundedDialog(context: Context) : AppCompatDialog(context, R.style.DialogFragmentTheme) {

    abstract fun getLayout(): Int

    var dismissOnTouchOutside: Boolean = true
    /**
     * Called only from the background click path, after the fade-out ends and before dismiss(); a
     * cancel through the back key does not run it.
     */
    var onCancelledByBagroundTouch: (() -> Unit)? = null
    lateinit var dialogContainer: ConstraintLayout
    lateinit var dialogCard: CardView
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
    
    /**
     * Fades dialogCard rather than contentLayout, so the rounded frame disappears along with the
     * content; animationDone runs once the 200 ms fade ends.
     */
    fun dismissAnimation(animationDone: () -> Unit) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        anim.duration = 200
        anim.setAnimationListener(EndAnimatorListener {
            animationDone()
        })
        dialogCard.startAnimation(anim)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rounded_base)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // Each id must exist in the rounded base layout; the non-null assertion throws if one is
        // missing.
        dialogContainer = findViewById(R.id.dialogContainer)!!
        dialogCard = findViewById(R.id.dialogCard)!!
        contentLayout = findViewById(R.id.contentLayout)!!
        dialogBackground = findViewById(R.id.dialogBackground)!!

        // Clearing first leaves only the inflated subclass layout inside contentLayout.
        contentLayout.removeAllViews()
        val view: View = LayoutInflater.from(context).inflate(getLayout(), contentLayout, false)
        contentLayout.addView(view)

        window!!.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        dialogBackground.setOnClickListener {
            if(dismissOnTouchOutside) {
                dismissAnimation {
                    // Runs before dismiss(), so the callback still sees the dialog showing.
                    onCancelledByBagroundTouch?.invoke()
                    dismiss()
                }
            }
        }
        onDialogCreated()
    }
    
    /**
     * Hook for subclasses, called once the card and content views are bound.
     */
    open fun onDialogCreated() {
    
    }

    override fun onStart() {
        super.onStart()
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        anim.duration = 200

        anim.setAnimationListener(null)
        // The fade-in targets the card, matching the view that dismissAnimation fades out.
        dialogCard.startAnimation(anim)
    }

    override fun show() {
        super.show()
    }

}

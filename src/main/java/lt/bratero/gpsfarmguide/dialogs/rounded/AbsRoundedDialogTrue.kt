/*
 * Builds full-screen rounded dialogs by placing a subclass layout inside a shared frame and fading
 * it in and out. showDialog creates a new AppCompatDialog, has onCreateDialog fill the frame and
 * bind the view fields, gives subclasses a hook through onDialogCreated, then shows the dialog and
 * fades in backdrop and content. dismissDialog fades both out, and the backdrop animator's end or
 * cancel listener notifies, dismisses the window and clears dialog. The lateinit view fields are
 * only usable once onCreateDialog has run.
 */
package lt.bratero.gpsfarmguide.dialogs.rounded

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ScrollView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import lt.bratero.farmisfieldnavigator.free.R

abstract class AbsRoundedDialogTrue(val context: Context) {
    protected var dialog: AppCompatDialog? = null
    lateinit var dialogBackground: ConstraintLayout
    lateinit var backgroundReveal: ScrollView
    lateinit var backgroundReveal2: ConstraintLayout
    lateinit var contentLayout: ConstraintLayout

    @LayoutRes
    abstract fun getLayout(): Int
    open fun onCreateDialog() {
        // showDialog must have assigned dialog first, so calling this directly on a fresh instance
        // throws IllegalStateException.
        checkNotNull(dialog) { "At this point AbsRoundedDialog.dialog should be not null, but it is." }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_rounded_base)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        dialogBackground = dialog!!.findViewById<ConstraintLayout>(R.id.dialogBackground)!!
        backgroundReveal = dialog!!.findViewById<ScrollView>(R.id.backgroundReveal)!!
        backgroundReveal2 = dialog!!.findViewById<ConstraintLayout>(R.id.backgroundReveal2)!!
        contentLayout = dialog!!.findViewById<ConstraintLayout>(R.id.contentLayout)!!
        // Empties the content slot of the base layout so only the subclass layout shows inside the
        // frame.
        contentLayout.removeAllViews()

        // Inflate view.
        val inflater = LayoutInflater.from(context)
        // Passing contentLayout as root with attachToRoot false resolves the subclass layout
        // params as ConstraintLayout params before the view is added by hand.
        val view = inflater.inflate(getLayout(), contentLayout, false)
        contentLayout.addView(view)
        // Stretching the window to full screen lets the reveal views cover the whole screen, so a
        // tap anywhere outside the content reaches them.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Touching the area around the content dismisses the dialog, if allowed.
        backgroundReveal.setOnClickListener {
            // The flag is read at tap time, so changing dismissOnTouchOutside after showing still
            // takes effect.
            if (dismissOnTouchOutside) {
                dismissDialog {}
            }
        }
        backgroundReveal2.setOnClickListener {
            if (dismissOnTouchOutside) {
                dismissDialog {}
            }
        }
    }

    /**
     * Runs after the views are bound but before show, so subclasses can fill in views here.
     */
    open fun onDialogCreated() {}

    /**
     * Should it be dismissed when click outside the dialog. Defaults to true.
     */
    var dismissOnTouchOutside = true

    /**
     * Called when the dialog gets dismissed.
     */
    var dialogDismissed: (() -> Unit)? = null

    open fun showDialog() {
        // Each call builds a new dialog and rebinds every lateinit view field.
        dialog = AppCompatDialog(context, R.style.DialogFragmentTheme)
        onCreateDialog()
        onDialogCreated()
        dialog?.let {
            it.show()

            // The backdrop fades from 0 to 1 over 150 ms while the content plays fade_in, also
            // shortened to 150 ms.
            it.findViewById<View>(R.id.backgroundReveal)?.let { backgroundReveal ->
                backgroundReveal.alpha = 0f
                backgroundReveal.animate()
                        .alpha(1f)
                        .setDuration(150L)
                        .start()
            }

            val anim = AnimationUtils.loadAnimation(it.context, R.anim.fade_in).also { anim ->
                anim.duration = 150L
            }
            it.findViewById<View>(R.id.contentLayout)?.let { contentLayout ->
                contentLayout.startAnimation(anim)
            }

        }
    }

    fun dismissDialog(dismissed: () -> Unit) {
        // Read once: starting this fade cancels a running one, whose listener clears dialog.
        val shownDialog = dialog
        // The backdrop waits 30 ms, then fades for 200 ms, ending at about 230 ms, slightly before
        // the 250 ms content fade-out.
        dialog?.findViewById<View>(R.id.backgroundReveal)?.let { backgroundReveal ->
            backgroundReveal.animate()
                    .alpha(0f)
                    .setStartDelay(30)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        // Whichever of end and cancel comes first finishes the dismissal:
                        // dialogDismissed runs first, then the dialog is dismissed, then the
                        // caller's callback, and only then is the reference cleared.
                        override fun onAnimationEnd(animation: Animator) {
                            // A null dialog means the dismissal already finished, so a second end
                            // or cancel call does nothing and the callbacks run once.
                            if (dialog == null) return
                            dialogDismissed?.invoke()
                            dialog?.dismiss()
                            dismissed()
                            dialog = null
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            if (dialog == null) return
                            dialogDismissed?.invoke()
                            dialog?.dismiss()
                            dismissed()
                            dialog = null
                        }

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    .setDuration(200L)
                    .start()
        }

        shownDialog?.let {
            val anim = AnimationUtils.loadAnimation(it.context, R.anim.fade_out).also { anim ->
                anim.duration = 250L
            }
            it.findViewById<View>(R.id.contentLayout)?.let { contentLayout ->
                contentLayout.startAnimation(anim)
            } ?: run {
                dialogDismissed?.invoke()
                dismissed()
            }
        } ?: run {
            dialogDismissed?.invoke()
            dismissed()
        }
    }

    /**
     * False before the first show and after a finished dismissal, because dialog is null then.
     */
    val isShown: Boolean
        get() = dialog?.isShowing ?: false
}

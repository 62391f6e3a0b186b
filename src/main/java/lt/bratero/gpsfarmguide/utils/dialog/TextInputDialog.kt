/*
 * Asks the user for non-empty text in a full-screen dialog with done and cancel controls.
 * prepareAndShow sets the title, then prepareDialog wires the buttons and backdrops, then
 * showDialog animates the content in and re-enables done. Done with empty text shows an error on
 * the input layout and keeps the dialog open. Non-empty text disables done, is passed to
 * onTextSelected, and starts the dismiss animation. Cancel and both backdrop taps call
 * cancelListener and then dismiss, using the same fade and slide timings as ListSelectDialog.
 */
package lt.bratero.gpsfarmguide.utils.dialog

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import lt.bratero.farmisfieldnavigator.free.R

class TextInputDialog(context: Context): AbsMapDialog(context) {
    private var dialogTitle: String = ""
    private var dialogSubtitle: String = ""
    /**
     * Called only with non-empty text, before the dismiss animation starts.
     */
    var onTextSelected: ((text: String)->Unit)? = null
    /**
     * Called on every cancel path (the cancel button and both backdrops) before the dialog
     * animates out.
     */
    var cancelListener: (()->Unit)? = null

    var dissmissListener: (()->Unit)? = null
        private set

    override fun getLayout(): Int {
        return R.layout.dialog_text_input
    }

    override fun prepareDialog() {
        super.prepareDialog()
        val w = dialog!!.window
        w!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val title = dialog!!.findViewById<TextView>(com.mopub.mobileads.R.id.title)
        dialog!!.findViewById<TextView>(R.id.subTitle)?.apply {
            text = dialogSubtitle
            visibility = if (TextUtils.isEmpty(dialogSubtitle)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        title?.apply {
            text = dialogTitle
        }

        dialog.findViewById<View>(R.id.backgroundReveal)?.setOnClickListener {
            cancelListener?.invoke()
            dissmissDialog()
        }
        dialog.findViewById<View>(R.id.backgroundReveal2)?.setOnClickListener {
            cancelListener?.invoke()
            dissmissDialog()
        }

        val input = dialog.findViewById<TextInputLayout>(R.id.textInputLayout)!!
        val inputInside = dialog.findViewById<TextInputEditText>(R.id.textInputEditText)!!
        val done = dialog.findViewById<View>(R.id.done)
        done?.setOnClickListener {
            val str = inputInside.text.toString()
            // Only an empty string is rejected, so whitespace-only text is accepted.
            if (str.isEmpty()) {
                input.error = context.getString(R.string.error_input_too_short)
            } else {
                // Disabling done stops a second tap during the roughly 230 ms dismiss animation
                // from calling onTextSelected again.
                it.isEnabled = false
                onTextSelected?.invoke(str)
                dissmissDialog()
            }
        }
        dialog.findViewById<View>(R.id.cancel)?.setOnClickListener {
            cancelListener?.invoke()
            dissmissDialog()
        }
    }

    fun dissmissDialog() {
        dialog?.findViewById<View>(R.id.backgroundReveal)?.animate()?.alpha(0f)?.setStartDelay(30)?.setListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // The dismiss listener runs before the dialog itself is dismissed.
            override fun onAnimationEnd(animation: Animator?) {
                dissmissListener?.invoke()
                dialog!!.dismiss()
            }

            // Cancelling the fade still closes the dialog, so it cannot remain visible with a
            // transparent backdrop.
            override fun onAnimationCancel(animation: Animator?) {
                dissmissListener?.invoke()
                dialog!!.dismiss()
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })?.setDuration(200)?.start()
        val slideUpAnimation = AnimationUtils.loadAnimation(dialog!!.context, R.anim.slide_bottom_down_700)
        slideUpAnimation.duration = 250

        dialog!!.findViewById<View>(R.id.contentLayout)?.startAnimation(slideUpAnimation)
    }

    override fun showDialog() {
        super.showDialog()
        val background = dialog.findViewById<View>(R.id.backgroundReveal)
        background?.alpha = 0f
        background?.animate()?.alpha(1f)?.setDuration(150)?.start()
        // Re-enabled here because a previous submit left done disabled, so a dialog that is shown
        // again can still accept input.
        dialog.findViewById<View>(R.id.done)?.isEnabled = true
        val slideUpAnimation = AnimationUtils.loadAnimation(dialog!!.context, R.anim.slide_bottom_up_700)
        slideUpAnimation.duration = 150
        dialog!!.findViewById<View>(R.id.contentLayout)?.startAnimation(slideUpAnimation)
    }

    /**
     * Title is stored before prepareDialog, which copies it into the title view.
     */
    fun prepareAndShow(title:String) {
        this.dialogTitle = title
        prepareDialog()
        showDialog()
    }

}

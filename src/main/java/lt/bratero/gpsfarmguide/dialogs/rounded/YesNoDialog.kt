/*
 * Shows a full-screen dialog with an optional title, message and positive and negative buttons,
 * and fades its backdrop and content in and out. prepareAndShow stores the texts, then
 * prepareDialog binds the views, hides any part whose text is empty and wires the click listeners,
 * and showDialog runs the fade-in. Each click handler closes the dialog through dissmissDialog,
 * whose backdrop fade-out ends in finishDismiss. The dismissHandled flag lets the dismissed
 * callback and the real dismiss run once per showing, and showDialog clears it again.
 */
package lt.bratero.gpsfarmguide.dialogs.rounded

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.AbsMapDialog

@Deprecated("Shit dialog BAD")
class YesNoDialog(context: Context) : AbsMapDialog(context) {

    lateinit var dialogBackground : ConstraintLayout
    lateinit var backgroundReveal : ScrollView
    lateinit var backgroundReveal2 : ConstraintLayout
    lateinit var contentLayout : ConstraintLayout
    lateinit var title : TextView
    lateinit var dialogContent : TextView
    lateinit var yes : LinearLayout
    lateinit var cancel : LinearLayout

    lateinit var yesTxtView : AppCompatTextView
    lateinit var cancelTxtView : AppCompatTextView

    var dialogDismissed : (() -> Unit)? = null
    var positiveClicked : (() -> Unit)? = null
    var negativeClicked : (() -> Unit)? = null

    /**
     * Guards finishDismiss against running twice, for example if both onAnimationCancel and
     * onAnimationEnd fire for the same fade-out.
     */
    private var dismissHandled = false

    /**
     * Runs the dialogDismissed callback before the underlying dialog is dismissed, so the callback
     * still sees the dialog open.
     */
    private fun finishDismiss() {
        if (dismissHandled) return
        dismissHandled = true
        dialogDismissed?.invoke()
        getDialog().dismiss()
    }

    var dialogTitle = ""
    var dialogMessage = ""
    var dialogPositive = ""
    var dialogNegative = ""

    override fun getLayout(): Int{
        return R.layout.dialog_base
    }

    /**
     * Each text defaults to empty, and an empty text hides its view. For example,
     * prepareAndShow(dialogTitle = "Delete?", dialogPositive = "Yes") shows only the title and the
     * yes button. The properties are set first because prepareDialog reads them.
     */
    fun prepareAndShow(dialogTitle : String = "",
                       dialogMessage : String = "",
                       dialogPositive : String = "",
                       dialogNegative : String = ""){
        this.dialogTitle = dialogTitle
        this.dialogMessage = dialogMessage
        this.dialogPositive = dialogPositive
        this.dialogNegative = dialogNegative

        prepareDialog()
        showDialog()
    }

    override fun prepareDialog() {
        super.prepareDialog()

        dialogBackground = getDialog().findViewById(R.id.dialogBackground)
        backgroundReveal = getDialog().findViewById(R.id.backgroundReveal)
        backgroundReveal2 = getDialog().findViewById(R.id.backgroundReveal2)
        contentLayout = getDialog().findViewById(R.id.contentLayout)
        title = getDialog().findViewById(androidx.media.R.id.title)
        dialogContent = getDialog().findViewById(R.id.dialogContent)

        yes = getDialog().findViewById(R.id.yes)
        cancel = getDialog().findViewById(R.id.cancel)
        yesTxtView = getDialog().findViewById(R.id.yesTxtView)
        cancelTxtView = getDialog().findViewById(R.id.cancelTxtView)

        // Visibility is decided from the stored strings, so a null or empty text both result in
        // GONE.
        title.visibility = if (TextUtils.isEmpty(dialogTitle)) View.GONE else View.VISIBLE
        dialogContent.visibility = if (TextUtils.isEmpty(dialogMessage)) View.GONE else View.VISIBLE
        yes.visibility = if (TextUtils.isEmpty(dialogPositive)) View.GONE else View.VISIBLE
        cancel.visibility = if (TextUtils.isEmpty(dialogNegative)) View.GONE else View.VISIBLE

        title.text = dialogTitle
        dialogContent.text = dialogMessage
        yesTxtView.text = dialogPositive
        cancelTxtView.text = dialogNegative

        getDialog().window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val title = getDialog().findViewById<TextView>(androidx.media.R.id.title)

        title?.text = dialogTitle

        // Tapping either backdrop closes the dialog without calling positiveClicked or
        // negativeClicked; only dialogDismissed fires, once the fade-out ends.
        backgroundReveal.setOnClickListener {
            dissmissDialog()
        }

        backgroundReveal2.setOnClickListener {
            dissmissDialog()
        }

        // The negative callback runs before the fade-out starts, while the yes button starts the
        // fade-out first; both callbacks still run before finishDismiss, which waits for the
        // animation.
        cancel.setOnClickListener {
            negativeClicked?.invoke()
            dissmissDialog()
        }
        yes.setOnClickListener {
            dissmissDialog()
            positiveClicked?.invoke()
        }
    }

    override fun showDialog() {
        super.showDialog()
        // Cleared after super.showDialog so a flag left from an earlier showing of this instance
        // does not block the next dismissal.
        dismissHandled = false

        // The backdrop starts fully transparent and reaches full opacity in 150 ms, matching the
        // 150 ms content fade-in below.
        getDialog().findViewById<View>(R.id.backgroundReveal)?.apply {
            alpha = 0f
            animate()
                    .alpha(1f)
                    .setDuration(150)
                    .start()
        }


        val fadeIn = AnimationUtils.loadAnimation(getDialog().context, R.anim.fade_in)
        fadeIn.duration = 150

        // start the animation
        getDialog().findViewById<View>(R.id.contentLayout)?.startAnimation(fadeIn)
    }

    /**
     * The backdrop fades out over 200 ms after a 30 ms delay, ending at 230 ms, while the content
     * fade takes 250 ms. Because the dismiss is tied to the backdrop animation, the last 20 ms of
     * the content fade may not be seen.
     */
    fun dissmissDialog(){
        getDialog().findViewById<View>(R.id.backgroundReveal)?.apply {
            animate()
                    .alpha(0f)
                    .setStartDelay(30)
                    .setListener(object : Animator.AnimatorListener{
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        // Both ending and cancelling lead to finishDismiss, so an interrupted fade
                        // still closes the dialog.
                        override fun onAnimationEnd(animation: Animator) {
                            finishDismiss()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            finishDismiss()
                        }

                        override fun onAnimationStart(animation: Animator) {

                        }
                    })
                    .setDuration(200)
                    .start()
        }

        // The content fade has no listener, so it never triggers the dismiss itself.
        val fadeOut = AnimationUtils.loadAnimation(getDialog().context, R.anim.fade_out)
        fadeOut.duration = 250
        getDialog().findViewById<View>(R.id.contentLayout)?.startAnimation(fadeOut)

    }
}

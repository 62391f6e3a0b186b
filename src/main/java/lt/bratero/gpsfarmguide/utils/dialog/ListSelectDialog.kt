/*
 * Shows a full-screen list of tappable rows, each with an optional icon and a name, and runs the
 * tapped row's callback. prepareAndShow stores the title and items, then prepareDialog inflates
 * one row per item into listLayout and wires the backdrop taps, then showDialog fades the backdrop
 * in and slides the content up. dissmissDialog runs the reverse animations and closes the dialog
 * once the backdrop fade ends or is cancelled. The fields must be set before prepareDialog,
 * because it reads them only once while building the views.
 */
package lt.bratero.gpsfarmguide.utils.dialog

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import lt.bratero.farmisfieldnavigator.free.R

class ListSelectDialog(context: Context): AbsMapDialog(context) {
    private var dialogTitle: String = ""
    private var dialogSubtitle: String = ""
    var dissmissListener: (()->Unit)? = null
        private set
    /**
     * Read only in prepareDialog, so replacing the list after preparation does not change the rows
     * already shown.
     */
    private var selections: List<ListSelectionItem> = ArrayList()

    override fun getLayout(): Int {
        return R.layout.dialog_list_select
    }

    override fun prepareDialog() {
        super.prepareDialog()
        val w = dialog!!.window
        // The window fills the screen so the backdrop views cover everything and catch taps
        // outside the content.
        w!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val title = dialog!!.findViewById<TextView>(com.mopub.mobileads.R.id.title)
        val listLayout = dialog!!.findViewById<LinearLayout>(R.id.listLayout)!!
        dialog!!.findViewById<TextView>(R.id.subTitle)?.apply {
            text = dialogSubtitle
            // TextUtils.isEmpty treats null and "" alike, so an empty subtitle removes its view
            // instead of leaving a blank line.
            visibility = if (TextUtils.isEmpty(dialogSubtitle)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        title?.apply {
            text = dialogTitle
        }

        // Tapping either backdrop layer closes the list without running any row callback.
        dialog.findViewById<View>(R.id.backgroundReveal)?.setOnClickListener {
            dissmissDialog()
        }
        dialog.findViewById<View>(R.id.backgroundReveal2)?.setOnClickListener {
            dissmissDialog()
        }
        selections.forEach {
            // Inflated with attachToRoot false so listLayout's layout params apply, and the row is
            // attached explicitly by addView below.
            val item = LayoutInflater.from(listLayout.context).inflate(R.layout.dialog_list_selection_item, listLayout, false)
            // The click handler reads the item back from this tag rather than capturing the loop
            // variable.
            item.tag = it
            val icon: AppCompatImageView = item.findViewById(R.id.itemIcon)
            val name: TextView = item.findViewById(R.id.itemName)
            // With a null icon the view is GONE, so it takes no space and the name sits at the
            // row's start.
            icon.visibility = if(it.icon != null){
                View.VISIBLE
            } else {
                View.GONE
            }
            it.icon?.let { resId ->
                icon.setImageResource(resId)
            }
            name.text = it.name
            item.setOnClickListener {

                val mItem = it.tag as ListSelectionItem
                // The dialog stays open only if the callback reports it handled the click itself
                if (!mItem.calback.invoke()) {
                    dissmissDialog()
                }
            }
            listLayout.addView(item)
        }
    }

    fun dissmissDialog() {
        // The backdrop fades out over 200 ms after a 30 ms delay, so the dialog closes about 230
        // ms after this call.
        dialog?.findViewById<View>(R.id.backgroundReveal)?.animate()?.alpha(0f)?.setStartDelay(30)?.setListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                dissmissListener?.invoke()
                dialog!!.dismiss()
            }

            // Cancelling the fade still runs the listener and dismisses, so an interrupted
            // animation does not leave the dialog open.
            override fun onAnimationCancel(animation: Animator?) {
                dissmissListener?.invoke()
                dialog!!.dismiss()
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })?.setDuration(200)?.start()
        // The content slide-down lasts 250 ms, which is longer than the 230 ms backdrop sequence
        // that ends the dialog.
        val slideUpAnimation = AnimationUtils.loadAnimation(dialog!!.context, R.anim.slide_bottom_down_700)
        slideUpAnimation.duration = 250

        dialog!!.findViewById<View>(R.id.contentLayout)?.startAnimation(slideUpAnimation)
    }

    override fun showDialog() {
        super.showDialog()
        val background = dialog.findViewById<View>(R.id.backgroundReveal)
        // Alpha is reset to 0 first, so the 150 ms fade always starts from transparent, even after
        // an earlier dismiss left it at 0.
        background?.alpha = 0f
        background?.animate()?.alpha(1f)?.setDuration(150)?.start()
        val slideUpAnimation = AnimationUtils.loadAnimation(dialog!!.context, R.anim.slide_bottom_up_700)
        slideUpAnimation.duration = 150
        dialog!!.findViewById<View>(R.id.contentLayout)?.startAnimation(slideUpAnimation)
    }

    fun prepareAndShow(title: String, selectionsList: List<ListSelectionItem>) {
        this.dialogTitle = title
        this.selections = selectionsList
        prepareDialog()
        showDialog()
    }

    /**
     * icon is a drawable resource id, or null for no icon, and calback runs on the main thread
     * from the row's click listener.
     */
    open class ListSelectionItem(@DrawableRes val icon: Int?, val name:String, val calback: ()->Boolean)
}

/*
 * Shows a titled list of tappable options plus an optional cancel row. onDialogCreated finds the
 * views and wires cancel, and onStart hides cancel if no onCancelled is set, sets the title and
 * rebuilds one inflated row per option. Every tap, on an option or on cancel, plays the dismiss
 * animation, dismisses and only then runs its callback. Subclasses assign optionsList and
 * dialogTitle before calling super.onDialogCreated.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

/**
 * Provides ability for user to select any option from multiple options
 */
open class MultiOptionalDialog(context: Context) : AbsRoundedDialog(context) {
    // Defines listeners
    var onCancelled:(() -> Unit)? = null

    // Views
    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var listItemHolder:LinearLayoutCompat
    lateinit var cancel:LinearLayout
    lateinit var cancelTxtView: AppCompatTextView

    /**
     * Read in onStart, so it must be assigned before the dialog starts; the empty default leaves
     * the title blank.
     */
    var dialogTitle:String = ""

    /**
     * Copied on each onStart, so later changes appear only on the next start.
     */
    var optionsList:List<OptionItem> = emptyList()

    /**
     * Snapshot of optionsList taken in onStart; these are the rows actually on screen.
     */
    protected var displayedOptionsList:List<MultiOptionalDialog.OptionItem> = emptyList()

    override fun onDialogCreated() {
        super.onDialogCreated()

        // Find views
        dialogTitleTextView = findViewById(R.id.dialogTitleTextView)!!
        // With !!, a layout missing any of these ids throws a NullPointerException here.
        listItemHolder = findViewById(R.id.listItemHolder)!!
        cancel = findViewById(R.id.cancel)!!
        cancelTxtView = findViewById(R.id.cancelTxtView)!!

        // Setup view listeners
        cancel.setOnClickListener {
            dismissAnimation {
                dismiss()
                // Runs inside the animation callback, after dismiss, so the listener sees a closed
                // dialog.
                onCancelled?.invoke()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_multi_option
    }

    override fun onStart() {
        super.onStart()

        // Set cancel visibility
        if (onCancelled == null) {
            // The row is only hidden and never made visible again here, so setting onCancelled
            // after the first start does not bring it back.
            cancel.visibility = View.GONE
        }

        // Set dialog title
        dialogTitleTextView.text = dialogTitle

        // Prepare displayed list
        displayedOptionsList = optionsList.toList()

        val inflater = LayoutInflater.from(context)

        // Remove old views
        listItemHolder.removeAllViews()

        // Populate option holder with buttons
        for (option in displayedOptionsList) {
            // Rows with delete set use the error layout. attachToRoot is false, so the row takes
            // its layout params from listItemHolder and is added explicitly below.
            val view = inflater.inflate(
                if (option.delete) {
                    R.layout.item_multi_option_error
                } else {
                    R.layout.item_multi_option
                }, listItemHolder, false)

            // Both row layouts must use these androidx.media ids, or findViewById returns null and
            // the icon or title access throws.
            val icon = view.findViewById<FloatingActionButton>(androidx.media.R.id.icon)
            val title = view.findViewById<AppCompatTextView>(androidx.media.R.id.text)
            // Set icon
            if (option.icon != null) {
                // A null icon hides the button entirely, and a resource id shows it.
                icon.visibility = View.VISIBLE
                icon.setImageResource(option.icon)
            } else {
                icon.visibility = View.GONE
            }
            // Set title
            title.text = option.name

            // Replaced on each onStart with fresh views, so handlers from earlier runs do not
            // accumulate.
            view.setOnClickListener {
                dismissAnimation {
                    dismiss()
                    option.onClicked.invoke()
                }
            }

            listItemHolder.addView(view)
        }
    }

    /**
     * Holds one row's data; onClicked runs after the dialog is dismissed, and delete only changes
     * which layout the row uses.
     */
    class OptionItem(
        val name:String,
        @DrawableRes val icon:Int?,
        val delete:Boolean = false,
        val onClicked:() -> Unit
    )

}

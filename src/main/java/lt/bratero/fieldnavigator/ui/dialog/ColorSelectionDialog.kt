/*
 * Fills the grid once the dialog is created, with one inflated item per colour string showing an
 * oval of that colour. A tapped colour is sent, as an Int, to the listener given to
 * setColorPickListener.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.gridlayout.widget.GridLayout
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

/**
 * Grid of colour bubbles, one per "#RRGGBB" option. A tap hands the picked colour to the listener
 * and closes the dialog; cancel closes it without a pick.
 */
class ColorSelectionDialog(context: Context, val colorOptions: Array<String>) : AbsRoundedDialog(context) {

    lateinit var gridView: GridLayout
    lateinit var cancel: LinearLayout

    /**
     * Null until a listener is set; a tap then only closes the dialog.
     */
    private var onColorPicked: ((Int) -> Unit)? = null

    override fun getLayout(): Int {
        return R.layout.dialog_color_picker
    }

    /**
     * Replaced on every call, so the latest caller receives the pick.
     */
    fun setColorPickListener(listener: (Int) -> Unit) {
        onColorPicked = listener
    }

    override fun onDialogCreated() {
        super.onDialogCreated()
        gridView = findViewById(R.id.gridView)!!
        cancel = findViewById(R.id.cancel)!!

        // Emptying the grid first stops a second creation from adding every option twice.
        gridView.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so one bad
        // option stops the grid from being built.
        colorOptions.forEach { option ->
            val color = Color.parseColor(option)
            // The item is inflated without being attached, so the grid's layout params apply, and
            // it is added at the end of the loop.
            val item = inflater.inflate(R.layout.dialog_color_picker_list_item, gridView, false)
            val bubble = item.findViewById<View>(R.id.colorBubbleView)
            bubble.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
            }
            item.contentDescription = option
            item.setOnClickListener {
                dismissAnimation {
                    // The pick is passed inside the dismissAnimation callback, before dismiss, so
                    // it arrives only when that callback runs.
                    onColorPicked?.invoke(color)
                    dismiss()
                }
            }
            gridView.addView(item)
        }

        cancel.setOnClickListener {
            dismissAnimation {
                dismiss()
            }
        }
    }
}

/*
 * Shows the given time formats in a single-choice list inside a rounded dialog and reports the
 * chosen one through timeFormatSelectedListener. The dialog opens only when
 * currentlySelectedTimeFormat is set, and onStart then restores that format as the only selected
 * row. Pressing Done with nothing selected shows an error message, which hides again once a row is
 * selected. Otherwise Done passes the first selected format to the listener and dismisses the
 * dialog. Cancel dismisses it without calling the listener.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.language

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class TimeFormatDialog(context: Context, val availableTimeFormats: List<GeneralUserData.Language.TimeFormat>) :
    AbsRoundedDialog(context) {
    var timeFormatSelectedListener: ((GeneralUserData.Language.TimeFormat) -> Unit)? = null
    var currentlySelectedTimeFormat: GeneralUserData.Language.TimeFormat? = null
    lateinit var title: AppCompatTextView
    lateinit var unitsRecyclerview: RecyclerView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var errorMessageLayout: LinearLayoutCompat
    lateinit var message: AppCompatTextView

    /**
     * Copy of the selected time format, taken when the dialog is shown.
     */
    var displayedTimeFormat: GeneralUserData.Language.TimeFormat? = null

    /**
     * The adapter is built at construction time from availableTimeFormats with selection mode
     * already on, so it is ready when onDialogCreated attaches it to the list.
     */
    var adapter = TimeFormatAdapter().apply {
        this.setNewDataset(availableTimeFormats)
        this.selectionMode = true
    }


    override fun getLayout(): Int {
        return R.layout.dialog_select_time_format
    }

    override fun onDialogCreated() {
        super.onDialogCreated()

        title = findViewById(androidx.media.R.id.title)!!
        unitsRecyclerview = findViewById(R.id.unitsRecyclerview)!!
        doneButton = findViewById(R.id.doneButton)!!

        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!
        cancel = findViewById(R.id.cancel)!!
        cancelTxtView = findViewById(R.id.cancelTxtView)!!
        errorMessageLayout = findViewById(R.id.errorMessageLayout)!!
        message = findViewById(com.airbnb.lottie.R.id.message)!!
        // The error stays hidden until Done is pressed with an empty selection.
        errorMessageLayout.visibility = View.GONE

        doneButton.setOnClickListener {
            val selectedItems = adapter.getSelectedItemsList()
            if (selectedItems.isEmpty()) {
                errorMessageLayout.visibility = View.VISIBLE
                message.text = context.getString(R.string.nothing_is_selected)
            } else {
                // If several items are selected, only the first one is reported.
                val timeFormatSelected = selectedItems[0]
                // Both the listener call and dismiss() run inside the callback given to
                // dismissAnimation.
                dismissAnimation {
                    this.timeFormatSelectedListener?.invoke(timeFormatSelected)
                    dismiss()
                }
            }
        }

        adapter.onItemSelectedListener = { items, selected ->
            if (selected) {
                errorMessageLayout.visibility = View.GONE
            }
        }
        cancel.setOnClickListener {
            dismissAnimation {
                dismiss()
            }
        }
        unitsRecyclerview.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

    }

    override fun onStart() {
        super.onStart()
        currentlySelectedTimeFormat?.let {
            // Clearing first means only the current format is checked each time the dialog starts,
            // even if the user picked another row and then cancelled.
            adapter.deselectAll()
            adapter.selectOrEnsureSelected(it)
        }
    }

    override fun show() {
        // If no current format has been set, this call does nothing and the dialog is not shown.
        if (this.currentlySelectedTimeFormat != null) {
            displayedTimeFormat = currentlySelectedTimeFormat
            super.show()
        }
    }
}

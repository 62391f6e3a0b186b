/*
 * Shows a rounded dialog that lists the given locales as a selectable list, filters it on every
 * search keystroke, and hands the chosen locale to localeSelectedListener. The constructor loads
 * every locale into the adapter in selection mode. onDialogCreated binds the views and wires up
 * search, row taps and both buttons. show() copies currentlySelectedLocale into displayedLocale,
 * and onStart() then resets the adapter's selection to that locale. Done reports the first
 * selected locale after the dismiss animation, or shows a "nothing selected" message when the
 * selection is empty.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.language

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.utils.adapters.FilterInterface
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

class LanguageSelectionDialog(context: Context, val availableLocales: List<Locale>) : AbsRoundedDialog(context) {

    lateinit var title: AppCompatTextView
    lateinit var searchView: SearchView
    lateinit var unitsRecyclerview: RecyclerView
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView
    lateinit var errorMessageLayout: LinearLayoutCompat
    lateinit var message: AppCompatTextView

    /**
     * The caller must set this before show(), because show() does nothing while it is null.
     */
    var currentlySelectedLocale: Locale? = null
    /**
     * Copied from currentlySelectedLocale in show() and read in onStart() to preselect the
     * matching row.
     */
    var displayedLocale: Locale? = null

    /**
     * Called only from the Done handler when the selection is non-empty; Cancel dismisses without
     * calling it.
     */
    var localeSelectedListener: ((Locale) -> Unit)? = null

    var adapter = LanguageSelectionAdapter()

    init {
        // The dataset is set here, before onDialogCreated attaches the adapter to the
        // RecyclerView, so the full list is present on the first layout.
        adapter.setNewDataset(availableLocales)
        adapter.selectionMode = true
    }

    override fun getLayout(): Int = R.layout.dialog_select_language


    override fun onDialogCreated() {
        super.onDialogCreated()
        title = findViewById(androidx.media.R.id.title)!!
        searchView = findViewById(R.id.searchView)!!
        unitsRecyclerview = findViewById(R.id.unitsRecyclerview)!!
        doneButton = findViewById(R.id.doneButton)!!
        doneButtonTxtView = findViewById(R.id.doneButtonTxtView)!!
        cancel = findViewById(R.id.cancel)!!
        cancelTxtView = findViewById(R.id.cancelTxtView)!!
        errorMessageLayout = findViewById(R.id.errorMessageLayout)!!
        message = findViewById(com.airbnb.lottie.R.id.message)!!

        // Hidden at creation; only the Done handler makes it visible, and nothing in this dialog
        // hides it again.
        errorMessageLayout.visibility = View.GONE


        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submit is consumed with no action, since filtering already happens on each
                // change in onQueryTextChange.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.applyFilter(object : FilterInterface<Locale> {
                    override fun checkIfCorrespondsToFilter(item: Locale): Boolean {
                        // Matches against the display names (device locale and native) plus
                        // "language_country", so "lt_" finds
                        // a locale with language "lt". A null query becomes "", which keeps every
                        // item.
                        val itemAsText = item.displayLanguage + " " + item.getDisplayLanguage(item) + " " +
                            item.language + "_" + item.country
                        return itemAsText.contains(newText.orEmpty(), ignoreCase = true)
                    }
                })
                return true
            }
        })

        unitsRecyclerview.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        unitsRecyclerview.adapter = adapter

        // Every tap is routed to selectOrEnsureSelected, whatever the row's current selection
        // state.
        adapter.onItemSelectedListener = { item, isCurrentlySelected ->
            adapter.selectOrEnsureSelected(item)
        }

        cancel.setOnClickListener {
            dismissAnimation {
                dismiss()
            }
        }

        doneButton.setOnClickListener {
            // Only element 0 is passed to the listener, even if the list holds more than one
            // locale.
            val locales = adapter.getSelectedItemsList()
            if (locales.isNotEmpty()) {
                dismissAnimation {
                    // The listener runs inside the animation callback and before dismiss(), so it
                    // fires only after the dismiss animation ends.
                    localeSelectedListener?.invoke(locales[0])
                    this.dismiss()
                }
            } else {
                errorMessageLayout.visibility = View.VISIBLE
                message.text = context.getString(R.string.nothing_is_selected)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // deselectAll first clears any taps left over from a previous showing, so reopening the
        // dialog starts on displayedLocale and not on the last tapped row.
        if (displayedLocale != null) {
            adapter.deselectAll()
            adapter.selectOrEnsureSelected(displayedLocale!!)
        }
    }

    override fun show() {
        if (currentlySelectedLocale != null) {
            // The dialog opens only after this copy, so displayedLocale is non-null whenever
            // onStart runs for a show() call.
            displayedLocale = currentlySelectedLocale
            super.show()
        }
    }

    fun fasfasf() {

    }
}

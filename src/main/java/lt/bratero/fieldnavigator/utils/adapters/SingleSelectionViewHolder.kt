/*
 * Row holder that inflates a single-selection layout containing a title and a radio button.
 * Binding sets the title from the subclass's option name. The radio button's checked state shows
 * selection, and the button is hidden outside selection mode.
 */
package lt.bratero.fieldnavigator.utils.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.media.R

import lt.bratero.fieldnavigator.Configs

abstract class SingleSelectionViewHolder<T>(parent: ViewGroup, val config: Configs): SelectionViewHolder<T>(inflate(parent)) {

    val title: AppCompatTextView = itemView.findViewById(R.id.title)
    val radioButton: AppCompatRadioButton = itemView.findViewById(lt.bratero.farmisfieldnavigator.free.R.id.radioButton)

    abstract fun getOptionName(it: T): String

    override fun bindItem(item: T, itemClicked: (SelectionViewHolder<T>, T) -> Unit) {
        super.bindItem(item, itemClicked)
        title.text = getOptionName(item)
    }

    override fun displayAsSelected(selected: Boolean) {
        radioButton.isChecked = selected
    }

    override fun selectionModeEnabled(enabled: Boolean) {
        // GONE rather than INVISIBLE, so the button takes no space when selection mode is off.
        radioButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    companion object {
        private fun inflate(parent: ViewGroup): View {
            // attachToRoot is false because RecyclerView attaches row views to the parent itself.
            return LayoutInflater.from(parent.context).inflate(lt.bratero.farmisfieldnavigator.free.R.layout.item_unit_single_selection, parent, false)
        }
    }

}

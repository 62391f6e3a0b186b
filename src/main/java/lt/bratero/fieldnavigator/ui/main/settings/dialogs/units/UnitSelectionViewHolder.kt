/*
 * Shows one measurement unit as a list row with a label and a checkbox for a selectable list. The
 * companion inflates the row layout and builds the holder with the shared Configs. bindItem fills
 * the label, while displayAsSelected and selectionModeEnabled drive the checkbox's checked state
 * and visibility.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.units

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import lt.bratero.farmisfieldnavigator.free.R

import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

class UnitSelectionViewHolder(view: View, val configs: Configs): SelectionViewHolder<Unit>(view) {

    val title: AppCompatTextView = view.findViewById(androidx.media.R.id.title)
    val checkBox: AppCompatCheckBox = view.findViewById(R.id.checkBox)

    override fun bindItem(item: Unit, itemClicked: (SelectionViewHolder<Unit>, Unit) -> kotlin.Unit) {
        super.bindItem(item, itemClicked)

        // The full name depends on the row's context, so it is resolved at each bind.
        var text = configs.unitNames.getFullUnitName(title.context, item)

        // Show the full name with the short name in brackets, or just the short name
        if (text.isNotEmpty()) {
            // For example, full name "Metre" and name "m" give "Metre (m)".
            text += " (${item.name})"
        } else {
            text = item.name
        }

        title.text = text
    }

    override fun displayAsSelected(selected: Boolean) {
        checkBox.isChecked = selected
    }

    override fun selectionModeEnabled(enabled: Boolean) {
        // GONE, unlike INVISIBLE, frees the checkbox's layout space outside selection mode.
        checkBox.visibility = if (enabled) View.VISIBLE else View.GONE

    }


    companion object {
        fun inflate(parent: ViewGroup, configs: Configs): UnitSelectionViewHolder {
            // Passing parent lets the row's layout params resolve, and attachToRoot is false
            // because the list attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_unit_selection, parent, false)
            return UnitSelectionViewHolder(view, configs)
        }
    }
}

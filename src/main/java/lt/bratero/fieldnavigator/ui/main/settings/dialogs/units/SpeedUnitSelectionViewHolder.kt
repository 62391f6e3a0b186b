/*
 * Shows one speed unit choice as a row in a single-choice list. The companion inflates the row
 * layout and builds the holder. bindItem writes the label, and the base class's selection calls
 * drive the radio button through displayAsSelected and selectionModeEnabled.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.units

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.media.R
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

class SpeedUnitSelectionViewHolder(
    view: View,
    val config: Configs,
) : SelectionViewHolder<UnitPerUnit>(view) {

    companion object {
        fun inflate(parent: ViewGroup, config: Configs): SpeedUnitSelectionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                lt.bratero.farmisfieldnavigator.free.R.layout.item_unit_single_selection, parent, false
            )
            return SpeedUnitSelectionViewHolder(
                view = view,
                config = config
            )
        }
    }
    val title: AppCompatTextView = view.findViewById(R.id.title)
    val radioButton: AppCompatRadioButton = view.findViewById(lt.bratero.farmisfieldnavigator.free.R.id.radioButton)


    /**
     * The super call comes first so the base class keeps its item and click handling; the label is
     * the full name of the unit pair followed by item.string in parentheses, or item.string alone
     * when the full name is empty.
     */
    override fun bindItem(item: UnitPerUnit, itemClicked: (SelectionViewHolder<UnitPerUnit>, UnitPerUnit) -> Unit) {
        super.bindItem(item, itemClicked)

        val unitName: String = config.unitNames.getFullUnitName(
            context = title.context,
            unit = Pair(item.unit1, item.unit2)
        )
        val unitText = if (unitName.isNotEmpty()) {
            "${unitName} (${item.string})"
        } else item.string

        title.text = unitText
    }

    override fun displayAsSelected(selected: Boolean) {
        radioButton.isChecked = selected
    }

    override fun selectionModeEnabled(enabled: Boolean) {
        // GONE also frees the button's space in the row, which INVISIBLE would keep.
        radioButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

}

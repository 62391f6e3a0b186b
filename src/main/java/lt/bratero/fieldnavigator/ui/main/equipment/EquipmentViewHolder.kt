/*
 * Shows one equipment row in a selectable list. bindItem writes the name and hands the width,
 * measured in baseDistance, to the renderer, whose change listener writes the value and unit into
 * the info text. The row's menu button opens a popup whose edit and delete entries pass the bound
 * item to the matching callback. Selection mode swaps that button for a checkbox. Callbacks are
 * read only when a click happens, so they can be assigned after construction.
 */
package lt.bratero.fieldnavigator.ui.main.equipment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import lt.aldeto.libraries.unitslibrary.Unit as UnitsLibraryUnit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.ItemEquipmentBinding
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

class EquipmentViewHolder(view: View, val equipmentWidthRenderer: UnitVariableRenderer, val baseDistance: UnitsLibraryUnit) : SelectionViewHolder<EquipmentEntity>(view) {
    val binding = ItemEquipmentBinding.bind(view)
    val popup = PopupMenu(itemView.context, binding.menu)
    init {
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_pop_groups_list, popup.menu)
        // Returns true for every item id, so the click counts as handled even for ids other than
        // delete and edit.
        popup.setOnMenuItemClickListener {
            when(it.itemId) {
                R.id.pop_delete -> {
                    onDeleteClicked?.invoke(boundItem!!)
                }
                R.id.pop_edit -> {
                    onEditClicked?.invoke(boundItem!!)
                }
            }
            true
        }

        // The info text is written only here, when the renderer reports a change, not directly in
        // bindItem.
        equipmentWidthRenderer.valueChangedListener = {
            binding.equipmentInfo.text = "${it.roundedValue} ${it.unitString}"
        }
    }
    var onDeleteClicked: ((EquipmentEntity) -> Unit)? = null
    var onEditClicked: ((EquipmentEntity) -> Unit)? = null

    /**
     * The setter attaches a long-click listener only for a non-null callback and removes it on
     * null; the listener still reads the property on each press and yields false if it is null by
     * then.
     */
    var onItemLongClicked: ((EquipmentEntity) -> Boolean)? = null
        set(value) {
            field = value
            when {
                value!=null -> binding.root.setOnLongClickListener {
                    onItemLongClicked?.invoke(boundItem!!)?:false
                }
                else -> binding.root.setOnLongClickListener(null)
            }
        }

    companion object {
        fun inflateEquipmentHolder(parent: ViewGroup, distanceRenderer: UnitVariableRenderer, baseDistance: UnitsLibraryUnit): EquipmentViewHolder {
            return EquipmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_equipment, parent, false), distanceRenderer, baseDistance)
        }
    }
    override fun bindItem(item: EquipmentEntity, itemClicked: (SelectionViewHolder<EquipmentEntity>, EquipmentEntity) -> Unit) {
        super.bindItem(item, itemClicked)
        // Wraps the raw width with baseDistance as its unit so the renderer can present it in its
        // own units.
        equipmentWidthRenderer.value = UnitVariable(item.width, baseDistance, "#.##")
        binding.equipmentName.text = item.name

        // The click listener is replaced on each bind, while the popup itself is built once in
        // init and reused for every item this holder shows.
        binding.menu.setOnClickListener{
            popup.setForceShowIcon(true)
            popup.show()
        }
    }

    override fun displayAsSelected(selected: Boolean) {
        binding.checkBox.isChecked = selected
    }

    override fun selectionModeEnabled(enabled: Boolean) {
        // Menu and checkbox are always shown opposite each other: the checkbox only in selection
        // mode, the menu only outside it.
        binding.menu.visibility = if(enabled) View.GONE else View.VISIBLE
        binding.checkBox.visibility = if(enabled) View.VISIBLE else View.GONE
    }

    fun setUnits(units: List<UnitsLibraryUnit>) {
        equipmentWidthRenderer.units = units
    }

}

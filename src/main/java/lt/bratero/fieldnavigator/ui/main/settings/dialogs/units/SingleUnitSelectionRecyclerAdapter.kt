/*
 * Drives a single-choice list of units: each row is keyed by the unit's id, choosing a row
 * replaces the whole selection with that unit, and the selected units are reported in ascending
 * order of their value. Each row shows the configured full name followed by the short name in
 * parentheses.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.units

import android.view.ViewGroup

import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter
import lt.bratero.fieldnavigator.utils.adapters.SingleSelectionViewHolder

class SingleUnitSelectionRecyclerAdapter(
        val config: Configs
) :  BaseSelectionRecyclerAdapter<String, SingleUnitSelectionRecyclerAdapter.SingleUnitSelectionViewHolder, Unit>(){

    /**
     * The id is the key in the selection map, so two units that share an id count as a single
     * selection.
     */
    override fun getItemKey(item: Unit): String {
        return item.id
    }

    override fun getSelectedItemsList(): List<Unit> {
        // Sorts in ascending order of value, and sortedWith is stable, so equal values keep the
        // base order; for example, values 1000 and 1 come out as 1, 1000.
        return super.getSelectedItemsList().sortedWith<Unit>(Comparator<Unit> { unit, unit2 ->
            if(unit.value > unit2.value){
                return@Comparator 1
            } else if(unit.value < unit2.value){
                return@Comparator -1
            } else {
                return@Comparator 0
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleUnitSelectionViewHolder {
        return SingleUnitSelectionViewHolder(parent, config)
    }

    override fun sameContentItems(oldItem: Unit, newItem: Unit): Boolean {
        return oldItem.id == newItem.id
    }

    override fun sameItems(oldItem: Unit, newItem: Unit): Boolean {
        return oldItem.id == newItem.id
    }

    // Keeps only the given item selected and refreshes the rows that lost their selection
    override fun switchItemSelection(item: Unit): Boolean {
        val key = getItemKey(item)
        // Collects every other key that was selected before the map is cleared, so those rows can
        // be redrawn as unselected.
        var update = mutableMapOf<String, Any>()
        selectedItems.keys.forEach {
            if(key != it){
                update.put(it, selectedItems[it]!!)
            }
        }
        selectedItems.clear()
        selectedItems[key] = item
        // Only displayed rows whose key was in that earlier set are refreshed, and a previously
        // selected key that is absent from the displayable data triggers nothing.
        getDisplayableData().forEachIndexed { index, unit -> if(update[getItemKey(unit)] != null) notifyItemChanged(index) }

        return true
    }



    class SingleUnitSelectionViewHolder(viewParent: ViewGroup, config: Configs) : SingleSelectionViewHolder<Unit>(viewParent, config){
        override fun getOptionName(item: Unit): String {
            val name = config.unitNames.getFullUnitName(title.context, item)
            val unitShortName = item.name
            // A full name "Kilometre" with short name "km" reads "Kilometre (km)", while an empty
            // full name leaves just "km".
            return if(name.isNotEmpty()) {
                "$name ($unitShortName)"
            } else {
                unitShortName
            }
        }
    }
}

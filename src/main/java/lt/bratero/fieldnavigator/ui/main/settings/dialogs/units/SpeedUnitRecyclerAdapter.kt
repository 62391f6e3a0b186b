/*
 * Drives a single-choice list of unit pairs: each pair is keyed by both unit ids, picking a pair
 * clears every other selection, and the selected pairs are reported in ascending order of the
 * product of their two values. View holders come from SpeedUnitSelectionViewHolder.inflate with
 * the shared config.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.units

import android.view.ViewGroup

import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.preferences.UnitPerUnit
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter

open class SpeedUnitRecyclerAdapter(val config: Configs) :
        BaseSelectionRecyclerAdapter<String, SpeedUnitSelectionViewHolder, UnitPerUnit>(){

    override fun getItemKey(item: UnitPerUnit): String {
        // The underscore joins the ids, so ids "km" and "h" give "km_h", and swapping the two ids
        // gives a different key.
        return item.unit1.id + "_" + item.unit2.id
    }

    override fun getSelectedItemsList(): List<UnitPerUnit> {
        return super.getSelectedItemsList().sortedWith<UnitPerUnit>(Comparator<UnitPerUnit> { unit, unit2 ->
            val val1 = unit.unit1.value * unit.unit2.value
            val val2 = unit2.unit1.value * unit2.unit2.value

            if(val1 > val2){
                return@Comparator 1
            } else if(val1 < val2){
                return@Comparator -1
            } else {
                return@Comparator 0
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedUnitSelectionViewHolder {
        return SpeedUnitSelectionViewHolder.inflate(parent, config)
    }

    override fun sameContentItems(oldItem: UnitPerUnit, newItem: UnitPerUnit): Boolean {
        // Two pairs match only when both ids match in the same positions.
        return oldItem.unit1.id == newItem.unit1.id && oldItem.unit2.id == newItem.unit2.id
    }

    override fun sameItems(oldItem: UnitPerUnit, newItem: UnitPerUnit): Boolean {
        return oldItem.unit1.id == newItem.unit1.id && oldItem.unit2.id == newItem.unit2.id
    }

    // Keeps only the given item selected and refreshes the rows that lost their selection
    override fun switchItemSelection(item: UnitPerUnit): Boolean {
        val key = getItemKey(item)
        // Saves the previously selected keys other than the new one before clearing, so their rows
        // can be redrawn.
        var update = mutableMapOf<String, Any>()
        selectedItems.keys.forEach {
            if(key != it){
                update.put(it, selectedItems[it]!!)
            }
        }
        selectedItems.clear()
        selectedItems[key] = item
        // Refreshes only the displayed rows whose key was in that saved set.
        getDisplayableData().forEachIndexed { index, unit -> if(update[getItemKey(unit)] != null) notifyItemChanged(index) }

        return true
    }
}

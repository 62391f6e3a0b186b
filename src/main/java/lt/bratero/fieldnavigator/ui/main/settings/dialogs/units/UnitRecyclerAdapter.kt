/*
 * Turns units into selectable rows, each a UnitSelectionViewHolder inflated with the shared
 * config; every key and comparison uses the unit's id alone.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.units

import android.view.ViewGroup

import lt.aldeto.libraries.unitslibrary.Unit
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter

/**
 * The units of one measurement system, any number of them selectable; the selection is read
 * smallest unit first.
 */
open class UnitRecyclerAdapter(val config: Configs) :
        BaseSelectionRecyclerAdapter<String, UnitSelectionViewHolder, Unit>() {

    /**
     * The key is the unit's id, so two units with one id share a key.
     */
    override fun getItemKey(item: Unit): String {
        return item.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitSelectionViewHolder {
        return UnitSelectionViewHolder.inflate(parent, config)
    }

    /**
     * Content equality also checks only the id, so a unit whose other fields change while its id
     * stays the same reports unchanged content.
     */
    override fun sameContentItems(oldItem: Unit, newItem: Unit): Boolean {
        return oldItem.id == newItem.id
    }

    override fun sameItems(oldItem: Unit, newItem: Unit): Boolean {
        return oldItem.id == newItem.id
    }
}

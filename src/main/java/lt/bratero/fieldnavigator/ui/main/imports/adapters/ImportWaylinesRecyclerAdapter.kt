/*
 * Backs a selectable list of single waylines offered for import, with a search by name. Binding
 * lets the base class bind the row first. It then tints the map button of the row whose key equals
 * mapSelectedKey, and forwards the holder's map and non-applicable clicks to this adapter's
 * listeners, which are read at click time. Keys come from hashCode, so mapSelectedKey must be
 * built with getItemKey.
 */
package lt.bratero.fieldnavigator.ui.main.imports.adapters

import android.text.TextUtils
import android.view.ViewGroup

import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.core.format.waylines.WaylineSingle
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter
import lt.bratero.fieldnavigator.utils.adapters.FilterInterface

class ImportWaylinesRecyclerAdapter(val units: Units) :
    BaseSelectionRecyclerAdapter<String, SingleWayLinesViewHolder, WaylineSingle>() {

    var mapSelectedKey : String? = null
    var onItemLongClicked : ((WaylineSingle)-> Boolean)? = null
    var onNonApplicableItemClicked: ((WaylineSingle) -> Unit)? = null
    var onShowMapClicked: ((WaylineSingle) -> Unit)? = null

    override fun sameContentItems(oldItem: WaylineSingle, newItem: WaylineSingle): Boolean {
        return oldItem.name == newItem.name && oldItem.points == newItem.points
    }

    /**
     * Compares by identity, so two waylines with the same name and points are still separate rows;
     * sameContentItems is what compares name and points.
     */
    override fun sameItems(oldItem: WaylineSingle, newItem: WaylineSingle): Boolean {
        return  oldItem === newItem
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleWayLinesViewHolder {
        return SingleWayLinesViewHolder.newInstance(parent)
    }

    override fun getItemKey(item: WaylineSingle): String {
        return item.hashCode().toString()
    }

    override fun onBindViewHolder(holder: SingleWayLinesViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.displayAsMapSelected(mapSelectedKey == getItemKey(getDisplayableData()[position]))
        holder.onShowMapClicked = { onShowMapClicked?.invoke(it) }
        holder.onNonApplicableItemClicked = { onNonApplicableItemClicked?.invoke(it) }
        // Looks up the item by the holder's current position. If that position is outside the
        // displayed list or no listener is set, it returns false, so the long click is not
        // consumed.
        holder.itemView.setOnLongClickListener {
            getDisplayableData().getOrNull(holder.adapterPosition)
                ?.let { item -> onItemLongClicked?.invoke(item) } ?: false
        }
    }

    fun applyNewFilter(searchText: String?) {
        // A null search text keeps the text of the currently active filter
        applyFilter(
            FilterByGroup(
                searchText ?: ((activeFilter as? FilterByGroup)?.searchText)
            )
        )
    }

    fun getAllItems(): List<WaylineSingle> = displayableData.toList()

    /**
     * Matches a case-insensitive substring of the name, so "north" matches "North field 2"; null
     * or empty text matches every item.
     */
    class FilterByGroup(var searchText: String?) : FilterInterface<WaylineSingle> {

        override fun checkIfCorrespondsToFilter(item: WaylineSingle): Boolean {
            if (searchText != null && !TextUtils.isEmpty(searchText)) {
                return item.name.contains(searchText!!, ignoreCase = true)
            }
            return true
        }
    }
}

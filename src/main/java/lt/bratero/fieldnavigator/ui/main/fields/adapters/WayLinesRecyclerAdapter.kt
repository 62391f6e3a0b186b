/*
 * Shows way lines in a selectable RecyclerView list, keyed by way line id, and keeps at most one
 * item selected after each call to switchItemSelection. Each row gets a WayLinesViewHolder built
 * with the adapter's current timeFormat and units. On every bind, that row's share, edit and
 * delete actions are routed to the adapter's own callbacks.
 */
package lt.bratero.fieldnavigator.ui.main.fields.adapters

import android.view.ViewGroup
import java.text.SimpleDateFormat
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter

class WayLinesRecyclerAdapter(val units: Units): BaseSelectionRecyclerAdapter<Long, WayLinesViewHolder, WayLineWithUsage>() {

    var onShareClicked: ((WayLineWithUsage) -> Unit)? = null
    var onEditClicked: ((WayLineWithUsage) -> Unit)? = null
    var onDeleteClicked: ((WayLineWithUsage) -> Unit)? = null
    /**
     * Read only when a holder is created, so holders made before this is set keep a null format
     * and show no date.
     */
    var timeFormat: SimpleDateFormat? = null

    override fun getItemKey(item: WayLineWithUsage) = item.wayline.id

    override fun onBindViewHolder(holder: WayLinesViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each wrapper reads the adapter's callback when it is invoked, so callbacks assigned
        // later still reach holders bound earlier.
        holder.onShareClicked = {onShareClicked?.invoke(it)}
        holder.onEditClicked = {onEditClicked?.invoke(it)}
        holder.onDeleteClicked = {onDeleteClicked?.invoke(it)}
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WayLinesViewHolder {
        return WayLinesViewHolder.newInstance(parent, timeFormat, units)
    }

    override fun sameContentItems(
        oldItem: WayLineWithUsage,
        newItem: WayLineWithUsage
    ): Boolean {
        // Only id, name and track count are compared, so a change to any other field does not
        // count as changed content.
        return oldItem.wayline.id == newItem.wayline.id
                && oldItem.wayline.name == newItem.wayline.name
                && oldItem.tracks.size == newItem.tracks.size

    }

    override fun sameItems(
        oldItem: WayLineWithUsage,
        newItem: WayLineWithUsage
    ): Boolean {
        return oldItem.wayline.id == newItem.wayline.id
    }

    // Single selection: keeps only the given item selected and refreshes rows that were selected before
    override fun switchItemSelection(item: WayLineWithUsage): Boolean {
        val id = getItemKey(item)
        // Keeps only the entries for other ids, so reselecting the current item leaves
        // previousItems empty and refreshes nothing.
        val previousItems = selectedItems.filter { it.key != id }
        selectedItems.clear()
        selectedItems[id] = item
        // The scan notifies only rows that were selected before; the newly selected row is not
        // notified here.
        displayableData.forEachIndexed { index, wayLineWithUsage ->
            if (previousItems[getItemKey(wayLineWithUsage)] != null) {
                notifyItemChanged(index)
            }
        }
        return true
    }
}

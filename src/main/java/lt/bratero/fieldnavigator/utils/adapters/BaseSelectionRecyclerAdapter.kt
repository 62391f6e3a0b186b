/*
 * Recycler adapter base that keeps selected items in a map keyed by a subclass-supplied key,
 * independent of which items are displayed. On each bind, a row tap either toggles selection (in
 * selection mode) or goes to a plain click callback, and the row's selected look comes from the
 * key map. The select and deselect helpers only change the map, so callers refresh rows through
 * notifyItemSelected or invalidateSelectedItems.
 */
package lt.bratero.fieldnavigator.utils.adapters

import androidx.recyclerview.widget.DiffUtil

abstract class BaseSelectionRecyclerAdapter<K, WH: SelectionViewHolder<DATA>, DATA> : BaseRecyclerAdapter<WH, DATA>() {

    /**
     * Called after a tap in selection mode with the tapped item and whether it is now selected.
     */
    var onItemSelectedListener: ((item: DATA, selected: Boolean)->Unit)? = null
    var onItemClickedListener: ((item: DATA)->Unit)? = null

    /** Persistent storage of selected items, keyed by item key */
    protected val selectedItems: MutableMap<K, DATA> = mutableMapOf()


    override fun checkIfItemShouldBeAddedToDisplayablesList(item: DATA): Boolean {
        return super.checkIfItemShouldBeAddedToDisplayablesList(item)
    }

    /**
     * Read on each bind to choose the tap behaviour and whether the holder shows its selection
     * control; changing it does not rebind rows by itself.
     */
    var selectionMode: Boolean = false

    /**
     * Returns a new copied map, so changes made by the caller do not reach the adapter's
     * selection.
     */
    open fun getSelection(): Map<K, DATA> = selectedItems.toMutableMap()

    open fun deselectAll() {
        selectedItems.clear()
    }

    /**
     * Notifies only displayed rows whose keys are selected, using their index in the displayable
     * list.
     */
    protected open fun invalidateSelectedItems() {
        getDisplayableData().forEachIndexed { index, item ->
            if (selectedItems.containsKey(getItemKey(item))) {
                notifyItemChanged(index)
            }
        }
    }

    fun deselectOrEnsureDeselected(item: DATA) {
        selectedItems.remove(getItemKey(item))
    }

    /**
     * Items selected earlier but not displayed now stay selected, and no row is notified.
     */
    fun selectAllDisplayed() {
        getDisplayableData().forEach {
            selectOrEnsureSelected(it)
        }
    }

    /**
     * Finds the item by equality rather than by key; an item that is not displayed gives -1 and
     * nothing is notified.
     */
    fun notifyItemSelected(item: DATA) {
        val indexOf = getDisplayableData().indexOf(item)

        if (indexOf >= 0) {
            notifyItemChanged(indexOf)
        }
    }

    fun selectOrEnsureSelected(item: DATA) {
        selectedItems[getItemKey(item)] = item
    }

    /**
     * An empty displayable list returns true, because the loop has nothing to reject.
     */
    fun isAllDisplayedSelected(): Boolean {
        getDisplayableData().forEach {
            if (selectedItems[getItemKey(it)] == null) {
                return false
            }
        }

        return true
    }

    /**
     * Returns the new state: an existing key is removed (false), and a missing key is stored
     * (true).
     */
    protected open fun switchItemSelection(item: DATA): Boolean {
        val key = getItemKey(item)
        return if (selectedItems.containsKey(key)) {
            selectedItems.remove(key)
            false
        } else {
            selectedItems[key] = item
            true
        }
    }

    open fun getSelectedItemsList(): List<DATA> {
        return selectedItems.keys.map { selectedItems[it]!! }
    }

    abstract fun getItemKey(item: DATA): K

    override fun onBindViewHolder(holder: WH, position: Int) {
        holder.bindItem(getDisplayableData()[position]) { viewHolder: SelectionViewHolder<DATA>, model ->
            when {
                selectionMode -> {
                    val selection = switchItemSelection(model)
                    onItemSelectedListener?.invoke(model, selection)
                    viewHolder.displayAsSelected(selection)
                }
                else -> {
                    onItemClickedListener?.invoke(model)
                }
            }
        }
        holder.selectionModeEnabled(selectionMode)
        // Selection is matched by key, so a different instance with a selected key shows as
        // selected.
        holder.displayAsSelected(selectedItems.containsKey(getItemKey(getDisplayableData()[position])))
    }

    /**
     * A pair counts as unchanged only if its contents match and both keys are selected, so any
     * pair with an unselected key is reported as changed and rebound.
     */
    override fun getDifference(oldList: List<DATA>, newList: List<DATA>): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(
            SimplifiedRecyclerAdapterDiff(
                oldList, newList,
                { old, new ->
                    sameItems(old, new)
                },
                { old, new ->
                    sameContentItems(old, new) &&
                            selectedItems.containsKey(getItemKey(old)) &&
                            selectedItems.containsKey(getItemKey(new))
                })
        )
    }

    abstract fun sameContentItems(oldItem: DATA, newItem: DATA): Boolean
}

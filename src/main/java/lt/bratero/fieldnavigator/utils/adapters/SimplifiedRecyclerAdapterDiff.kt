package lt.bratero.fieldnavigator.utils.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * The lists are read by index during the diff, so neither may change until the result is
 * calculated.
 */
class SimplifiedRecyclerAdapterDiff<T>(
    val oldList: List<T>,
    val newList: List<T>,
    val sameItems: (old: T, new: T) -> Boolean,
    var sameContentItems: (old: T, new: T) -> Boolean
) : DiffUtil.Callback() {
    /**
     * Returns the size of the old list.
     *
     * @return The size of the old list.
     */
    override fun getOldListSize(): Int {
        return oldList.size
    }

    /**
     * Returns the size of the new list.
     *
     * @return The size of the new list.
     */
    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Called by the DiffUtil to decide whether two object represent the same Item.
     *
     *
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return True if the two items represent the same object or false if they are different.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Positions come from DiffUtil and stay within the sizes reported above.
        return isItemsAreTheSameItem(oldList[oldItemPosition], newList[newItemPosition])
    }

    /**
     * Called by the DiffUtil when it wants to check whether two items have the same data.
     * DiffUtil uses this information to detect if the contents of an item has changed.
     *
     *
     * DiffUtil uses this method to check equality instead of [Object.equals]
     * so that you can change its behavior depending on your UI.
     * For example, if you are using DiffUtil with a
     * [RecyclerView.Adapter], you should
     * return whether the items' visual representations are the same.
     *
     *
     * This method is called only if [.areItemsTheSame] returns
     * `true` for these items.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * which replaces the oldItem
     * @return True if the contents of the items are the same or false if they are different.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isItemsHasSameContent(oldList[oldItemPosition], newList[newItemPosition])
    }

    fun isItemsAreTheSameItem(old: T, new: T): Boolean {
        return sameItems(old, new)
    }

    fun isItemsHasSameContent(old: T, new: T): Boolean {
        return sameContentItems(old, new)
    }
}

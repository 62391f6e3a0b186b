/*
 * Backs a list of time-format choices, keyed by each item's full string. switchItemSelection
 * replaces the whole selection with the tapped item, so it leaves exactly one item selected and
 * always reports success. It then redraws only the rows that were selected before.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.language

import android.view.ViewGroup
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter

class TimeFormatAdapter :
    BaseSelectionRecyclerAdapter<String, TimeFormatItemViewHolder, GeneralUserData.Language.TimeFormat>() {
    override fun getItemKey(item: GeneralUserData.Language.TimeFormat): String {
        // Two formats with equal full strings share one key and therefore one selection slot.
        return item.full
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TimeFormatItemViewHolder =
        TimeFormatItemViewHolder.newInstance(parent)

    override fun sameContentItems(
        oldItem: GeneralUserData.Language.TimeFormat,
        newItem: GeneralUserData.Language.TimeFormat
    ): Boolean =
        newItem == oldItem

    override fun sameItems(
        oldItem: GeneralUserData.Language.TimeFormat,
        newItem: GeneralUserData.Language.TimeFormat
    ): Boolean = newItem == oldItem

    /**
     * For example, with key A selected, tapping B copies A into oldKeys, clears the map, stores B
     * and notifies A's row. Tapping A again leaves oldKeys empty, so no row is notified.
     */
    override fun switchItemSelection(item: GeneralUserData.Language.TimeFormat): Boolean {
        val currentlySelectedItems = selectedItems
        val key = getItemKey(item)
        val oldKeys = linkedMapOf<String, Any>().apply {
            selectedItems.keys.forEach {
                if (key != it) {
                    this[it] = currentlySelectedItems[it]!!
                }
            }
        }

        selectedItems.clear()
        selectedItems[key] = item
        // Only rows present in displayableData are notified, so a previously selected item that is
        // not currently displayed gets no redraw.
        displayableData.forEachIndexed { index, load ->
            if (oldKeys[getItemKey(load)] != null) {
                notifyItemChanged(index)
            }
        }

        return true
    }
}

/*
 * Lists Locales as rows with room for only one selected locale, building on a base adapter that
 * keeps selections in selectedItems under string keys. The diff checks for same item and same
 * content compare the same three fields, so a locale is never seen as the same item with changed
 * content.
 */
package lt.bratero.fieldnavigator.ui.main.settings.dialogs.language

import android.view.ViewGroup
import java.util.Locale
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter

class LanguageSelectionAdapter : BaseSelectionRecyclerAdapter<String, LanguageItemViewHolder, Locale>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    LanguageItemViewHolder.newInstance(parent)

  override fun sameItems(oldItem: Locale, newItem: Locale) =
    oldItem.country == newItem.country && oldItem.language == newItem.language && oldItem.variant == newItem.variant

  override fun sameContentItems(oldItem: Locale, newItem: Locale) =
    oldItem.country == newItem.country && oldItem.language == newItem.language && oldItem.variant == newItem.variant

  /**
   * Country comes first in the key, so Locale("lt", "LT") becomes "LT_lt_".
   */
  override fun getItemKey(item: Locale) = "${item.country}_${item.language}_${item.variant}"

  // Single selection: replace the current selection and refresh the rows that were selected before.
  override fun switchItemSelection(item: Locale): Boolean {
    val key = getItemKey(item)
    val oldSelection = mutableMapOf<String, Locale>()
    // The other selected entries are copied out before the map is cleared, so their rows can be
    // found afterwards.
    selectedItems.keys.forEach {
      if (key != it) {
        oldSelection[it] = selectedItems[it]!!
      }
    }
    selectedItems.clear()
    selectedItems[key] = item
    // Only rows whose locale was selected before are redrawn, so their radio buttons turn off.
    getDisplayableData().forEachIndexed { index, it ->
      if (oldSelection[getItemKey(it)] != null) {
        notifyItemChanged(index)
      }
    }
    return true
  }
}

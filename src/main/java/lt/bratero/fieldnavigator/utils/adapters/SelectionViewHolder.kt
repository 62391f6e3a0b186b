/*
 * Base view holder for selectable rows: bindItem stores the item, and a row tap then reports this
 * holder and the stored item, while subclasses draw selection mode and state.
 */
package lt.bratero.fieldnavigator.utils.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class SelectionViewHolder<T>(view: View): RecyclerView.ViewHolder(view) {
    var boundItem: T? = null

    open fun bindItem(item: T, itemClicked: ((SelectionViewHolder<T>, T)->Unit)) {
        boundItem = item
        itemView.setOnClickListener {
            itemClicked(this@SelectionViewHolder, boundItem!!)
        }
    }

    abstract fun selectionModeEnabled(enabled: Boolean)
    abstract fun displayAsSelected(selected: Boolean)

}

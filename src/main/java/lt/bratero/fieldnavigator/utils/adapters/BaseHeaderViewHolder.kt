package lt.bratero.fieldnavigator.utils.adapters

import android.view.View

/**
 * Adds a header argument to item binding; by default the header is dropped and selection binding
 * runs.
 */
abstract class BaseHeaderViewHolder<T>(view: View) : SelectionViewHolder<T>(view) {

    open fun bindItem(item: T, header: String, itemClicked: (SelectionViewHolder<T>, T) -> Unit){
        super.bindItem(item, itemClicked)
    }
}

/*
 * Shows search results in a RecyclerView and uses getDifference with DiffUtil to work out which
 * rows changed. Each row is inflated into a SearchItemViewHolder. When a row is clicked, its
 * entity goes to simpleOnClickListener if one is set.
 */
package lt.bratero.fieldnavigator.ui.main.map.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import lt.bratero.farmisfieldnavigator.free.databinding.ListItemSearchBinding
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.utils.adapters.BaseRecyclerAdapter
import lt.bratero.fieldnavigator.utils.adapters.SimplifiedRecyclerAdapterDiff

class SearchRecyclerAdapter : BaseRecyclerAdapter<SearchItemViewHolder, SearchEntity>() {

    override fun getDifference(oldList: List<SearchEntity>, newList: List<SearchEntity>): DiffUtil.DiffResult {
        // The identity check and the content check both use sameItems. A matched pair therefore
        // never counts as changed content, and an edited entry shows up as a removal plus an
        // insertion instead of an in-place update.
        return DiffUtil.calculateDiff(
            SimplifiedRecyclerAdapterDiff(
                oldList = oldList,
                newList = newList,
                sameItems = { oldItem, newItem -> sameItems(oldItem, newItem) },
                sameContentItems = { oldItem, newItem -> sameItems(oldItem, newItem) }))
    }

    /**
     * Two entries match only when their place id, place type and description are all equal.
     */
    override fun sameItems(oldItem: SearchEntity, newItem: SearchEntity): Boolean {
        return oldItem.placeId == newItem.placeId
                && oldItem.placeType == newItem.placeType
                && oldItem.description == newItem.description

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        return SearchItemViewHolder(
            ListItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        holder.bindViewHolder(displayableData.get(position) as SearchEntity) {
            simpleOnClickListener?.invoke(it)
        }
    }

}

/*
 * Fills one search-result row: it picks an icon from the entity's place type, shows its
 * description, and passes a click on the whole row back to the caller along with that entity.
 */
package lt.bratero.fieldnavigator.ui.main.map.adapters

import androidx.recyclerview.widget.RecyclerView
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.ListItemSearchBinding
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity

class SearchItemViewHolder(
    val mViewBinding: ListItemSearchBinding
) : RecyclerView.ViewHolder(mViewBinding.root) {

    fun bindViewHolder(searchEntity: SearchEntity, onClicked: (SearchEntity) -> Unit) {
        mViewBinding.iconView.setImageResource(
            when (searchEntity.placeType) {
                SearchEntity.PlaceType.PLACE -> R.drawable.ict_globe_outline
                SearchEntity.PlaceType.FIELD -> R.drawable.ict_area_outline
            }
        )
        mViewBinding.descriptionView.setText(searchEntity.description)

        // Each bind sets a new listener, which replaces the one left by the entity this recycled
        // row showed before.
        mViewBinding.root.setOnClickListener { onClicked(searchEntity) }
    }
}

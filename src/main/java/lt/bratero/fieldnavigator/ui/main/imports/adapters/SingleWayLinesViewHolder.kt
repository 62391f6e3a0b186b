/*
 * Shows one wayline row with a name, a checkbox and a map button. bindItem lets the base class
 * bind the item, then styles the row by applicableToField. Non-applicable rows are greyed, lose
 * the checkbox and map button, and report row clicks through onNonApplicableItemClicked. The
 * adapter sets the two callback fields and calls displayAsMapSelected and displayAsSelected to
 * show map and checkbox state.
 */
package lt.bratero.fieldnavigator.ui.main.imports.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.google.android.material.color.MaterialColors
import com.google.android.material.textview.MaterialTextView

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.format.waylines.WaylineSingle
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

class SingleWayLinesViewHolder(view: View) : SelectionViewHolder<WaylineSingle>(view) {

    var onShowMapClicked: ((WaylineSingle) -> Unit)? = null
    var onNonApplicableItemClicked: ((WaylineSingle)-> Unit)? = null
    val wayLineName: MaterialTextView = view.findViewById(R.id.wayLineName)
    val wayLineInfo: MaterialTextView = view.findViewById(R.id.wayLineInfo)
    val checkbox: AppCompatCheckBox = view.findViewById(R.id.checkbox)
    val mapViewButton: AppCompatImageView = view.findViewById(R.id.mapViewButton)
    /**
     * This is the map button tint for the row currently shown on the map, taken from the theme's
     * colorSecondary; onSurface tints every other row.
     */
    val primary = MaterialColors.getColor(view, com.google.android.material.R.attr.colorSecondary)
    val onSurface = ContextCompat.getColor(view.context, R.color.on_surface_60)

    override fun selectionModeEnabled(enabled: Boolean) {
    }

    override fun bindItem(item: WaylineSingle, itemClicked:(SelectionViewHolder<WaylineSingle>, WaylineSingle)-> Unit){
        super.bindItem(item, itemClicked)

        wayLineName.text = item.name

        // Reads boundItem when clicked, not the captured item, so the callback gets whatever item
        // this reused holder is bound to at that moment.
        mapViewButton.setOnClickListener {
            onShowMapClicked?.invoke(boundItem!!)
        }

        if(!item.applicableToField){
            itemView.setOnClickListener {
                onNonApplicableItemClicked?.invoke(boundItem!!)
            }

            wayLineName.setTextColor(ContextCompat.getColor(wayLineInfo.context, R.color.on_surface_40))
            wayLineInfo.setTextColor(ContextCompat.getColor(wayLineInfo.context, R.color.on_surface_40))
            mapViewButton.visibility = View.GONE
            checkbox.visibility = View.GONE
        }
        else{
            wayLineName.setTextColor(MaterialColors.getColor(wayLineName, R.attr.colorOnSurface))
            wayLineInfo.setTextColor(ContextCompat.getColor(wayLineInfo.context, R.color.on_surface_60))
            mapViewButton.visibility = View.VISIBLE
            checkbox.visibility = View.VISIBLE
        }


    }

    fun displayAsMapSelected(selected: Boolean) {
        if (!selected) {
            mapViewButton.setColorFilter(onSurface)
        } else {
            mapViewButton.setColorFilter(primary)
        }
    }

    /**
     * Holds the last value passed to displayAsSelected, alongside the checkbox's checked state.
     */
    var selected = false
    override fun displayAsSelected(selected: Boolean) {
        this.selected = selected
        this.checkbox.isChecked = selected
    }

    companion object {
        /**
         * Inflates without attaching to the parent, since the RecyclerView adds the view itself.
         */
        fun newInstance(parent: ViewGroup) =
            SingleWayLinesViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_single_way_line,
                    parent, false))
    }

}

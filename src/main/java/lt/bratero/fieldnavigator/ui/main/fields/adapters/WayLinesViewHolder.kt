/*
 * Renders one way line row with its name, creation date and a popup menu, and shows selection
 * through the background color. The adapter creates it through newInstance and reassigns the three
 * action callbacks on every bind. The popup is created once per holder and reports the chosen
 * action for whatever item is bound at the moment of the click.
 */
package lt.bratero.fieldnavigator.ui.main.fields.adapters

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.color.MaterialColors
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

class WayLinesViewHolder(
    itemView: View,
    val dateFormat: SimpleDateFormat?,
    val units: Units
) : SelectionViewHolder<WayLineWithUsage>(itemView) {

    companion object {
        fun newInstance(parent: ViewGroup, dateFormat: SimpleDateFormat?, units: Units): WayLinesViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_way_line, parent, false)
            return WayLinesViewHolder(view, dateFormat, units)
        }
    }

    var onShareClicked: ((WayLineWithUsage)-> Unit)? = null
    var onEditClicked: ((WayLineWithUsage)-> Unit)? = null
    var onDeleteClicked: ((WayLineWithUsage)-> Unit)? = null

    val wayLineName: MaterialTextView = itemView.findViewById(R.id.wayLineName)
    val wayLineInfo: MaterialTextView = itemView.findViewById(R.id.wayLineInfo)
    val menu: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.menu)
    val popup = PopupMenu(itemView.context, menu)
    var selected = false

    init {
        val inflater = popup.getMenuInflater()
        inflater.inflate(R.menu.menu_pop_way_lines_list, popup.getMenu())
        // boundItem is read at click time, so a recycled holder acts on its current item rather
        // than the one bound when the listener was set.
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.pop_share -> onShareClicked?.invoke(boundItem!!)
                R.id.pop_edit -> onEditClicked?.invoke(boundItem!!)
                R.id.pop_delete -> onDeleteClicked?.invoke(boundItem!!)
            }
            // Returning true marks every menu click as handled, including ids not matched above.
            true
        }
    }

    override fun bindItem(
        item: WayLineWithUsage,
        itemClicked: (SelectionViewHolder<WayLineWithUsage>, WayLineWithUsage) -> Unit
    ) {
        super.bindItem(item, itemClicked)
        wayLineName.text = item.wayline.name
        // With no date format the info line is left empty.
        wayLineInfo.text = dateFormat?.format(item.wayline.createdAt)?: ""
        menu.setOnClickListener {
            popup.setForceShowIcon(true);
            popup.show();
        }
    }

    override fun displayAsSelected(selected: Boolean) {
        this.selected = selected
        // Unselected rows use colorSurface and selected rows use colorSurfacePressed, both
        // resolved from the row's theme.
        if (!selected) {
            itemView.setBackgroundColor(
                com.google.android.material.color.MaterialColors.getColor(
                    itemView,
                    R.attr.colorSurface
                )
            )
        } else {
            itemView.setBackgroundColor(
                com.google.android.material.color.MaterialColors.getColor(
                    itemView,
                    R.attr.colorSurfacePressed
                )
            )
        }
    }

    /**
     * Entering or leaving selection mode changes nothing in this row's look.
     */
    override fun selectionModeEnabled(enabled: Boolean) {}
}

/*
 * Displays one group row in a list: its name, an optional count of its fields, and an overflow
 * icon that opens an edit/delete popup. The popup is built once per holder in init and reused,
 * while bindItem refreshes the texts, visibilities and icon listener on every rebind. Menu choices
 * are passed to the onEditClicked and onDeleteClicked callbacks, which the owner must assign,
 * together with the holder's boundItem.
 */
package lt.bratero.fieldnavigator.ui.main.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu

import com.google.android.material.textview.MaterialTextView

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.groups.models.GroupHolderModel
import lt.bratero.fieldnavigator.ui.main.groups.models.GroupHolderModel.GroupHolderType.ALL_GROUPS
import lt.bratero.fieldnavigator.ui.main.groups.models.GroupHolderModel.GroupHolderType.GROUP
import lt.bratero.fieldnavigator.ui.main.groups.models.GroupHolderModel.GroupHolderType.NO_GROUP
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

class GroupModelHolder(view: View) : SelectionViewHolder<GroupHolderModel>(view) {
    val menu = view.findViewById<AppCompatImageView>(R.id.menu)
    val groupName = view.findViewById<MaterialTextView>(R.id.groupName)
    val groupFieldsCount = view.findViewById<MaterialTextView>(R.id.groupFieldsCount)
    var onEditClicked : ((GroupHolderModel)->Unit)? = null
    var onDeleteClicked : ((GroupHolderModel)->Unit)? = null
    /**
     * Anchored to the menu icon so the popup opens next to it; created once per holder rather than
     * on every click.
     */
    val popup = PopupMenu(itemView.context, menu)

    init {
        popup.menuInflater.inflate(R.menu.menu_pop_groups_list, popup.menu)
        popup.setOnMenuItemClickListener {
            when(it.itemId){
                R.id.pop_delete -> {
                    // boundItem is read when the menu item is clicked, so the action targets
                    // whichever item was bound most recently; if no callback is assigned, the
                    // click is consumed with no effect.
                    onDeleteClicked?.invoke(boundItem!!)
                }
                R.id.pop_edit -> {
                    onEditClicked?.invoke(boundItem!!)
                }
            }
            // Returns true for every item id, including unmatched ones, so all clicks count as
            // handled.
            return@setOnMenuItemClickListener true
        }
    }

    override fun displayAsSelected(selected: Boolean) {

    }

    override fun selectionModeEnabled(enabled: Boolean) {

    }

    override fun bindItem(
        item: GroupHolderModel,
        itemClicked: (SelectionViewHolder<GroupHolderModel>, GroupHolderModel) -> Unit
    ) {
        super.bindItem(item, itemClicked)
        // The count appears only when both groupWithFields and its fields are non-null, so an
        // empty list still shows "0", e.g. three fields gives "3".
        item.groupWithFields?.fields?.let {
            groupFieldsCount.visibility = View.VISIBLE
            groupFieldsCount.text = it.size.toString()
        } ?: run {
            groupFieldsCount.visibility = View.GONE
        }
        // Only real groups can be edited or deleted, so the menu is hidden for the synthetic entries
        groupName.text = when(item.type){
            NO_GROUP -> {
                menu.visibility = View.GONE
                itemView.context.getString(R.string.no_group)
            }
            ALL_GROUPS -> {
                menu.visibility = View.GONE
                itemView.context.getString(R.string.all_groups)
            }
            GROUP -> {
                menu.visibility = View.VISIBLE
                // A GROUP entry depends on groupWithFields being present for its name.
                item.groupWithFields!!.group.name
            }
        }

        // The listener is reassigned on each bind; it is the popup's own handler that decides
        // which item the choice applies to.
        menu.setOnClickListener {
            popup.setForceShowIcon(true)
            popup.show()
        }
    }

    companion object{
        fun inflateGroupHolder(parent: ViewGroup) : GroupModelHolder {
            // attachToRoot is false because the list attaches the row itself; parent is used only
            // for layout params and context.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_group, parent, false)
            return GroupModelHolder(view)
        }
    }
}

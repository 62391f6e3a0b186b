/*
 * Feeds a spinner that picks a group filter, with two fixed entries (all groups, no group)
 * followed by one entry per GroupEntity. setNewList rebuilds the items. findAndSelectItem finds an
 * item by type and group id, moves the spinner to it and stores it as selected. Only the drop-down
 * rows use selected, to show an icon beside the matching row. Items compare by type and group id,
 * not by reference, so a freshly built item can match one already in the list.
 */
package lt.bratero.fieldnavigator.ui.main.fields.adapters

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.textview.MaterialTextView
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity

class GroupsSpinnerAdapter(context: Context) : ArrayAdapter<GroupsSpinnerAdapter.GroupSpinnerItem>(context, R.layout.item_group_spinner) {

    private var _selected: GroupSpinnerItem? = null

    var selected: GroupSpinnerItem?
        get() = _selected
        set(value) {
            _selected = value
            notifyDataSetChanged()
        }

    /**
     * ALL_GROUPS is always at index 0 and NO_GROUP at index 1, so entities start at index 2; three
     * entities give a count of 5.
     */
    fun setNewList(entities: List<GroupEntity>) {
        clear()
        add(GroupSpinnerItem(null, GroupType.ALL_GROUPS))
        add(GroupSpinnerItem(null, GroupType.NO_GROUP))
        for (entity: GroupEntity in entities) {
            add(GroupSpinnerItem(entity, GroupType.GROUP))
        }
        notifyDataSetChanged()
    }

    /**
     * Linear scan using the same rule as GroupSpinnerItem.equals; returns -1 when nothing matches.
     * The fixed entries both have a null group, so only their type tells them apart.
     */
    fun findAllGroups(query: GroupSpinnerItem): Int {
        for (i in 0 until count) {
            val item = getItem(i)!!
            if (item.type == query.type
                    && item.group?.id == query.group?.id) {
                return i
            }
        }
        return -1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        convertView = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_group_spinner, parent, false)
        val item = getItem(position)!!
        val textView = convertView.findViewById<MaterialTextView>(androidx.media.R.id.text)
        val icon: AppCompatImageView = convertView.findViewById(androidx.media.R.id.icon)
        // The closed spinner never shows the icon, so it takes no space there.
        icon.visibility = View.GONE

        val name = getName(convertView.context, item)
        textView.text = name
        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        convertView = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_group_spinner, parent, false)
        val item = getItem(position)!!
        val textView = convertView.findViewById<MaterialTextView>(androidx.media.R.id.text)
        val icon: AppCompatImageView = convertView.findViewById(androidx.media.R.id.icon)
        // INVISIBLE rather than GONE keeps the text aligned whether or not a row is the selected
        // one; the comparison uses the overridden equals.
        icon.visibility = if (item != selected) View.INVISIBLE else View.VISIBLE

        val name = getName(convertView.context, item)
        textView.text = name
        return convertView
    }

    /**
     * A GROUP item must carry a non-null group, or the assertion throws.
     */
    private fun getName(context: Context, item: GroupSpinnerItem): String {
        return when (item.type) {
            GroupType.ALL_GROUPS -> {
                context.getString(R.string.all_groups)
            }
            GroupType.NO_GROUP -> {
                context.getString(R.string.no_group)
            }
            GroupType.GROUP -> {
                item.group!!.name
            }
            else -> {
                throw java.lang.IllegalArgumentException()
            }
        }
    }

    /**
     * If query is not in the list, the spinner position stays as it was but selected still becomes
     * query. No drop-down row shows the icon until a matching item is added.
     */
    fun findAndSelectItem(query: GroupSpinnerItem, spinner: AppCompatSpinner) {
        val index = findAllGroups(query)
        if (index > -1) {
            spinner.setSelection(index)
        }
        selected = query
    }


    class GroupSpinnerItem(val group: GroupEntity?, val type: GroupType) : Parcelable {
        /**
         * Reads a presence flag, then the group only when the flag is non-zero, then the type by
         * name, mirroring writeToParcel.
         */
        private constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else GroupEntity.CREATOR.createFromParcel(parcel),
                GroupType.valueOf(parcel.readString()!!)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (group == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                group.writeToParcel(parcel, flags)
            }
            parcel.writeString(type.name)
        }

        /**
         * Items are equal when their types match and their group ids match, with two null groups
         * counting as equal. Any other kind of object falls back to reference equality.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is GroupSpinnerItem)
                type == other.type && group?.id == other.group?.id
            else
                super.equals(other)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GroupSpinnerItem> {
            override fun createFromParcel(parcel: Parcel): GroupSpinnerItem {
                return GroupSpinnerItem(parcel)
            }

            override fun newArray(size: Int): Array<GroupSpinnerItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * GROUP items carry a group entity; ALL_GROUPS and NO_GROUP carry none.
     */
    enum class GroupType {
        GROUP,
        ALL_GROUPS,
        NO_GROUP,
    }
}

/*
 * Backs a selectable, sortable and searchable list of field groups, plus the special "all groups"
 * and "no group" entries, on top of BaseSelectionRecyclerAdapter. Sorting and filtering are
 * installed through applySorter and applyFilter, while getItemKey, sameItems and sameContentItems
 * tell the base class which rows are the same entry and whether a row's shown data changed. Edit
 * and delete clicks flow from each holder back out through this adapter's callbacks.
 */
package lt.bratero.fieldnavigator.ui.main.groups

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.groups.models.GroupHolderModel
import lt.bratero.fieldnavigator.ui.main.groups.models.GroupHolderModel.GroupHolderType
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter
import lt.bratero.fieldnavigator.utils.adapters.FilterInterface

class GroupWithFieldsRecyclerAdapter : BaseSelectionRecyclerAdapter<String, GroupModelHolder, GroupHolderModel>() {

    /**
     * Callers set these to handle row actions; null means the click is ignored.
     */
    var onEditClicked: ((GroupHolderModel) -> Unit)? = null
    var onDeleteClicked: ((GroupHolderModel) -> Unit)? = null

    /**
     * Key is the type name plus the group id, e.g. "GROUP 5"; entries without a group get
     * "ALL_GROUPS null" or "NO_GROUP null", so each of them stays unique per type.
     */
    override fun getItemKey(item: GroupHolderModel): String {
        return "${item.type.name} ${item.groupWithFields?.group?.id ?: "null"}"
    }

    init {
        // Groups are sorted by name; other entries by their priority score
        applySorter(Comparator { a, b ->
            if (a.type == GroupHolderType.GROUP && b.type == GroupHolderType.GROUP) {
                // Both sides are GROUP entries here, which must carry groupWithFields or the
                // non-null assertion throws.
                a.groupWithFields!!.group.name.compareTo(b.groupWithFields!!.group.name)
            } else {
                // Mixed or non-group pairs are ordered by ascending priority score, and equal
                // scores compare as 0.
                val scoreA = GroupHolderModel.getPriorityScore(a.type)
                val scoreB = GroupHolderModel.getPriorityScore(b.type)

                if (scoreA > scoreB) 1
                else if(scoreA < scoreB) -1
                else 0
            }
        })
    }

    override fun onBindViewHolder(holder: GroupModelHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The lambdas read the adapter properties at click time, so reassigning onEditClicked
        // later still takes effect for rows already bound.
        holder.onEditClicked = { onEditClicked?.invoke(it) }
        holder.onDeleteClicked = { onDeleteClicked?.invoke(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupModelHolder {
        return GroupModelHolder.inflateGroupHolder(parent)
    }

    /**
     * A missing group counts as an empty name and zero fields, so two non-group entries of the
     * same type always match.
     */
    override fun sameContentItems(oldItem: GroupHolderModel, newItem: GroupHolderModel): Boolean {
        if (oldItem.type != newItem.type) return false

        val nameA = oldItem.groupWithFields?.group?.name ?: ""
        val nameB = newItem.groupWithFields?.group?.name ?: ""
        if (nameA != nameB) {
            return false
        }

        val fieldCountA = oldItem.groupWithFields?.fields?.size ?: 0
        val fieldCountB = newItem.groupWithFields?.fields?.size ?: 0

        if (fieldCountA != fieldCountB) {
            return false
        }

        return true
    }

    override fun sameItems(oldItem: GroupHolderModel, newItem: GroupHolderModel): Boolean {
        return if (oldItem.type == newItem.type) {
            // Two non-group entries of one type both yield a null id and are treated as the same
            // item.
            oldItem.groupWithFields?.group?.id == newItem.groupWithFields?.group?.id
        } else {
            false
        }
    }

    fun searchGroup(context: Context, textQuery: String) {
        // An empty query clears the filter, showing every entry again.
        if (TextUtils.isEmpty(textQuery)) {
            applyFilter(null)
        } else {
            applyFilter( object : FilterInterface<GroupHolderModel> {
                override fun checkIfCorrespondsToFilter(item: GroupHolderModel): Boolean {
                    return when(item.type) {
                        GroupHolderType.ALL_GROUPS -> context.getString(R.string.all_groups).contains(textQuery, true)
                        GroupHolderType.NO_GROUP -> context.getString(R.string.no_group).contains(textQuery, true)
                        GroupHolderType.GROUP -> {
                            val trimmedQuery = textQuery
                            val groupName = item.groupWithFields?.group?.name ?: ""
                            val fieldsCount = item.groupWithFields?.fields?.size?.toString() ?: ""


                            "$groupName $fieldsCount".contains(trimmedQuery, true)
                        }
                    }
                }

            })
        }
    }
}

/*
 * Feeds FieldWithGroup rows into a selectable RecyclerView list keyed by field id, with diffing by
 * id and by the content each row shows. FilterByGroup combines a chosen group with a
 * case-insensitive text search over field and group names. applyNewFilter keeps the active
 * filter's values for any null argument. Area units set through areaUnits are pushed into each
 * holder on bind, and every holder gets its own renderer with square meters as the base unit.
 */
package lt.bratero.fieldnavigator.ui.main.fields.adapters

import android.text.TextUtils
import android.view.ViewGroup
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter
import lt.bratero.fieldnavigator.utils.adapters.FilterInterface

class FieldsRecyclerAdapter(
    val generator: MapThumbGenerationManager,
    val unitRendererFactory: UnitsRenderersFactory,
    val units: Units
) :
    BaseSelectionRecyclerAdapter<Long, FieldsViewHolder, FieldWithGroup>() {

    /**
     * Row identity is the field id, so a renamed field is treated as the same row with changed
     * content.
     */
    override fun sameItems(oldItem: FieldWithGroup, newItem: FieldWithGroup): Boolean {
        return oldItem.field.id == newItem.field.id
    }

    override fun sameContentItems(oldItem: FieldWithGroup, newItem: FieldWithGroup): Boolean {
        // FieldWithGroup.equals compares ids only, so the shown name, group and area are compared.
        return oldItem.fieldContentEquals(newItem) && oldItem.field.area == newItem.field.area &&
                oldItem.group?.name == newItem.group?.name
    }

    /**
     * A null argument keeps the active filter's value. For example, passing (null, "wheat") keeps
     * the chosen group and replaces only the text. The text can be cleared by passing an empty
     * string, but this method cannot reset the group to null once one is set.
     */
    fun applyNewFilter(group: GroupsSpinnerAdapter.GroupSpinnerItem?, searchText: String?) {
        var group = group
        var searchText = searchText
        if (group == null) group =
            (activeFilter as? FilterByGroup)?.group
        if (searchText == null) searchText =
            (activeFilter as? FilterByGroup)?.searchText
        applyFilter(FilterByGroup(group, searchText))
    }

    override fun getItemKey(item: FieldWithGroup): Long {
        return item.field.id
    }

    //region Filter
    class FilterByGroup(
        val group: GroupsSpinnerAdapter.GroupSpinnerItem?,
        var searchText: String?
    ) : FilterInterface<FieldWithGroup> {
        /**
         * Every item passes when no group is chosen and the search text is null or empty.
         */
        override fun checkIfCorrespondsToFilter(item: FieldWithGroup): Boolean {
            //Filter inactive
            if (group == null && (searchText == null || TextUtils.isEmpty(
                    searchText
                ))
            ) {
                return true
            }
            // A null groupFilter means no group was chosen. NO_GROUP matches fields whose groupId
            // is null, and GROUP requires the spinner item to carry a non-null group.
            val groupFilter =
                if (group == null) null else group.type.run {
                    val groupId: Long? = item.field.groupId
                    when (this) {
                        GroupsSpinnerAdapter.GroupType.ALL_GROUPS -> true
                        GroupsSpinnerAdapter.GroupType.NO_GROUP -> groupId == null
                        GroupsSpinnerAdapter.GroupType.GROUP -> groupId == group.group!!.id
                        else -> throw java.lang.IllegalArgumentException()
                    }
                }
            // A field without a group never matches the text through the group name.
            val searchFilterGroupName: Boolean?
            if (!TextUtils.isEmpty(searchText)) {
                searchFilterGroupName =
                    item.group?.name?.contains(searchText!!, ignoreCase = true) ?: false
            } else searchFilterGroupName = null
            val searchFilterFieldName: Boolean?
            if (!TextUtils.isEmpty(searchText)) {
                searchFilterFieldName = item.field.name.contains(searchText!!, ignoreCase = true)
            } else searchFilterFieldName = null
            // When both filters are active, both must pass. For example, with group id 3 and text
            // "corn", a field in group 3 named "Corn North" passes, but a field in group 4 named
            // "Corn" fails.
            return if (!(TextUtils.isEmpty(searchText)) && groupFilter != null) {//Both filters active
                groupFilter && (searchFilterFieldName == true || searchFilterGroupName == true)
            } else if (TextUtils.isEmpty(searchText)) {
                //Only group filter
                groupFilter ?: true
            } else {
                //Only text search
                searchFilterFieldName == true || searchFilterGroupName == true
            }
        }
    }
    //endregion

    var onItemLongClicked: ((FieldWithGroup) -> Boolean)? = null

    override fun onBindViewHolder(holder: FieldsViewHolder, position: Int) {
        // The lambda reads the adapter's onItemLongClicked only when the click happens, so a
        // listener assigned later still takes effect. With no listener set, the click is not
        // consumed.
        holder.onItemLongClicked = { onItemLongClicked?.invoke(it) ?: false }
        super.onBindViewHolder(holder, position)
        // Units are applied on every bind, so a recycled holder shows the latest areaUnits.
        holder.setUnits(areaUnits)
    }

    //region Units
    var areaUnits: List<Unit> = ArrayList()
        set(value) {
            field = value
            // Re-binds all displayed rows, so each visible holder receives the new units through
            // onBindViewHolder.
            notifyItemRangeChanged(0, displayableData.size)
        }
    // endregion

    val allItems: List<FieldWithGroup>
        get() {
            // Returns a copy, so later changes to the adapter's data do not alter the returned
            // list.
            return displayableData.toList()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldsViewHolder {
        // Each holder needs its own renderer because the renderer's listener writes into that one
        // holder's view.
        var renderer = unitRendererFactory.newInstanceOfUnitRenderer()
        return FieldsViewHolder.newInstance(
            parent, generator, renderer, units.SQUARE_METERS
        )
    }
}

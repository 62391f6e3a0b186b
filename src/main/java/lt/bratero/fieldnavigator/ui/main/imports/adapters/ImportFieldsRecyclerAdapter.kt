/*
 * Shows FieldWithGroup rows in a RecyclerView on top of a selection adapter, with a
 * case-insensitive text filter over field name and description. Each bind gives the
 * FieldsViewHolder a long-click handler and the current area units. Replacing areaUnits re-binds
 * the displayed rows, so visible holders receive the new units. Rows are keyed and compared by the
 * field's string form, while identity means the same field instance.
 */
package lt.bratero.fieldnavigator.ui.main.imports.adapters

import android.view.ViewGroup
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.main.fields.adapters.FieldsViewHolder
import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter
import lt.bratero.fieldnavigator.utils.adapters.FilterInterface

class ImportFieldsRecyclerAdapter(
    val generator: MapThumbGenerationManager,
    val unitRendererFactory: UnitsRenderersFactory,
    val units: Units
) : BaseSelectionRecyclerAdapter<String, FieldsViewHolder, FieldWithGroup>(
)
{
    /**
     * When this is unset, long-clicks report false.
     */
    var onItemLongClicked:((model: FieldWithGroup) -> Boolean)? = null
    var areaUnits: List<Unit> = arrayListOf()
        set(value) {
            field = value
            // Notifying the whole displayed range makes onBindViewHolder run again for those rows,
            // which is where holder.setUnits picks up the new list.
            notifyItemRangeChanged(0, this.getDisplayableData().size)
        }


    // With no text given, the text of the currently active filter is reused
    fun applyNewFilter(searchText: String?) {
        if(searchText == null){
            // If the active filter is not a FilterByGroup, or there is none, the text becomes null
            // and the rebuilt filter matches every item.
            applyFilter(FilterByGroup((activeFilter as? FilterByGroup)?.searchText))
        } else {
            applyFilter(FilterByGroup(searchText))
        }
    }

    class FilterByGroup(
        var searchText: String?
    ) : FilterInterface<FieldWithGroup> {
        override fun checkIfCorrespondsToFilter(item: FieldWithGroup): Boolean {
            // Null or empty text matches everything. Otherwise the match is a substring test in
            // either field: "mead" matches a field named "North Meadow".
            return searchText.isNullOrEmpty() ||
                item.field.name.contains(searchText!!, ignoreCase = true) ||
                item.field.description.contains(searchText!!,
                    ignoreCase = true)
        }
    }

    fun getAllItems() = getDisplayableData().toList()

    override fun onBindViewHolder(holder: FieldsViewHolder, position: Int) {
        // The handler is set before the base binding on each bind, so a recycled holder always
        // uses this adapter's current callback.
        holder.onItemLongClicked = { group ->
            onItemLongClicked?.invoke(group) ?: false
        }
        super.onBindViewHolder(holder, position)
        // Units are applied after the base bind, so they take effect on top of the row's freshly
        // bound data.
        holder.setUnits(areaUnits)
    }

    /**
     * Two fields with identical toString output share a key.
     */
    override fun getItemKey(item: FieldWithGroup): String = item.field.toString()

    override fun sameContentItems(oldItem: FieldWithGroup, newItem: FieldWithGroup): Boolean = oldItem.field.toString() == newItem.field.toString()

    /**
     * Rows count as the same item only when both wrap the very same field instance. Equal-looking
     * copies are treated as different items.
     */
    override fun sameItems(oldItem: FieldWithGroup, newItem: FieldWithGroup): Boolean = oldItem.field === newItem.field

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldsViewHolder {
        // Each holder gets its own new unit renderer, with square meters as its base unit.
        return FieldsViewHolder.newInstance(parent, generator, unitRendererFactory.newInstanceOfUnitRenderer(), units.SQUARE_METERS )

    }
}

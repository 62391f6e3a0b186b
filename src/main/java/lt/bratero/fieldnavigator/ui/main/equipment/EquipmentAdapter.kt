/*
 * Shows equipment entities in a selectable RecyclerView, keyed by id, and filters them by a search
 * text matched against each item's name and its formatted width. The adapter holds the unit list
 * used both by its view holders and by each new Filter. onBindViewHolder wires the callbacks,
 * delegates to the base bind, then passes the units to the holder. Filter converts each width from
 * meters to the optimal unit from its list before matching.
 */
package lt.bratero.fieldnavigator.ui.main.equipment

import android.view.ViewGroup
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.utils.adapters.BaseSelectionRecyclerAdapter
import lt.bratero.fieldnavigator.utils.adapters.FilterInterface

class EquipmentAdapter(val unitRendererFactory: UnitsRenderersFactory, val units: Units) :
    BaseSelectionRecyclerAdapter<Long, EquipmentViewHolder, EquipmentEntity>() {

    var onDeleteClicked: ((EquipmentEntity) -> kotlin.Unit)? = null
    var onEditClicked: ((EquipmentEntity) -> kotlin.Unit)? = null
    var onItemLongClicked: ((EquipmentEntity) -> Boolean)? = null
    var equipmentUnits: List<Unit> = ArrayList()
        set(value) {
            field = value
            // Reassigning the units rebinds every displayed row so widths redraw, but filtering
            // keeps the old units until applyNewFilter runs again.
            notifyItemRangeChanged(0, displayableData.count())
        }

    fun applyNewFilter(searchText: String?) {
        // The filter captures the current equipmentUnits list, so a later units change needs a new
        // filter.
        val filter = Filter(
            searchText = searchText,
            distanceUnits = equipmentUnits,
            units = units
        )
        applyFilter(filter)
    }

    val allItems: List<EquipmentEntity>
        get() = displayableData.toList()

    override fun getItemKey(item: EquipmentEntity): Long {
        return item.id
    }

    override fun onBindViewHolder(holder: EquipmentViewHolder, position: Int) {
        // Long clicks count as unhandled (false) when no listener is set.
        holder.onItemLongClicked = { onItemLongClicked?.invoke(it) ?: false }
        holder.onEditClicked = { onEditClicked?.invoke(it) }
        holder.onDeleteClicked = { onDeleteClicked?.invoke(it) }

        super.onBindViewHolder(holder, position)

        holder.setUnits(equipmentUnits)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquipmentViewHolder {
        return EquipmentViewHolder.inflateEquipmentHolder(
            parent,
            unitRendererFactory.newInstanceOfUnitRenderer(),
            units.METER
        )
    }

    override fun sameItems(oldItem: EquipmentEntity, newItem: EquipmentEntity): Boolean {
        return oldItem.id == newItem.id
    }

    override fun sameContentItems(
        oldItem: EquipmentEntity,
        newItem: EquipmentEntity
    ): Boolean {
        // Only id, name and width decide whether a row's content changed, so edits to other fields
        // don't rebind it.
        return oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.width == newItem.width
    }

    class Filter(
        var searchText: String?,
        var distanceUnits: List<Unit>,
        var units: Units
    ) :
        FilterInterface<EquipmentEntity> {

        /**
         * Built once per filter and reused for every item checked.
         */
        val rnderer = UnitVariableRenderer().also {
            it.units = distanceUnits
        }

        override fun checkIfCorrespondsToFilter(item: EquipmentEntity): Boolean {
            // A null or empty search keeps every item.
            if (searchText.isNullOrEmpty()) return true

            val s = rnderer.getOptimalUnitVariable(
                UnitVariable(item.width, units.METER, "#.##"),
                distanceUnits
            ).run {
                "$roundedValue $unitString"
            }

            val sequence: CharSequence = "${item.name} $s"

            // The match is case-insensitive over name and width together, so typing part of a
            // width value can also find an item.
            return sequence.contains(searchText!!, true)
        }
    }
}

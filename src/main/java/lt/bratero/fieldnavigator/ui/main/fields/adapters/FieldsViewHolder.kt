/*
 * Shows one field row: its name, its group name or a "no group" text, the track count, a map
 * thumbnail and the area, plus a checkbox used in selection mode. The area passes through this
 * holder's own renderer. bindItem sets the value in the base unit, and the renderer works with the
 * units given by setUnits. The renderer reports each change to the listener set in init, which
 * writes the rounded value followed by the unit text. Long clicks are forwarded for the bound item
 * only while a callback is set.
 */
package lt.bratero.fieldnavigator.ui.main.fields.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lt.aldeto.libraries.unitslibrary.Unit
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.ItemFieldBinding
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager
import lt.bratero.fieldnavigator.utils.adapters.SelectionViewHolder

class FieldsViewHolder(
    val binding: ItemFieldBinding,
    val thumbLoader: MapThumbGenerationManager,
    val areaRenderer: UnitVariableRenderer,
    val baseAreaUnit: Unit
) :
    SelectionViewHolder<FieldWithGroup>(binding.root) {
    init {
        // The listener is set before any bind, so the first value assignment already updates the
        // area text.
        this.areaRenderer.valueChangedListener = { newValue ->
            binding.activityAreaValue.text =
                newValue.roundedValue + " " + newValue.unitString
        }
    }

    var onItemLongClicked: ((FieldWithGroup) -> Boolean)? = null
        set(value) {
            field = value
            if (value != null) {
                binding.root.setOnLongClickListener {
                    // The callback is re-read when the click happens, and it receives the item
                    // stored by the base class's bindItem.
                    onItemLongClicked?.invoke(boundItem!!) ?: false
                }
            } else {
                binding.root.setOnLongClickListener(null)
            }
        }

    override fun bindItem(item: FieldWithGroup, itemClicked: Function2<SelectionViewHolder<FieldWithGroup>, FieldWithGroup, kotlin.Unit>) {
        super.bindItem(item, itemClicked)
        // The area is wrapped in the base unit together with a "#.##" pattern, which the renderer
        // uses for its rounded value.
        areaRenderer.value = UnitVariable(item.field.area, baseAreaUnit, "#.##")
        //Setup view
        binding.fieldName.text = item.field.name
        binding.cultureName.text = item.group?.name ?: itemView.context.getString(
            R.string.no_group
        )
        //Avatar
        thumbLoader.loadDisplayableField(binding.imageview, item)
        binding.tracksCount.text = item.tracks.size.toString()
    }

    override fun displayAsSelected(selected: Boolean) {
        binding.checkBox.isChecked = selected
    }

    override fun selectionModeEnabled(enabled: Boolean) {
        // GONE rather than INVISIBLE, so the checkbox takes no space outside selection mode.
        binding.checkBox.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setUnits(units: List<Unit>) {
        areaRenderer.units = units
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            loader: MapThumbGenerationManager,
            areaRenderer: UnitVariableRenderer,
            baseAreaUnit: Unit
        ): FieldsViewHolder {
            return FieldsViewHolder(
                ItemFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                loader,
                areaRenderer,
                baseAreaUnit
            )
        }
    }
}

/*
 * Provides an image button that, when tapped, pops up a menu of map layers with icons and lets the
 * user toggle them. setLayersList stores the LayerItem list. showLayersContextMenu builds a fresh
 * PopupMenu from that list on every call, records in viewBindingMap which MenuItem belongs to
 * which layer, and shows it through a MenuPopupHelper. Each item's LayerMenuItemListener flips the
 * layer's currentlySelected flag, retints icons and reports the change, keeping one selection
 * among layers that share a radio group key. contextMenuIsShowing and layersPopupHelper track the
 * open popup so that replacing the list while it is open rebuilds it.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import lt.bratero.fieldnavigator.utils.system.tintCompat

class LayersButton : AppCompatImageView {

    /**
     * Holds the same LayerItem objects the caller passed in, so selection changes made here are
     * visible to the caller. It is read both when building the menu and when clearing other
     * members of a radio group.
     */
    private val layerItems: MutableList<LayerItem> = mutableListOf()

    var layerSelectChangeListener: OnLayerSelectionChangeListener? = null

    /**
     * Links each layer to its item in the popup now open, so a click on one item can retint
     * another item's icon; it is cleared when that popup is dismissed.
     */
    private val viewBindingMap: MutableMap<LayerItem, MenuItem> = mutableMapOf()

    private var menu: PopupMenu? = null

    private var layersPopupHelper: MenuPopupHelper? = null

    var onLayerButtonClicked: (() -> Unit)? = null

    private fun onClicked() {
        showLayersContextMenu()
    }

    /**
     * True from the moment a popup is shown until its own dismiss listener runs; setLayersList
     * reads it to decide whether to reopen the menu.
     */
    private var contextMenuIsShowing = false


    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr) {
        initialize(context)
    }

    fun initialize(context: Context) {
        // The popup opens before the external callback runs, so onLayerButtonClicked already sees
        // contextMenuIsShowing as true.
        setOnClickListener {
            onClicked()
            onLayerButtonClicked?.invoke()
        }
    }

    /**
     * When a popup is open, it is dismissed before the list is swapped, and a new one is built
     * from the new items; when no popup is open, only the list changes.
     */
    fun setLayersList(mutableList: MutableList<LayerItem>) {
        val menuIsShowing = this.contextMenuIsShowing
        if (menuIsShowing) {
            layersPopupHelper?.dismiss()
        }

        layerItems.clear()
        layerItems.addAll(mutableList)
        if (menuIsShowing) {
            showLayersContextMenu()
        }
    }

    fun showLayersContextMenu() {
        val context = context
        val wrapper = this
        val menu = PopupMenu(context, wrapper).apply {
            gravity = Gravity.RIGHT
            menu.clear()
            setOnMenuItemClickListener { menuItem ->
                return@setOnMenuItemClickListener false
            }

            // Items appear in layerItems order; each icon starts with activeTint if the layer is
            // selected and with defaultTint otherwise.
            for (layer in layerItems) {
                menu.add(layer.name).also { item ->
                    viewBindingMap[layer] = item
                    item.setIcon(layer.imageReference)
                    item.icon!!.tintCompat(if (layer.currentlySelected) layer.activeTint else layer.defaultTint)

                    item.setOnMenuItemClickListener(LayerMenuItemListener(layer))
                }
            }
        }

        menu.menu.run {
            // The popup helper is used so that the item icons are shown
            val menuHelper = MenuPopupHelper(context, this as MenuBuilder, wrapper)
            menuHelper.setForceShowIcon(true)
            menuHelper.gravity = Gravity.END
            menuHelper.setOnDismissListener {
                // The identity check stops the dismissal of an older helper, such as the one
                // closed by setLayersList, from clearing state that already belongs to the newer
                // popup.
                if (this@LayersButton.layersPopupHelper === menuHelper) {
                    this@LayersButton.layersPopupHelper = null
                    this@LayersButton.contextMenuIsShowing = false
                    viewBindingMap.clear()
                }
            }
            this@LayersButton.layersPopupHelper = menuHelper
            this@LayersButton.contextMenuIsShowing = true
            menuHelper.show()
        }
    }

    private inner class LayerMenuItemListener(val layer: LayerItem) : MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            // Example: group G holds A (selected) and B. Tapping B selects B, notifies the
            // listener for B only, and deselects and retints A without a callback. Tapping the
            // selected A, when G disallows an empty selection, returns with no change.
            if (layer.radioGroup != null) {
                if (layer.currentlySelected && !layer.radioGroup.nothingSelectedAllowed) {
                    return@onMenuItemClick false
                }

                layer.currentlySelected = !layer.currentlySelected
                item.icon?.tintCompat(if (layer.currentlySelected) layer.activeTint else layer.defaultTint)
                layerSelectChangeListener?.layerVisibilityChangedByUser(layer, layer.currentlySelected)

                // Members of the group are found by matching groupKey; the tapped layer is skipped
                // by key so its new state is kept.
                for (otherLayer in layerItems) {
                    if (layer.key == otherLayer.key) {
                        continue
                    }
                    if (layer.radioGroup.groupKey == otherLayer.radioGroup?.groupKey) {
                        otherLayer.currentlySelected = false
                        viewBindingMap[otherLayer]?.icon?.tintCompat(layer.defaultTint)
                    }

                }
            } else {
                // Layers without a group toggle on their own.
                if (layer.radioGroup == null) {
                    layer.currentlySelected = !layer.currentlySelected
                    item.icon?.tintCompat(if (layer.currentlySelected) layer.activeTint else layer.defaultTint)
                    layerSelectChangeListener?.layerVisibilityChangedByUser(layer, layer.currentlySelected)
                }
            }


            return false
        }
    }

    /**
     * Layers whose radioGroup shares a groupKey exclude one another; nothingSelectedAllowed
     * decides whether the selected member can be tapped off.
     */
    class LayerRadioGroup(val groupKey: String, val nothingSelectedAllowed: Boolean)

    class LayerItem(
        val radioGroup: LayerRadioGroup?,
        val key: String,
        val name: String,
        val defaultTint: Int,
        val activeTint: Int,
        val imageReference: Int,
        var currentlySelected: Boolean = false
        ) {
    }

    /**
     * Called only for the tapped layer, with its new state; group members cleared along with it
     * are not reported.
     */
    interface OnLayerSelectionChangeListener {
        fun layerVisibilityChangedByUser(item: LayerItem, visible: Boolean)
    }
}

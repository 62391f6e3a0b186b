/*
 * Converts between the string keys used by the layers menu and the GoogleMap map-type integers,
 * and builds the radio items for picking a map type. keyToMapType and mapTypeToKey are inverses
 * over the same four types, and both throw IllegalArgumentException for anything else, so a key
 * and a map's current type can be converted back and forth. provideList builds four items that
 * share one radio group, always in the order normal, hybrid, satellite, terrain, and marks the
 * item whose key equals selected.
 */
package lt.bratero.fieldnavigator.ui.main.map.views

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.color.MaterialColors
import lt.bratero.farmisfieldnavigator.free.R

class MapLayersListProvider {

    companion object {
        /**
         * Id of the one radio group that all four map-type items join.
         */
        const val MAP_TYPES_RADIO_GROUP = "1"

        /**
         * Map-type keys; each one pairs with exactly one GoogleMap.MAP_TYPE_* constant in the two
         * conversion methods below.
         */
        const val MAP_TYPE_NORMAL = "normal"

        const val MAP_TYPE_HYBRID = "hybrid"

        const val MAP_TYPE_SATELLITE = "satellite"

        const val MAP_TYPE_TERRAIN = "terrain"
    }


    /**
     * Turns a key such as "hybrid" into GoogleMap.MAP_TYPE_HYBRID; an unknown key throws instead
     * of falling back to a default type.
     */
    fun keyToMapType(mapTypeKey: String): Int {
        return when(mapTypeKey) {
            MAP_TYPE_NORMAL -> GoogleMap.MAP_TYPE_NORMAL
            MAP_TYPE_HYBRID -> GoogleMap.MAP_TYPE_HYBRID
            MAP_TYPE_SATELLITE -> GoogleMap.MAP_TYPE_SATELLITE
            MAP_TYPE_TERRAIN -> GoogleMap.MAP_TYPE_TERRAIN
            else -> throw IllegalArgumentException(" type: ($mapTypeKey) is not one of the types declared in MapLayersListProvider.MAP_TYPE_{type}")
        }
    }

    /**
     * Reverse of keyToMapType; GoogleMap.MAP_TYPE_NONE or any other int throws, so pass only one
     * of the four supported types.
     */
    fun mapTypeToKey(mapType: Int): String {
        return when(mapType) {
            GoogleMap.MAP_TYPE_NORMAL -> MAP_TYPE_NORMAL
            GoogleMap.MAP_TYPE_HYBRID -> MAP_TYPE_HYBRID
            GoogleMap.MAP_TYPE_SATELLITE -> MAP_TYPE_SATELLITE
            GoogleMap.MAP_TYPE_TERRAIN -> MAP_TYPE_TERRAIN
            else -> throw IllegalArgumentException("there is no such map type ($mapType) in Google maps library")
        }
    }

    fun provideList(context: Context, selected: String?): MutableList<LayersButton.LayerItem> {
        // One group instance is given to all four items so that they belong to the same group; the
        // false argument is passed to LayerRadioGroup unchanged.
        val mapTypeSwitchGroup = LayersButton.LayerRadioGroup(MAP_TYPES_RADIO_GROUP, false)
        val items = mutableListOf<LayersButton.LayerItem>()
        // Uses 0, which is fully transparent, if the theme does not resolve primaryButtonColor.
        val primaryButtonColor = MaterialColors.getColor(context, R.attr.primaryButtonColor, 0)
        val radioButtonTintColor = ContextCompat.getColor(context, R.color.on_surface_60)
        val normalGoogleLabel = context.getString(R.string.enum_map_layer_map_type_normal)
        // selected is compared by string equality, so a null or unknown value leaves no item
        // selected; the items appear in the order they are added here.
        items.add(LayersButton.LayerItem(mapTypeSwitchGroup, MAP_TYPE_NORMAL, normalGoogleLabel, radioButtonTintColor, primaryButtonColor, R.drawable.ict_map_normal, selected==MAP_TYPE_NORMAL))
        val hybridGoogleLabel = context.getString(R.string.enum_map_layer_map_type_hybrid)
        items.add(LayersButton.LayerItem(mapTypeSwitchGroup, MAP_TYPE_HYBRID, hybridGoogleLabel, radioButtonTintColor, primaryButtonColor, R.drawable.ict_map_hybrid, selected==MAP_TYPE_HYBRID))
        val satelliteGoogleLabel = context.getString(R.string.enum_map_layer_map_type_satellite)
        items.add(LayersButton.LayerItem(mapTypeSwitchGroup, MAP_TYPE_SATELLITE, satelliteGoogleLabel, radioButtonTintColor, primaryButtonColor, R.drawable.ict_map_satellite, selected==MAP_TYPE_SATELLITE))
        val terrainGoogleLabel = context.getString(R.string.enum_map_layer_map_type_terrain)
        items.add(LayersButton.LayerItem(mapTypeSwitchGroup, MAP_TYPE_TERRAIN, terrainGoogleLabel, radioButtonTintColor, primaryButtonColor, R.drawable.ict_map_terrain, selected==MAP_TYPE_TERRAIN))
        return items
    }


}

/*
 * Applies the user's saved map type and label setting to the map and its field adapter. It picks
 * the dark style only for the normal map type while the system is in night mode.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment

import android.content.res.Configuration
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

/**
 * Applies map style and type based on user preferences and current UI theme.
 */
internal class MapStyleHandler(
    private val mapFragment: MainMapFragment
) : (GeneralUserData) -> Unit {
    
    override fun invoke(data: GeneralUserData) {
        if (mapFragment.googleMap.mapType != data.lastCamera.mapType) {
            mapFragment.googleMap.mapType = data.lastCamera.mapType
        }

        // The mask keeps only the night-mode bits of uiMode. Normal maps in night mode get the
        // dark style, and every other case goes to setMapStyle(null), which removes a dark style
        // set earlier.
        if (data.lastCamera.mapType == GoogleMap.MAP_TYPE_NORMAL &&
            mapFragment.requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            mapFragment.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapFragment.requireContext(), lt.bratero.farmisfieldnavigator.free.R.raw.dark_map_style))
        } else {
            mapFragment.googleMap.setMapStyle(null)
        }

        mapFragment.mMapFieldsAdapter.labelEnabled = data.isMapLabelsEnabled.value
    }
}

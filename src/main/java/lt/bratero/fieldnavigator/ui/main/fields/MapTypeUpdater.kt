package lt.bratero.fieldnavigator.ui.main.fields

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// Reads the stored map type off the main thread, applies it to the map and updates the layers button.
class MapTypeUpdater(private val googleMap: GoogleMap, private val fragment: FieldInfoFragment) {
    suspend fun update() {
        // first() takes one value and stops collecting, so later map type changes are not applied
        // here.
        val mapType = withContext(Dispatchers.IO) { fragment.mViewModel.mapType.first() }
        // This runs after withContext returns to the caller's dispatcher, so update() must be
        // called on the main thread.
        googleMap.mapType = mapType
        val activeKey = fragment.layersListProvider.mapTypeToKey(mapType)
        // The map type is set first, so the button's active key matches the map.
        fragment.initializeLayersButton(activeKey)
    }
}

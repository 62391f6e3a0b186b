/*
 * Reads the stored map type off the main thread and applies it to the map, then syncs the layers
 * button.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun FieldTrackInfoFragment.updateMapType() {
    val mapType = withContext(Dispatchers.IO) {
        mViewModel.mapType.first()
    }
    googleMap.mapType = mapType
    initializeLayersButton(layersListProvider.mapTypeToKey(mapType))
}

/*
 * Applies the stored map type to the map, then sets up the layers button for that type.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

internal suspend fun FieldWayLinesFragment.loadMapType() {
    // Only the flow's first value is read on the IO dispatcher; the map calls after it run back on
    // the caller's context.
    val mapType = withContext(Dispatchers.IO) { mViewModel.mapType.first() }
    googleMap.setMapType(mapType)
    val layerProviderKey = layersListProvider.mapTypeToKey(mapType)
    initializeLayersButton(layerProviderKey)
}

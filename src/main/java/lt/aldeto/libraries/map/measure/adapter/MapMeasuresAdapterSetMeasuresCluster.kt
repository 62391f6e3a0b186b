/*
 * On the main thread, asks the manager to recluster if one is set, then runs onCameraIdle.
 */
package lt.aldeto.libraries.map.measure.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MapMeasuresAdapter.clusterAndIdle() = withContext(Dispatchers.Main) {
    this@clusterAndIdle.manager?.cluster()
    onCameraIdle()

}

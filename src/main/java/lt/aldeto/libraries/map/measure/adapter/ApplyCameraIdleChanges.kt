/*
 * Sets the visibility of two measure lists, adds and removes items in the adapter's cluster
 * manager, records the zoom, and then passes the idle event to the manager.
 */
package lt.aldeto.libraries.map.measure.adapter

import lt.aldeto.libraries.map.measure.measures.MapMeasure

internal fun applyCameraIdleChanges(
    setVisible: List<MapMeasure<*>>,
    setInVisible: List<MapMeasure<*>>,
    adapter: MapMeasuresAdapter,
    managerAdd: List<MapMeasure<*>>,
    managerRemove: List<MapMeasure<*>>,
    cameraZoom: Float
) {
    setVisible.forEach { it.setVisible(true) }
    setInVisible.forEach { it.setVisible(false) }
    // A null manager skips the add, the removal and the idle notification, but visibility and zoom
    // still change.
    adapter.manager?.addItems(managerAdd)
    managerRemove.forEach { adapter.manager?.removeItem(it) }
    adapter.lastCameraZoom = cameraZoom
    adapter.manager?.onCameraIdle()
}

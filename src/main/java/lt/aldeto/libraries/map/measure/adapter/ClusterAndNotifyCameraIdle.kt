/*
 * Reclusters through the adapter's manager, if one is set, and then runs the adapter's idle
 * handling.
 */
package lt.aldeto.libraries.map.measure.adapter

internal fun clusterAndNotifyCameraIdle(adapter: MapMeasuresAdapter) {
    adapter.manager?.cluster()
    adapter.onCameraIdle()
}

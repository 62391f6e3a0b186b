/*
 * Forwards clicks on a single clustered measure to the adapter, whose Boolean result says whether
 * the click was consumed.
 */
package lt.aldeto.libraries.map.measure.adapter

import com.google.maps.android.clustering.ClusterManager

import lt.aldeto.libraries.map.measure.measures.MapMeasure

internal class ClusterItemClickHandler(
    private val adapter: MapMeasuresAdapter
) : ClusterManager.OnClusterItemClickListener<MapMeasure<*>> {
    override fun onClusterItemClick(item: MapMeasure<*>): Boolean = adapter.handleClusterItemClick(item)
}

/*
 * Forwards the cluster manager's cluster-click callback to the adapter. Under the listener
 * contract, the returned Boolean says whether the click was consumed.
 */
package lt.aldeto.libraries.map.measure.adapter

import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

import lt.aldeto.libraries.map.measure.measures.MapMeasure

internal class ClusterClickHandler(
    private val adapter: MapMeasuresAdapter
) : ClusterManager.OnClusterClickListener<MapMeasure<*>> {
    override fun onClusterClick(cluster: Cluster<MapMeasure<*>>): Boolean = adapter.handleClusterClick(cluster)
}

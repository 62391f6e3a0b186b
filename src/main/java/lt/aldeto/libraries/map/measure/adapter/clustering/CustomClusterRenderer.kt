package lt.aldeto.libraries.map.measure.adapter.clustering

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Cluster renderer of the measures adapter; draws clusters as the library's default renderer does.
 */
open class CustomClusterRenderer<T : ClusterItem>(
    context: Context,
    map: GoogleMap?,
    clusterManager: ClusterManager<T>
) : DefaultClusterRenderer<T>(context, map, clusterManager)

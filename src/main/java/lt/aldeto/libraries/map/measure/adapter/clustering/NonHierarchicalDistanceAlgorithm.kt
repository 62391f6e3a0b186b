package lt.aldeto.libraries.map.measure.adapter.clustering

import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm

/**
 * The distance based clustering of android-maps-utils, under the name the adapters use.
 */
typealias NonHierarchicalDistanceAlgorithm<T> = NonHierarchicalDistanceBasedAlgorithm<T>

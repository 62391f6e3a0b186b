/*
 * Abstract base class that pairs a Context with a string-keyed map of Google Maps bitmap
 * descriptors.
 */
package lt.aldeto.libraries.map.measure

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor

abstract class PoiBitmapCache(val context: Context) {

    /**
     * Starts empty, and as a public var any caller can replace the whole map.
     */
    var descriptorsMap: MutableMap<String, BitmapDescriptor> = mutableMapOf()

    // Intentionally does nothing.
    fun shit() {}
}

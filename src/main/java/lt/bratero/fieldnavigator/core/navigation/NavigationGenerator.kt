/*
 * Contract for producers of navigation lines as LatLng point lists.
 */
package lt.bratero.fieldnavigator.core.navigation

import com.google.android.gms.maps.model.LatLng

interface NavigationGenerator {
    fun generate(): List<List<LatLng>>
}

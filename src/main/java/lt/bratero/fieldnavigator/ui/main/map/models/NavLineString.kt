/*
 * Pairs a coordinate list with a tramp flag and holds no logic.
 */
package lt.bratero.fieldnavigator.ui.main.map.models

import com.google.android.gms.maps.model.LatLng

class NavLineString( val tramp: Boolean,val lineString: List<LatLng>)

/*
 * Receives the ready GoogleMap through the map-ready callback and hands it, together with the held
 * fragment, to a static FieldWayLinesFragment method.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class FieldWayLinesFragmentExternalSyntheticLambda11(
    val fragment: FieldWayLinesFragment
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        FieldWayLinesFragment.`onResume$lambda$61`(
            fragment,
            googleMap
        )
    }
}

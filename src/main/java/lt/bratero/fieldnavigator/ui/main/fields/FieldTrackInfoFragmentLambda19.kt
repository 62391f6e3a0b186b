/*
 * Map-ready callback that passes the GoogleMap instance it receives unchanged to the fragment's
 * lambda19.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class FieldTrackInfoFragmentLambda19(val fragment: FieldTrackInfoFragment): OnMapReadyCallback
{
  override fun onMapReady(googleMap: GoogleMap)
  {
    fragment.lambda19(googleMap)
  }

}

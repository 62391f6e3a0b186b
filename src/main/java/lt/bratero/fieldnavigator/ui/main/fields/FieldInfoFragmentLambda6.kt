/*
 * Hands the GoogleMap to the fragment's onMapReady when the map reports that it is ready for use.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda6(val fragment: FieldInfoFragment) : com.google.android.gms.maps.OnMapReadyCallback {
    override fun onMapReady(map: com.google.android.gms.maps.GoogleMap) {
        fragment.onMapReady(map)
    }
}

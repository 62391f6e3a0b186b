/*
 * Relays each tap position that a GoogleMap click listener reports to the fragment's onMapClicked.
 */
package lt.bratero.fieldnavigator.ui.main.fields

private class FieldInfoFragmentLambda10(val fragment: FieldInfoFragment) : com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    override fun onMapClick(point: com.google.android.gms.maps.model.LatLng) {
        fragment.onMapClicked(point)
    }
}

package lt.bratero.fieldnavigator.ui.main.map.fragment

import android.util.Log
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

/**
 * Handles updates to the fields list from the ViewModel by refreshing the map
 * adapter and triggering the initial load once.
 */
internal class FieldsUpdateHandler(
    private val mapFragment: MainMapFragment,
    private val generalData: GeneralUserData
) : (List<FieldWithGroup>) -> Unit {
    
    override fun invoke(fields: List<FieldWithGroup>) {
        mapFragment.mMapFieldsAdapter.setMeasures(fields.toMutableList())
        Log.e("SSSS", "DB update MAP updated")

        // The load runs on the first fields emission only. Later emissions just refresh the
        // adapter.
        if (!mapFragment.adapterInitialDone) {
            mapFragment.load(generalData)
            mapFragment.adapterInitialDone = true
        }
    }
}

package lt.bratero.fieldnavigator.ui.main.map.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

/**
 * Sets up fields observation.
 * Handles:
 * - Loading general user data from preferences
 * - Observing fields LiveData from ViewModel
 * - Triggering adapter load on updates
 */
internal class FieldsObserverSetup(
    private val mapFragment: MainMapFragment
) {
    
    suspend fun CoroutineScope.observeFields() {
        // The preference snapshot is awaited here once. FieldsUpdateHandler keeps this value, so
        // later preference changes do not reach it.
        val generalData = async(Dispatchers.IO) {
            mapFragment.mViewModel.preferencesManager.generalUserData.data.first()
        }.await()
        
        mapFragment.mViewModel.fields.observe(
            mapFragment.viewLifecycleOwner,
            FieldsUpdateHandler(mapFragment, generalData)
        )
    }
}

package lt.bratero.fieldnavigator.ui.main.map.fragment

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

/**
 * Sets up map load logic: restores the saved camera, handles initial request and subscribes
 * to the view model's current state updates to process state changes.
 */
internal class MainMapLoadSetup(
    private val mapFragment: MainMapFragment,
    private val generalData: GeneralUserData,
    private val fieldWithGroup: FieldWithGroup?
) {
    
    suspend fun invokeSuspend() {
        // A new map view starts at 0,0: the camera saved on the last idle comes back before the request may move it.
        CameraRestorer(mapFragment).restoreCamera()
        mapFragment.handleInitialRequest(generalData, fieldWithGroup)
        // Registered after handleInitialRequest, so the first delivery carries any state that call
        // set. It is tied to the view lifecycle, so delivery stops with the view.
        mapFragment.mViewModel.currentState.observe(mapFragment.viewLifecycleOwner, MapStateObserver(mapFragment))
    }
}

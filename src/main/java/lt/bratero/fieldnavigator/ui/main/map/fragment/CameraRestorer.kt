package lt.bratero.fieldnavigator.ui.main.map.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Restores the camera to the last saved position from preferences.
 * Delegates actual camera focus to [CameraManager.focusSavedCameraPosition].
 */
internal class CameraRestorer(
    private val mapFragment: MainMapFragment
) {
    
    suspend fun restoreCamera() {
        // first() reads one snapshot of preferences on IO and completes. It does not follow later
        // changes.
        val lastCamera = withContext(Dispatchers.IO) {
            mapFragment.mViewModel.preferencesManager.generalUserData.data.first().lastCamera
        }
        
        // With no saved camera, the camera is left where it is.
        if (lastCamera != null) {
            mapFragment.mCameraManager.focusSavedCameraPosition(lastCamera)
        }
    }
}

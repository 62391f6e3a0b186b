/*
 * Reacts to each state the view model emits. On the idle state it first applies any field list the
 * fragment holds pending. It then passes the state and its bundle to the state manager and saves
 * them into the current back stack entry's arguments.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateType

/**
 * Handles map state changes: notifies MapStatesManager and persists
 * the state into navigation back stack arguments.
 */
internal class MapStateObserver(
    private val mapFragment: MainMapFragment
) : Observer<Pair<MapStateType, Bundle?>> {
    
    override fun onChanged(value: Pair<MapStateType, Bundle?>) {
        if (value.first == MapStateType.IDLE_MAP_STATE) {
            val pendingList = mapFragment.adapterPendingUpdate
            if (pendingList != null) {
                mapFragment.mMapFieldsAdapter.setMeasures(pendingList.toMutableList())
                // Clearing the pending list after it is applied stops a later idle emission from
                // applying the same list again.
                mapFragment.adapterPendingUpdate = null
            }
        }
        mapFragment.mMapStatesManager.onStateChanged(value.first, value.second)
        val currentStateFields = mapFragment.mViewModel.currentState.value

        if (currentStateFields != null) {
            // Each put is skipped when there is no current back stack entry or that entry has no
            // arguments bundle.
            mapFragment.findNavController().currentBackStackEntry?.arguments?.putString("currentState", currentStateFields.first.name)
            mapFragment.findNavController().currentBackStackEntry?.arguments?.putBundle("currentStateBundle", currentStateFields.second)
            mapFragment.findNavController().currentBackStackEntry?.arguments?.putString("requestUUID", mapFragment.mViewModel.requestUUID)
        }
    }
}

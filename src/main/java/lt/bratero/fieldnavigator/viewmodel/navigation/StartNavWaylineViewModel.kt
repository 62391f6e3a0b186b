/*
 * Gives the navigation-start screen a live count of the waylines stored for one field, using a
 * repository flow converted to LiveData.
 */
package lt.bratero.fieldnavigator.viewmodel.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import lt.bratero.fieldnavigator.data.repository.WayLinesRepository

@HiltViewModel
class StartNavWaylineViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    @Inject
    lateinit var mWayLinesRepository: WayLinesRepository

    /**
     * Each call builds a new LiveData over a fresh flow, so callers should keep the returned
     * instance rather than call this again on every observe.
     */
    fun observeWaylines(field: Long): LiveData<Long> {
        return mWayLinesRepository.countWaylinesForField(field).asLiveData()
    }

}

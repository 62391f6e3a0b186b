/*
 * Builds a LatLng from the captured Location and emits it with the earlier point as a pair on the
 * model's navigatePointsFlow; the scope argument is unused.
 */
package lt.bratero.fieldnavigator.viewmodel.map.state

import android.location.Location
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope

class NavigationStateViewModelEmitStuff1(
    private val location: Location,
    private val last: LatLng,
    private val model: NavigationStateViewModel,
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        val latlng = LatLng(
            location.latitude,
            location.longitude
        )
        Log.e("SSSSS", "${latlng.toString()} and old ${last.toString()}")
        // The pair is (current, previous), so first holds the fresh fix and second the last point.
        model.navigatePointsFlow.emit(Pair(latlng, last))
        return Unit
    }
}

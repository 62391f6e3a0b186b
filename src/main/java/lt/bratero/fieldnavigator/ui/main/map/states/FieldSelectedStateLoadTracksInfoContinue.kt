package lt.bratero.fieldnavigator.ui.main.map.states

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity

// Loads the way line on the IO dispatcher, then continues gathering the track info.
internal suspend fun FieldSelectedState.continueWithWayLine(
	coroutineScope: CoroutineScope,
	track: ActivityTrackEntity,
	trackEntity: ActivityTrackEntity,
) {
	// The way line is read on the IO dispatcher so the database query stays off the caller's
	// thread.
	val way = coroutineScope.async(Dispatchers.IO) { loadWayLine(trackEntity) }
	// await rethrows any load failure, including a null wayLineId, so continueLastInfoGathered is
	// then skipped.
	continueLastInfoGathered(track, way.await(), 1)
}

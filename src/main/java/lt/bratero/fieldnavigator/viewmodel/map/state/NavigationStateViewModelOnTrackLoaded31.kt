/*
 * On each signal, saves the model's active track, keeping any existing start time, copying the
 * duration if known, and stamping a new end time, then waits five seconds.
 */
package lt.bratero.fieldnavigator.viewmodel.map.state

import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class NavigationStateViewModelOnTrackLoaded31(
    private val model: NavigationStateViewModel,
): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Running on the single-thread dispatcher keeps these entity writes from interleaving with
        // other work on it.
        withContext(model.singleThreadTrackUpdateDispatcher) {
            model.mActivityTrackEntity.startedAt = model.mActivityTrackEntity.startedAt ?: Date()
            model.timeWasted.value?.let {
                model.mActivityTrackEntity.duration = it
            }
            model.mActivityTrackEntity.endedAt = Date()
            model.tracksRepository.saveTrack(model.mActivityTrackEntity)
        }
        // Runs outside that block, so it delays this collector but not the dispatcher.
        delay(5_000)
    }
}

/*
 * Suspending block that ignores its scope and only calls the model's onTrackLoaded, leaving all
 * work there.
 */
package lt.bratero.fieldnavigator.viewmodel.map.state

import kotlinx.coroutines.CoroutineScope

class NavigationStateViewModelLoadTrack11(
    private val model: NavigationStateViewModel,
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        model.onTrackLoaded()
        return Unit
    }
}

/*
 * Suspending block that ignores its scope and, when run, directly assigns ENDED to the model's
 * spray state, replacing any earlier value.
 */
package lt.bratero.fieldnavigator.viewmodel.map.state

import kotlinx.coroutines.CoroutineScope

class NavigationStateViewModelTrackDeleteClicked12(
    private val model: NavigationStateViewModel,
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        model.sprayState.value = NavigationStateViewModel.SprayState.ENDED
        return Unit
    }
}

/*
 * Suspending block that ignores its scope and, when run, sets the model's spray state to ENDED,
 * replacing whatever state it held.
 */
package lt.bratero.fieldnavigator.viewmodel.map.state

import kotlinx.coroutines.CoroutineScope

class NavigationStateViewModelSelectedTrackName11(
    private val model: NavigationStateViewModel,
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        model.sprayState.value = NavigationStateViewModel.SprayState.ENDED
        return Unit
    }
}

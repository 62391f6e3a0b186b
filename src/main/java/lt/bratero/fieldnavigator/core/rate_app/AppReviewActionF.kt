/*
 * A no-argument function that, when invoked, calls manager.showInitialPrompt with its stored
 * scope.
 */
package lt.bratero.fieldnavigator.core.rate_app

import kotlinx.coroutines.CoroutineScope

class AppReviewActionF(private val manager: AppReviewManager, private val scope: CoroutineScope) : () -> Any {
    override fun invoke() = manager.showInitialPrompt(scope)
}

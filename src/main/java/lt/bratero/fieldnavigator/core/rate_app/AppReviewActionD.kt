/*
 * A no-argument function that, when invoked, calls manager.finishRating with its stored scope.
 */
package lt.bratero.fieldnavigator.core.rate_app

import kotlinx.coroutines.CoroutineScope

class AppReviewActionD(private val manager: AppReviewManager, private val scope: CoroutineScope) : () -> Any {
    override fun invoke() = manager.finishRating(scope)
}

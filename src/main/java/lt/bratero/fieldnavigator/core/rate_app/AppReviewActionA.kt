/*
 * Wraps a manager and scope as a no-argument function that calls manager.runRatingCheck(scope)
 * each time it is invoked.
 */
package lt.bratero.fieldnavigator.core.rate_app

import kotlinx.coroutines.CoroutineScope

class AppReviewActionA(private val manager: AppReviewManager, private val scope: CoroutineScope) : () -> Any {
    override fun invoke() = manager.runRatingCheck(scope)
}

/*
 * Adapts a one-argument Float callback to manager.saveRatingFromFloat, passing the stored scope
 * along with the received rating.
 */
package lt.bratero.fieldnavigator.core.rate_app

import kotlinx.coroutines.CoroutineScope

class AppReviewFloatAction(private val manager: AppReviewManager, private val scope: CoroutineScope) :
    Function1<Float, Any> {
    override fun invoke(rating: Float): Any {
        return manager.saveRatingFromFloat(scope, rating)
    }
}

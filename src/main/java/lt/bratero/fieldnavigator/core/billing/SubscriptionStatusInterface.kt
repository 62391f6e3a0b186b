/*
 * Exposes the subscription status as a flow of boolean values.
 */
package lt.bratero.fieldnavigator.core.billing

import kotlinx.coroutines.flow.Flow

interface SubscriptionStatusInterface {
    fun isSubscribed(): Flow<Boolean>
}

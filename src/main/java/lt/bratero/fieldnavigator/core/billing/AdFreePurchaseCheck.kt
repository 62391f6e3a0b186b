/*
 * Reports whether the ad-free one-time purchase is in the PURCHASED state; the isSubscribed
 * argument does not affect the result.
 */
package lt.bratero.fieldnavigator.core.billing

import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree

class AdFreePurchaseCheck {
    suspend operator fun invoke(isSubscribed: Boolean, free: UserPurchasedAdFree): Boolean {
        return free.oneTimePurchaseAdDisable == UserPurchasedAdFree.PurchaseState.PURCHASED
    }

}

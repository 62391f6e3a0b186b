package lt.bratero.fieldnavigator.core.billing

import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree

/** A copy of the stored purchase data with the given fields changed (FeatureManager's updates). */
fun UserPurchasedAdFree.copy(
    availableTracks: Int = this.availableTracks,
    lastTrackDate: Long = this.lastTrackDate
): UserPurchasedAdFree = toBuilder().setAvailableTracks(availableTracks).setLastTrackDate(lastTrackDate).build()

val UserPurchasedAdFree.PurchaseState.isPurchased: Boolean
    get() = this == UserPurchasedAdFree.PurchaseState.PURCHASED

package lt.bratero.fieldnavigator.core.billing

import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree

/**
 * Adds [amount] free tracks (starting from zero if none are left) and stamps the last track date.
 */
private class AddFreeTracksUpdate(private val amount: Int) {
    suspend operator fun invoke(current: UserPurchasedAdFree): UserPurchasedAdFree {
        // A zero or negative balance is discarded first, so -3 plus 5 gives 5, not 2.
        val base = if (current.availableTracks <= 0) amount else current.availableTracks + amount
        return current.toBuilder().setAvailableTracks(base).setLastTrackDate(System.currentTimeMillis()).build()
    }
}

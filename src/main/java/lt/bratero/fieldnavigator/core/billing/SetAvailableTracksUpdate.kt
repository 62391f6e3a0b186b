/*
 * Overwrites the available-track count with a fixed value, keeping the record's other fields from
 * current.
 */
package lt.bratero.fieldnavigator.core.billing

import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree

/**
 * Set available tracks to a fixed value.
 */
private class SetAvailableTracksUpdate(private val newAvailable: Int) {
    /**
     * The last track date is left unchanged here, unlike in AddFreeTracksUpdate.
     */
    suspend operator fun invoke(current: UserPurchasedAdFree): UserPurchasedAdFree {
        return current.toBuilder().setAvailableTracks(newAvailable).build()
    }
}

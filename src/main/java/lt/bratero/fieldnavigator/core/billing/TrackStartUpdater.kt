/*
 * Builds an updated copy of the stored purchase record when a track starts, with one fewer
 * available track and the current time as its last track date.
 */
package lt.bratero.fieldnavigator.core.billing

import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree

class TrackStartUpdater {
    suspend operator fun invoke(old: UserPurchasedAdFree): UserPurchasedAdFree {
        // The count never goes below zero, for example 3 becomes 2, while 0 or a negative count
        // becomes 0.
        val tracks = if (old.availableTracks > 0) {
            old.availableTracks - 1
        } else {
            0
        }
        return old.toBuilder()
            .setAvailableTracks(tracks)
            .setLastTrackDate(System.currentTimeMillis())
            .build()
    }
}

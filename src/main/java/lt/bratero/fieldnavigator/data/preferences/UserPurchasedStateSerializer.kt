/*
 * Adapts the generated UserPurchasedAdFree protobuf message to the DataStore Serializer contract,
 * so DataStore can read it, write it and seed it when nothing is stored yet.
 */
package lt.bratero.fieldnavigator.data.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree

class UserPurchasedStateSerializer : Serializer<UserPurchasedAdFree> {
    /**
     * A getter, so each access builds a new message stamped with the current time, with purchase
     * state UNKNOWN and three available tracks.
     */
    override val defaultValue: UserPurchasedAdFree
        get() = UserPurchasedAdFree
            .newBuilder()
            .setOneTimePurchaseAdDisable(UserPurchasedAdFree.PurchaseState.UNKNOWN)
            .setLastTrackDate(System.currentTimeMillis())
            .setAvailableTracks(3)
            .build()

    override suspend fun readFrom(input: InputStream): UserPurchasedAdFree {
        try {
            return UserPurchasedAdFree.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // The parse error is wrapped so DataStore treats the stored data as corrupt rather
            // than as a plain I/O failure.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: UserPurchasedAdFree, output: OutputStream) = t.writeTo(output)

}

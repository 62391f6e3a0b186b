/*
 * Converts the AppRating protobuf message to and from DataStore's byte streams, and supplies the
 * value used when nothing has been stored yet. readFrom parses the stream, and writeTo writes the
 * message's protobuf encoding.
 */
package lt.bratero.fieldnavigator.data.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream

import lt.bratero.fieldnavigator.data.preferences.generated.AppRating

class AppRatingSerializer : Serializer<AppRating> {
    /**
     * Built fresh on each access: every counter and the trigger date start at zero, and the state
     * starts as NOT_RATED.
     */
    override val defaultValue: AppRating
        get() = AppRating.newBuilder()
            .setNavigationCount(0)
            .setFieldCreationCount(0)
            .setTriggeredAtDate(0L)
            .setTriggeredCount(0)
            .setTriggeredAtFieldCreationCount(0)
            .setTriggeredAtNavigationCount(0)
            .setState(AppRating.RatingState.NOT_RATED)
            .setPendingReview("")
            .setPendingReviewEmail("")
            .build()

    /**
     * A protobuf parse error becomes a CorruptionException, which is the exception type DataStore
     * treats as corrupt data, so a configured corruption handler can replace the stored value.
     */
    override suspend fun readFrom(input: InputStream): AppRating {
        try {
            return AppRating.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: AppRating, output: OutputStream) = t.writeTo(output)
}

package lt.bratero.fieldnavigator.data.preferences.generated;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view implemented by both AppRating and its Builder, so reading code can accept either.
 * Getters return the same defaults as the message: "" for strings and 0 for numbers.
 */
public interface AppRatingOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>RatingState state = 1;</code>
         *
         * @return The enum numeric value on the wire for state.
         */
        int getStateValue();
        /**
         * <code>RatingState state = 1;</code>
         *
         * @return The state.
         */
        AppRating.RatingState getState();

        /**
         * <code>int32 navigationCount = 2;</code>
         *
         * @return The navigationCount.
         */
        int getNavigationCount();

        /**
         * <code>int32 fieldCreationCount = 3;</code>
         *
         * @return The fieldCreationCount.
         */
        int getFieldCreationCount();

        /**
         * <code>int32 triggeredAtNavigationCount = 4;</code>
         *
         * @return The triggeredAtNavigationCount.
         */
        int getTriggeredAtNavigationCount();

        /**
         * <code>int32 triggeredAtFieldCreationCount = 5;</code>
         *
         * @return The triggeredAtFieldCreationCount.
         */
        int getTriggeredAtFieldCreationCount();

        /**
         * <code>int32 triggeredCount = 6;</code>
         *
         * @return The triggeredCount.
         */
        int getTriggeredCount();

        /**
         * <code>int64 triggeredAtDate = 7;</code>
         *
         * @return The triggeredAtDate.
         */
        long getTriggeredAtDate();

        /**
         * <code>string pendingReview = 8;</code>
         *
         * @return The pendingReview.
         */
        String getPendingReview();
        /**
         * <code>string pendingReview = 8;</code>
         *
         * @return The bytes for pendingReview.
         */
        com.google.protobuf.ByteString
        getPendingReviewBytes();

        /**
         * <code>string pendingReviewEmail = 9;</code>
         *
         * @return The pendingReviewEmail.
         */
        String getPendingReviewEmail();
        /**
         * <code>string pendingReviewEmail = 9;</code>
         *
         * @return The bytes for pendingReviewEmail.
         */
        com.google.protobuf.ByteString
        getPendingReviewEmailBytes();
    }

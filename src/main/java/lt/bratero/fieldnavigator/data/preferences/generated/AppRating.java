/*
 * Defines an immutable protocol buffer lite message for app rating progress: a RatingState value,
 * five int counters, one long and two strings, under field numbers 1 to 9. Callers read values
 * through the public getters and change them through the nested Builder. Each Builder setter first
 * calls copyOnWrite on its wrapped instance and then calls the matching private setter here. The
 * protobuf runtime drives parsing, builder creation and schema lookup through dynamicMethod.
 * DEFAULT_INSTANCE, created in the static block, is the prototype for every parseFrom call and
 * every new builder.
 */
package lt.bratero.fieldnavigator.data.preferences.generated;

import com.google.protobuf.GeneratedMessageLite;

public final class AppRating extends
        GeneratedMessageLite<AppRating, AppRating.Builder> implements
        AppRatingOrBuilder {
    /**
     * Private, so callers obtain instances from DEFAULT_INSTANCE, a builder or a parser. Both
     * string fields are set here instead of being left null; the string getters return the field
     * directly and the bytes getters encode it, so they rely on this.
     */
    private AppRating() {
        pendingReview_ = "";
        pendingReviewEmail_ = "";
    }

    /**
     * Maps the state field's wire numbers 0 to 7 to constants. A stored number with no constant is
     * kept as an int and shows up as UNRECOGNIZED when read through getState.
     */
    public enum RatingState
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>NOT_RATED = 0;</code>
         */
        NOT_RATED(0),
        /**
         * <code>RATED_GOOD = 1;</code>
         */
        RATED_GOOD(1),
        /**
         * <code>RATED_BAD = 2;</code>
         */
        RATED_BAD(2),
        /**
         * <code>RATE_POSTPONED = 3;</code>
         */
        RATE_POSTPONED(3),
        /**
         * <code>RATE_REFUSED = 4;</code>
         */
        RATE_REFUSED(4),
        /**
         * <code>GOOGLE_PLAY_RATE_POSTPONED = 5;</code>
         */
        GOOGLE_PLAY_RATE_POSTPONED(5),
        /**
         * <code>RATING_FINISHED = 6;</code>
         */
        RATING_FINISHED(6),
        /**
         * <code>FEED_BACK_POST_PENDING = 7;</code>
         */
        FEED_BACK_POST_PENDING(7),
        /**
         * The -1 here is never a valid wire number: getNumber refuses this constant, so it can be
         * read from getState but cannot be written through setState.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NOT_RATED = 0;</code>
         */
        public final static int NOT_RATED_VALUE = 0;
        /**
         * <code>RATED_GOOD = 1;</code>
         */
        public final static int RATED_GOOD_VALUE = 1;
        /**
         * <code>RATED_BAD = 2;</code>
         */
        public final static int RATED_BAD_VALUE = 2;
        /**
         * <code>RATE_POSTPONED = 3;</code>
         */
        public final static int RATE_POSTPONED_VALUE = 3;
        /**
         * <code>RATE_REFUSED = 4;</code>
         */
        public final static int RATE_REFUSED_VALUE = 4;
        /**
         * <code>GOOGLE_PLAY_RATE_POSTPONED = 5;</code>
         */
        public final static int GOOGLE_PLAY_RATE_POSTPONED_VALUE = 5;
        /**
         * <code>RATING_FINISHED = 6;</code>
         */
        public final static int RATING_FINISHED_VALUE = 6;
        /**
         * <code>FEED_BACK_POST_PENDING = 7;</code>
         */
        public final static int FEED_BACK_POST_PENDING_VALUE = 7;


        public final int getNumber() {
            // Throwing here stops an unknown state from being written back as -1; for example,
            // setState(UNRECOGNIZED) fails at this point before state_ changes.
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static RatingState valueOf(int value) {
            // Same lookup as forNumber, so it also returns null for numbers it does not know.
            return forNumber(value);
        }

        public static RatingState forNumber(int value) {
            // Returns null rather than UNRECOGNIZED for any number outside 0 to 7. For example,
            // forNumber(8) and forNumber(-1) both give null, and getState and the verifier each
            // turn that null into their own result.
            switch (value) {
                case 0:
                    return NOT_RATED;
                case 1:
                    return RATED_GOOD;
                case 2:
                    return RATED_BAD;
                case 3:
                    return RATE_POSTPONED;
                case 4:
                    return RATE_REFUSED;
                case 5:
                    return GOOGLE_PLAY_RATE_POSTPONED;
                case 6:
                    return RATING_FINISHED;
                case 7:
                    return FEED_BACK_POST_PENDING;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<RatingState>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lookup the runtime can use to turn wire numbers into constants; it delegates to
         * forNumber, so unknown numbers also give null here.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                RatingState> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<RatingState>() {
                    public RatingState findValueByNumber(int number) {
                        return RatingState.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return RatingStateVerifier.INSTANCE;
        }

        private static final class RatingStateVerifier implements com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new RatingStateVerifier();

            public boolean isInRange(int number) {
                // In range means exactly the numbers forNumber maps, 0 to 7; -1 is out of range
                // even though UNRECOGNIZED carries it.
                return RatingState.forNumber(number) != null;
            }
        }

        /**
         * Wire number returned by getNumber; fixed when the constant is created.
         */
        private final int value;

        private RatingState(int value) {
            this.value = value;
        }

    }

    public static final int STATE_FIELD_NUMBER = 1;
    /**
     * Holds the raw wire number rather than the enum, so a number this enum does not know is kept
     * as it is instead of being lost.
     */
    private int state_;

    /**
     * <code>RatingState state = 1;</code>
     */
    public int getStateValue() {
        return state_;
    }

    /**
     * @return The state.
     * <code>RatingState state = 1;</code>
     */
    public lt.bratero.fieldnavigator.data.preferences.generated.AppRating.RatingState getState() {
        // Converts on every call. A state_ of 3 gives RATE_POSTPONED. A state_ of 9 makes
        // forNumber return null, so the next line gives UNRECOGNIZED, while getStateValue still
        // returns 9.
        RatingState result = RatingState.forNumber(state_);
        return result == null ? RatingState.UNRECOGNIZED : result;
    }

    /**
     * @param value The enum numeric value on the wire for state to set.
     *              <code>RatingState state = 1;</code>
     */
    private void setStateValue(int value) {
        // Stores any int without checking it, including numbers no constant has.
        state_ = value;
    }

    /**
     * <code>RatingState state = 1;</code>
     */
    private void setState(lt.bratero.fieldnavigator.data.preferences.generated.AppRating.RatingState value) {
        // getNumber throws for UNRECOGNIZED, and a null value throws NullPointerException; in both
        // cases state_ keeps its old value.
        state_ = value.getNumber();
    }

    /**
     * <code>RatingState state = 1;</code>
     */
    private void clearState() {

        // 0 is NOT_RATED, the same value a fresh instance starts with.
        state_ = 0;
    }

    public static final int NAVIGATIONCOUNT_FIELD_NUMBER = 2;
    /**
     * Plain int32 counter: the setter stores any value, negative ones included, and nothing in
     * this class increments it or bounds it.
     */
    private int navigationCount_;

    /**
     * <code>int32 navigationCount = 2;</code>
     */
    public int getNavigationCount() {
        return navigationCount_;
    }

    /**
     * <code>int32 navigationCount = 2;</code>
     */
    private void setNavigationCount(int value) {

        navigationCount_ = value;
    }

    /**
     * <code>int32 navigationCount = 2;</code>
     */
    private void clearNavigationCount() {

        navigationCount_ = 0;
    }

    public static final int FIELDCREATIONCOUNT_FIELD_NUMBER = 3;
    /**
     * Same plain int32 handling as navigationCount_: stored as given and reset to 0 by clear.
     */
    private int fieldCreationCount_;

    /**
     * <code>int32 fieldCreationCount = 3;</code>
     */
    public int getFieldCreationCount() {
        return fieldCreationCount_;
    }

    /**
     * <code>int32 fieldCreationCount = 3;</code>
     */
    private void setFieldCreationCount(int value) {

        fieldCreationCount_ = value;
    }

    /**
     * <code>int32 fieldCreationCount = 3;</code>
     */
    private void clearFieldCreationCount() {

        fieldCreationCount_ = 0;
    }

    public static final int TRIGGEREDATNAVIGATIONCOUNT_FIELD_NUMBER = 4;
    /**
     * Stored as given, with no check against navigationCount_.
     */
    private int triggeredAtNavigationCount_;

    /**
     * <code>int32 triggeredAtNavigationCount = 4;</code>
     */
    public int getTriggeredAtNavigationCount() {
        return triggeredAtNavigationCount_;
    }

    /**
     * <code>int32 triggeredAtNavigationCount = 4;</code>
     */
    private void setTriggeredAtNavigationCount(int value) {

        triggeredAtNavigationCount_ = value;
    }

    /**
     * <code>int32 triggeredAtNavigationCount = 4;</code>
     */
    private void clearTriggeredAtNavigationCount() {

        triggeredAtNavigationCount_ = 0;
    }

    public static final int TRIGGEREDATFIELDCREATIONCOUNT_FIELD_NUMBER = 5;
    /**
     * Stored as given, with no check against fieldCreationCount_.
     */
    private int triggeredAtFieldCreationCount_;

    /**
     * <code>int32 triggeredAtFieldCreationCount = 5;</code>
     */
    public int getTriggeredAtFieldCreationCount() {
        return triggeredAtFieldCreationCount_;
    }

    /**
     * <code>int32 triggeredAtFieldCreationCount = 5;</code>
     */
    private void setTriggeredAtFieldCreationCount(int value) {

        triggeredAtFieldCreationCount_ = value;
    }

    /**
     * <code>int32 triggeredAtFieldCreationCount = 5;</code>
     */
    private void clearTriggeredAtFieldCreationCount() {

        triggeredAtFieldCreationCount_ = 0;
    }

    public static final int TRIGGEREDCOUNT_FIELD_NUMBER = 6;
    /**
     * Stored as given; nothing in this class increments it.
     */
    private int triggeredCount_;

    /**
     * <code>int32 triggeredCount = 6;</code>
     */
    public int getTriggeredCount() {
        return triggeredCount_;
    }

    /**
     * <code>int32 triggeredCount = 6;</code>
     */
    private void setTriggeredCount(int value) {

        triggeredCount_ = value;
    }

    /**
     * <code>int32 triggeredCount = 6;</code>
     */
    private void clearTriggeredCount() {

        triggeredCount_ = 0;
    }

    public static final int TRIGGEREDATDATE_FIELD_NUMBER = 7;
    /**
     * A long, so values beyond the int range fit. The setter stores the value unchanged and clear
     * resets it to 0.
     */
    private long triggeredAtDate_;

    /**
     * <code>int64 triggeredAtDate = 7;</code>
     */
    public long getTriggeredAtDate() {
        return triggeredAtDate_;
    }

    /**
     * <code>int64 triggeredAtDate = 7;</code>
     */
    private void setTriggeredAtDate(long value) {

        triggeredAtDate_ = value;
    }

    /**
     * <code>int64 triggeredAtDate = 7;</code>
     */
    private void clearTriggeredAtDate() {

        triggeredAtDate_ = 0L;
    }

    public static final int PENDINGREVIEW_FIELD_NUMBER = 8;
    /**
     * Never null: the constructor assigns it, the String setter rejects null, and the bytes setter
     * always stores decoded text.
     */
    private String pendingReview_;

    /**
     * <code>string pendingReview = 8;</code>
     */
    public String getPendingReview() {
        return pendingReview_;
    }

    /**
     * <code>string pendingReview = 8;</code>
     *
     * @return The bytes for pendingReview.
     */
    public com.google.protobuf.ByteString
    getPendingReviewBytes() {
        // Encodes the current text to UTF-8 on every call, so each call builds a new ByteString.
        return com.google.protobuf.ByteString.copyFromUtf8(pendingReview_);
    }

    /**
     * <code>string pendingReview = 8;</code>
     *
     * @param value The pendingReview to set.
     */
    private void setPendingReview(
            String value) {
        // Calling getClass() on null throws NullPointerException, so a null argument fails here
        // before the field is touched.
        value.getClass();

        pendingReview_ = value;
    }

    /**
     * <code>string pendingReview = 8;</code>
     */
    private void clearPendingReview() {

        // Resets the field to the default instance's value, which is the same value the private
        // constructor assigns, not to null.
        pendingReview_ = getDefaultInstance().getPendingReview();
    }

    /**
     * <code>string pendingReview = 8;</code>
     *
     * @param value The bytes for pendingReview to set.
     */
    private void setPendingReviewBytes(
            com.google.protobuf.ByteString value) {
        // Throws when the bytes are not valid UTF-8, so the field never holds text decoded from
        // malformed bytes.
        checkByteStringIsUtf8(value);

        // Keeps decoded text, and getPendingReviewBytes encodes it again on request, so valid
        // UTF-8 bytes come back unchanged.
        pendingReview_ = value.toStringUtf8();
    }

    public static final int PENDINGREVIEWEMAIL_FIELD_NUMBER = 9;
    /**
     * Same rules as pendingReview_: the constructor sets it and the setters never store null.
     */
    private String pendingReviewEmail_;

    /**
     * <code>string pendingReviewEmail = 9;</code>
     */
    public String getPendingReviewEmail() {
        return pendingReviewEmail_;
    }

    /**
     * <code>string pendingReviewEmail = 9;</code>
     *
     * @return The bytes for pendingReviewEmail.
     */
    public com.google.protobuf.ByteString
    getPendingReviewEmailBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(pendingReviewEmail_);
    }

    /**
     * <code>string pendingReviewEmail = 9;</code>
     *
     * @param value The pendingReviewEmail to set.
     */
    private void setPendingReviewEmail(
            String value) {
        // Null check by dereference: a null argument throws NullPointerException and leaves the
        // field unchanged.
        value.getClass();

        pendingReviewEmail_ = value;
    }

    /**
     * <code>string pendingReviewEmail = 9;</code>
     */
    private void clearPendingReviewEmail() {

        // Resets the field to the default instance's value rather than to null.
        pendingReviewEmail_ = getDefaultInstance().getPendingReviewEmail();
    }

    /**
     * <code>string pendingReviewEmail = 9;</code>
     *
     * @param value The bytes for pendingReviewEmail to set.
     */
    private void setPendingReviewEmailBytes(
            com.google.protobuf.ByteString value) {
        // Rejects bytes that are not valid UTF-8 by throwing, before any assignment.
        checkByteStringIsUtf8(value);

        pendingReviewEmail_ = value.toStringUtf8();
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parseFrom overload starts from DEFAULT_INSTANCE as the prototype and throws
        // InvalidProtocolBufferException when the input is not a valid encoding of this message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // The extension registry is handed to the runtime unchanged.
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Treats the whole stream as a single message; use parseDelimitedFrom when several
        // messages share one stream.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first and then only that many bytes, so messages written
        // one after another with writeDelimitedTo can be read back one at a time.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        // Parses from the coded stream's current position using the same DEFAULT_INSTANCE
        // prototype.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from DEFAULT_INSTANCE, so every field begins at its default value.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(lt.bratero.fieldnavigator.data.preferences.generated.AppRating prototype) {
        // The builder starts with the prototype's field values; later setters change only the
        // builder's copy, never the prototype itself.
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Wraps a working AppRating in instance. Getters read it directly, and every setter or clear
     * calls copyOnWrite first, so a message returned by an earlier build() is copied rather than
     * changed.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    lt.bratero.fieldnavigator.data.preferences.generated.AppRating, Builder> implements
            lt.bratero.fieldnavigator.data.preferences.generated.AppRatingOrBuilder {
        // Construct using lt.bratero.fieldnavigator.data.preferences.generated.AppRating.newBuilder()
        private Builder() {
            // Passes DEFAULT_INSTANCE as the prototype the builder's working message is created
            // from.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>RatingState state = 1;</code>
         */
        public int getStateValue() {
            // Reads without copying, since nothing is written.
            return instance.getStateValue();
        }

        /**
         * @param value The enum numeric value on the wire for state to set.
         *              <code>RatingState state = 1;</code>
         */
        public Builder setStateValue(int value) {
            // copyOnWrite must run before the write; without it, a message already returned by
            // build() could change under whoever holds it.
            copyOnWrite();
            instance.setStateValue(value);
            return this;
        }

        /**
         * <code>RatingState state = 1;</code>
         */
        public lt.bratero.fieldnavigator.data.preferences.generated.AppRating.RatingState getState() {
            // Same mapping as AppRating.getState, so an unknown stored number reads back as
            // UNRECOGNIZED.
            return instance.getState();
        }

        /**
         * <code>RatingState state = 1;</code>
         */
        public Builder setState(lt.bratero.fieldnavigator.data.preferences.generated.AppRating.RatingState value) {
            copyOnWrite();
            // Throws for UNRECOGNIZED or null from inside instance.setState; the builder's state
            // value stays as it was.
            instance.setState(value);
            return this;
        }

        /**
         * <code>RatingState state = 1;</code>
         */
        public Builder clearState() {
            copyOnWrite();
            instance.clearState();
            return this;
        }

        /**
         * <code>int32 navigationCount = 2;</code>
         */
        public int getNavigationCount() {
            return instance.getNavigationCount();
        }

        /**
         * <code>int32 navigationCount = 2;</code>
         */
        public Builder setNavigationCount(int value) {
            copyOnWrite();
            // Any int is accepted, as in the private setter.
            instance.setNavigationCount(value);
            return this;
        }

        /**
         * <code>int32 navigationCount = 2;</code>
         */
        public Builder clearNavigationCount() {
            copyOnWrite();
            instance.clearNavigationCount();
            return this;
        }

        /**
         * <code>int32 fieldCreationCount = 3;</code>
         */
        public int getFieldCreationCount() {
            return instance.getFieldCreationCount();
        }

        /**
         * <code>int32 fieldCreationCount = 3;</code>
         */
        public Builder setFieldCreationCount(int value) {
            copyOnWrite();
            instance.setFieldCreationCount(value);
            return this;
        }

        /**
         * <code>int32 fieldCreationCount = 3;</code>
         */
        public Builder clearFieldCreationCount() {
            copyOnWrite();
            instance.clearFieldCreationCount();
            return this;
        }

        /**
         * <code>int32 triggeredAtNavigationCount = 4;</code>
         */
        public int getTriggeredAtNavigationCount() {
            return instance.getTriggeredAtNavigationCount();
        }

        /**
         * <code>int32 triggeredAtNavigationCount = 4;</code>
         */
        public Builder setTriggeredAtNavigationCount(int value) {
            copyOnWrite();
            instance.setTriggeredAtNavigationCount(value);
            return this;
        }

        /**
         * <code>int32 triggeredAtNavigationCount = 4;</code>
         */
        public Builder clearTriggeredAtNavigationCount() {
            copyOnWrite();
            instance.clearTriggeredAtNavigationCount();
            return this;
        }

        /**
         * <code>int32 triggeredAtFieldCreationCount = 5;</code>
         */
        public int getTriggeredAtFieldCreationCount() {
            return instance.getTriggeredAtFieldCreationCount();
        }

        /**
         * <code>int32 triggeredAtFieldCreationCount = 5;</code>
         */
        public Builder setTriggeredAtFieldCreationCount(int value) {
            copyOnWrite();
            instance.setTriggeredAtFieldCreationCount(value);
            return this;
        }

        /**
         * <code>int32 triggeredAtFieldCreationCount = 5;</code>
         */
        public Builder clearTriggeredAtFieldCreationCount() {
            copyOnWrite();
            instance.clearTriggeredAtFieldCreationCount();
            return this;
        }

        /**
         * <code>int32 triggeredCount = 6;</code>
         */
        public int getTriggeredCount() {
            return instance.getTriggeredCount();
        }

        /**
         * <code>int32 triggeredCount = 6;</code>
         */
        public Builder setTriggeredCount(int value) {
            copyOnWrite();
            instance.setTriggeredCount(value);
            return this;
        }

        /**
         * <code>int32 triggeredCount = 6;</code>
         */
        public Builder clearTriggeredCount() {
            copyOnWrite();
            instance.clearTriggeredCount();
            return this;
        }

        /**
         * <code>int64 triggeredAtDate = 7;</code>
         */
        public long getTriggeredAtDate() {
            return instance.getTriggeredAtDate();
        }

        /**
         * <code>int64 triggeredAtDate = 7;</code>
         */
        public Builder setTriggeredAtDate(long value) {
            copyOnWrite();
            // The long is stored as given; the builder adds no check.
            instance.setTriggeredAtDate(value);
            return this;
        }

        /**
         * <code>int64 triggeredAtDate = 7;</code>
         */
        public Builder clearTriggeredAtDate() {
            copyOnWrite();
            instance.clearTriggeredAtDate();
            return this;
        }

        /**
         * <code>string pendingReview = 8;</code>
         */
        public String getPendingReview() {
            return instance.getPendingReview();
        }

        /**
         * <code>string pendingReview = 8;</code>
         *
         * @return The bytes for pendingReview.
         */
        public com.google.protobuf.ByteString
        getPendingReviewBytes() {
            return instance.getPendingReviewBytes();
        }

        /**
         * <code>string pendingReview = 8;</code>
         *
         * @param value The pendingReview to set.
         */
        public Builder setPendingReview(
                String value) {
            copyOnWrite();
            // A null value throws NullPointerException from the private setter after copyOnWrite
            // has already run.
            instance.setPendingReview(value);
            return this;
        }

        /**
         * <code>string pendingReview = 8;</code>
         */
        public Builder clearPendingReview() {
            copyOnWrite();
            instance.clearPendingReview();
            return this;
        }

        /**
         * <code>string pendingReview = 8;</code>
         *
         * @param value The bytes for pendingReview to set.
         */
        public Builder setPendingReviewBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Bytes that are not valid UTF-8 throw here, and the builder keeps its previous text.
            instance.setPendingReviewBytes(value);
            return this;
        }

        /**
         * <code>string pendingReviewEmail = 9;</code>
         */
        public String getPendingReviewEmail() {
            return instance.getPendingReviewEmail();
        }

        /**
         * <code>string pendingReviewEmail = 9;</code>
         *
         * @return The bytes for pendingReviewEmail.
         */
        public com.google.protobuf.ByteString
        getPendingReviewEmailBytes() {
            return instance.getPendingReviewEmailBytes();
        }

        /**
         * <code>string pendingReviewEmail = 9;</code>
         *
         * @param value The pendingReviewEmail to set.
         */
        public Builder setPendingReviewEmail(
                String value) {
            copyOnWrite();
            // Rejects null the same way setPendingReview does.
            instance.setPendingReviewEmail(value);
            return this;
        }

        /**
         * <code>string pendingReviewEmail = 9;</code>
         */
        public Builder clearPendingReviewEmail() {
            copyOnWrite();
            // Resets the field to the default instance's value.
            instance.clearPendingReviewEmail();
            return this;
        }

        /**
         * <code>string pendingReviewEmail = 9;</code>
         *
         * @param value The bytes for pendingReviewEmail to set.
         */
        public Builder setPendingReviewEmailBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            // Throws on bytes that are not valid UTF-8 and leaves the field unchanged.
            instance.setPendingReviewEmailBytes(value);
            return this;
        }

    }

    @Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The protobuf lite runtime calls this with a MethodToInvoke to get new instances,
        // builders, the field schema, the default instance or the parser; any request not handled
        // below throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance whose defaults come from the private constructor, for the
                // runtime to fill.
                return new AppRating();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names listed in field-number order from 1 to 9; they must match the
                // private field names above, because the runtime finds the fields by these names.
                Object[] objects = new Object[]{
                        "state_",
                        "navigationCount_",
                        "fieldCreationCount_",
                        "triggeredAtNavigationCount_",
                        "triggeredAtFieldCreationCount_",
                        "triggeredCount_",
                        "triggeredAtDate_",
                        "pendingReview_",
                        "pendingReviewEmail_",
                };
                // Encoded field layout that newMessageInfo reads together with objects; change it
                // only together with the fields and the names list.
                String info =
                        "\0\t\0\0\001\t\t\0\0\0\001\014\002\004\003\004\004\004\005\004\006\004\007\002" +
                                "\b\u0208\t\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<lt.bratero.fieldnavigator.data.preferences.generated.AppRating> parser = PARSER;
                // Double-checked locking. The unsynchronized read skips the lock once a parser
                // exists, the second read inside the lock stops two threads from each creating
                // one, and the volatile PARSER makes the new parser visible to other threads.
                if (parser == null) {
                    synchronized (lt.bratero.fieldnavigator.data.preferences.generated.AppRating.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<lt.bratero.fieldnavigator.data.preferences.generated.AppRating>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Returns 1 unconditionally, so initialization checks never fail for this message.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // Nothing is stored, since the value reported above is fixed.
                return null;
            }
        }
        // Reached only for MethodToInvoke values that no case above handles.
        throw new UnsupportedOperationException();
    }

    private static final AppRating DEFAULT_INSTANCE;

    static {
        AppRating defaultInstance = new AppRating();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        // Runs once when the class loads and lets the runtime look up this default instance by
        // class.
        GeneratedMessageLite.registerDefaultInstance(
                lt.bratero.fieldnavigator.data.preferences.generated.AppRating.class, defaultInstance);
    }

    public static lt.bratero.fieldnavigator.data.preferences.generated.AppRating getDefaultInstance() {
        // Shared instance with every field at its default value; its string getters return the
        // constructor's values, never null.
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request; dynamicMethod creates it lazily.
     */
    private static volatile com.google.protobuf.Parser<AppRating> PARSER;

    public static com.google.protobuf.Parser<AppRating> parser() {
        // Goes through dynamicMethod GET_PARSER, so every call returns the same lazily created
        // parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}

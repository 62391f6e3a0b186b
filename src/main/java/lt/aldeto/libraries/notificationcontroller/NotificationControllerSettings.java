/*
 * Holds the options a NotificationController reads while processing notifications: the handler
 * thread name, a fallback open Intent, the limit notice model, the flags added past the delivery
 * limit, the limit itself, what to do when it is passed, the summary delay and two vibration
 * patterns. A Builder fills every field with defaults in its constructor, setters override some of
 * them, and build() copies the Builder's fields into a new object whose fields are final.
 */
package lt.aldeto.libraries.notificationcontroller;

import android.content.Intent;

import lt.aldeto.libraries.notificationcontroller.data.models.BaseLimitNotificationModel;
import lt.aldeto.libraries.notificationcontroller.data.models.LimitNotificationModel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class NotificationControllerSettings {

    public static Builder buildNewSettings() {
        return new Builder();
    }

    // Used by NotificationController.getSettings when useSettings was never called, so every value
    // from Builder.setDefaults applies.
    public static NotificationControllerSettings useDefaultSettings() {
        return buildNewSettings().build();
    }

    private final String mControllerHandlerThreadName;
    private final Intent mFallbackNotificationOpenIntent;
    private final BaseLimitNotificationModel mLimitNotificationModel;
    // Bit positions passed to BitFlags.set on the current notification's delivery flags once the
    // delivery limit is exceeded, which can stop it being shown and change its sound, vibration or
    // lights.
    private final int[] mDeliveryLimitComboFlag;
    // The controller compares with a strict greater-than, so with the default 50 the limit
    // handling starts only when 51 active notifications are already stored. It is skipped for
    // forced deliveries and for notifications not saved to storage.
    private final int mDeliverableNotificationLimit;
    private final boolean shouldShowDeliveryLimitNotification;
    private final boolean shouldCancelActiveNotificationsOnLimitReached;
    // Milliseconds the shared handler waits before rebuilding a group summary. The default of
    // 10000 is ten seconds.
    private final int mNotificationStackingDelay;
    private final long[] mRegularVibrationPattern;
    // Chosen over the regular pattern when delivery flag 12 is set and flag 11, which turns
    // vibration off, is not.
    private final long[] mBriefVibrationPattern;

    protected NotificationControllerSettings(Builder builder) {
        mControllerHandlerThreadName = builder.mControllerHandlerThreadName;
        mFallbackNotificationOpenIntent = builder.mFallbackNotificationOpenIntent;
        mLimitNotificationModel = builder.mLimitNotificationModel;
        mDeliveryLimitComboFlag = builder.mDeliveryLimitComboFlag;
        mDeliverableNotificationLimit = builder.mDeliverableNotificationLimit;
        shouldShowDeliveryLimitNotification = builder.shouldShowDeliveryLimitNotification;
        shouldCancelActiveNotificationsOnLimitReached = builder.shouldCancelActiveNotificationsOnLimitReached;
        mNotificationStackingDelay = builder.mNotificationStackingDelay;
        mRegularVibrationPattern = builder.mRegularVibrationPattern;
        mBriefVibrationPattern = builder.mBriefVibrationPattern;
    }

    // Read only when the static handler thread is first created, so a name in settings given to a
    // later controller has no effect once any controller has started that thread.
    public String getThreadName() {
        return mControllerHandlerThreadName;
    }

    // Null by default. The open handler then builds the main activity Intent instead, and it uses
    // this value only when the notification's own open Intent is null.
    public Intent getFallbackNotificationOpenIntent() {
        return mFallbackNotificationOpenIntent;
    }

    public BaseLimitNotificationModel getLimitNotificationModel() {
        return mLimitNotificationModel;
    }

    public int[] getDeliveryLimitComboFlag() {
        return mDeliveryLimitComboFlag;
    }

    public int getDeliverableNotificationLimit() {
        return mDeliverableNotificationLimit;
    }

    public boolean shouldShowDeliveryLimitNotification() {
        return shouldShowDeliveryLimitNotification;
    }

    public boolean shouldCancelActiveNotificationsOnLimitReached() {
        return shouldCancelActiveNotificationsOnLimitReached;
    }

    public int getNotificationStackingDelay() {
        return mNotificationStackingDelay;
    }

    public long[] getRegularVibrationPattern() {
        return mRegularVibrationPattern;
    }

    public long[] getBriefVibrationPattern() {
        return mBriefVibrationPattern;
    }

    public static class Builder {

        protected String mControllerHandlerThreadName;
        protected Intent mFallbackNotificationOpenIntent;
        protected BaseLimitNotificationModel mLimitNotificationModel;
        protected int[] mDeliveryLimitComboFlag;
        protected int mDeliverableNotificationLimit;
        protected boolean shouldShowDeliveryLimitNotification;
        protected boolean shouldCancelActiveNotificationsOnLimitReached;
        protected int mNotificationStackingDelay;
        protected long[] mRegularVibrationPattern;
        protected long[] mBriefVibrationPattern;

        public Builder() {
            setDefaults();
        }

        private void setDefaults() {
            mControllerHandlerThreadName = "notificationControllerHandlerThread";
            mFallbackNotificationOpenIntent = null;
            mLimitNotificationModel = new LimitNotificationModel();
            mDeliveryLimitComboFlag = NotificationConstants.FLAG_COMBO_DELIVERY_LIMIT;
            mDeliverableNotificationLimit = 50;
            shouldShowDeliveryLimitNotification = true;
            shouldCancelActiveNotificationsOnLimitReached = true;
            mNotificationStackingDelay = 10000;
            mRegularVibrationPattern = NotificationConstants.DEFAULT_VIBRATION_PATTERN;
            mBriefVibrationPattern = NotificationConstants.DEFAULT_BRIEF_VIBRATION_PATTERN;
        }

        public NotificationControllerSettings build() {
            return new NotificationControllerSettings(this);
        }

        public Builder setFallbackNotificationOpenIntent(Intent fallbackNotificationOpenIntent) {
            this.mFallbackNotificationOpenIntent = fallbackNotificationOpenIntent;
            return this;
        }

        public Builder setDeliveryLimitComboFlag(int[] deliveryLimitComboFlag) {
            this.mDeliveryLimitComboFlag = deliveryLimitComboFlag;
            return this;
        }

        /**
         * Varargs form of setDeliveryLimitComboFlag. Called with no arguments, it stores an empty
         * array.
         */
        public Builder setDeliveryLimitFlags(int... deliveryLimitFlags) {
            setDeliveryLimitComboFlag(deliveryLimitFlags);
            return this;
        }
    }
}

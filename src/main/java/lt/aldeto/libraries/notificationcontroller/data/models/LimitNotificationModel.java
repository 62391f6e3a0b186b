package lt.aldeto.libraries.notificationcontroller.data.models;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import lt.aldeto.libraries.notificationcontroller.R;
import lt.aldeto.libraries.notificationcontroller.data.configurations.NotificationConfiguration;

/**
 * A standalone notification that is never grouped. Every group or summary method of its
 * configuration throws.
 */
public class LimitNotificationModel extends BaseLimitNotificationModel implements Parcelable {

	public LimitNotificationModel() { /* Default constructor from the parent Class */ }

	public LimitNotificationModel(final Parcel mIn) {

		super(mIn);

	}

	/**
	 *	Return a default version of the {@link NotificationConfiguration} Interface, providing only the most obvious
	 *	information and the most default values.
	 *
	 *	@return The NotificationConfiguration return object, that can provide some, or all data for the notification
	 */
	@Override
	public NotificationConfiguration getConfiguration() {

		// A new configuration is built on every call, and it reads mActiveNotificationCount at the
		// moment each method runs.
		return (new NotificationConfiguration() {

			@Override
			public int getSmallIcon() {
				return R.drawable.icon_statusbar;
			}

			@Override
			public Intent getOpenIntent(@NonNull final Context mContext) {

				// This Notification version does not contain any specific open call
				return null;

			}

			@NonNull
			@Override
			public String getTitle(@NonNull final Context mContext) {
				return mContext.getString(R.string.limit_notification_default_title);
			}

			@NonNull
			@Override
			public String getMessage(@NonNull final Context mContext) { // Only override this method, when we would want to have a message that is different from the content
				return "";
			}

			@Override
			public CharSequence getContent(@NonNull final Context mContext) {
				// The active count is formatted into the string resource. A count of 3 puts 3 into
				// the text.
				return mContext.getString(R.string.limit_notification_default_content, mActiveNotificationCount);
			}

			@NonNull
			@Override
			public String getTicker(@NonNull final Context mContext) {
				// The ticker wraps the content, so it changes whenever the count does.
				return mContext.getString(R.string.notification_default_ticker, this.getContent(mContext));
			}

			@Nullable
			@Override
			public NotificationCompat.Style getAdditionalNotificationStyle(@NonNull final Context mContext) {

				final NotificationCompat.BigTextStyle mStyles = (new NotificationCompat.BigTextStyle());
				// BigTextStyle lets the full content show when the notification is expanded.
				return mStyles.bigText(this.getContent(mContext));

			}

			@Override
			public Bitmap getLargeIcon(@NonNull final Context mContext) {
				return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_notification_launcher);
			}

			@Nullable
			@Override
			public Bitmap getLargeIconForGroup(@NonNull final Context mContext) { // The Notification has no need of a Summary, therefore - no group icon
				// This throws instead of returning null. It stays consistent with the other group
				// methods, because this model is never grouped.
				throw (new UnsupportedOperationException("Notifications derived from this Class should never be grouped!"));
			}

			@Override
			public int obtainSummaryNotificationID() {
				return 0;
			}

			@Override
			public int getAccentColor(@NonNull final Context mContext) {
				// Returns a resolved colour int, not the resource ID.
				return ContextCompat.getColor(mContext, R.color.notification_default_accent);
			}

			@Override
			public int getPriorityColor(@NonNull final Context mContext) {
				return ContextCompat.getColor(mContext, R.color.notification_red);
			}

			@Override
			public String getCategory() {
				return Notification.CATEGORY_STATUS;
			}

			@Override
			public int getSoundResource() {
				// 0 is passed as the sound resource.
				return 0;
			}

			@NonNull
			@Override
			public String getSummaryTitle(@NonNull final Context mContext) {
				throw (new UnsupportedOperationException("Notifications derived from this Class should never be grouped!"));
			}

			@NonNull
			@Override
			public String getSummaryContent(@NonNull final Context mContext) {
				throw (new UnsupportedOperationException("Notifications derived from this Class should never be grouped!"));
			}

			@NonNull
			@Override
			public String getSummaryText(@NonNull final Context mContext) {
				throw (new UnsupportedOperationException("Notifications derived from this Class should never be grouped!"));
			}

			@Override
			public Intent getSummaryNotificationOpenIntent(@NonNull final Context mContext) {
				throw (new UnsupportedOperationException("Notifications derived from this Class should never be grouped!"));
			}

		});

	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {

		// This call can be performed from the Parental Class, as Parcelable uses a single inheritance chain
		super.writeToParcel(parcel, flags);

	}

	/**
	 *	Overriding the default class's toString() method, which outputs the normal information about the
	 *	object, instead we construct our own information String, containing all of the data about the object
	 *
	 *	@return The String containing all of the information about this very object
	 */
	@Override
	public String toString() {
		return (super.toString() + "\nLimitNotificationModel {  -  }");
	}

	/**
	 * This is the raw Creator type. It restores the count through
	 * BaseLimitNotificationModel(Parcel).
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public LimitNotificationModel createFromParcel(final Parcel mIn) {
			return (new LimitNotificationModel(mIn));
		}

		@Override
		public LimitNotificationModel[] newArray(final int mSize) {
			return (new LimitNotificationModel[mSize]);
		}

	};

}

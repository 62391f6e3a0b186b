package lt.aldeto.libraries.notificationcontroller.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import lt.aldeto.libraries.bitflags.BitFlagSet;
import lt.aldeto.libraries.bitflags.BitFlags;
import lt.aldeto.libraries.notificationcontroller.data.callbacks.NotificationCallback;
import lt.aldeto.libraries.notificationcontroller.data.providers.BaseNotificationDataProvider;

/**
 * A notification that reports how many notifications are active. It counts as empty until that
 * count is positive.
 */
public abstract class BaseLimitNotificationModel extends BaseNotificationModel implements Parcelable {

	protected int mActiveNotificationCount;

	public BaseLimitNotificationModel() {

		// ID and type are both Integer.MAX_VALUE - 1 (2147483646). That ID is positive, so
		// getUsableID returns this fixed ID, not a pseudo ID, unless setID changes it. The flags
		// passed here are null and are filled in on the next line.
		super(Integer.MAX_VALUE - 1, Integer.MAX_VALUE - 1, "group_default", System.currentTimeMillis(), false, true, "", "", "", 1, 1, null);
		// This calls the overridden getDeliveryFlags below. Without it the flags stay null, and
		// writeToParcel and toString would dereference null.
		mDeliveryFlags = getDeliveryFlags(); // Call the inner call, that provides the custom configured flags

		// Also, initialize the field
		mActiveNotificationCount = 0;

	}

	public BaseLimitNotificationModel(final Parcel mIn) {

		super(mIn);
		// The read order must match writeToParcel: all parent fields first, then the count.
		mActiveNotificationCount = mIn.readInt();

	}

	/**
	 *  @override
	 *	Access the inner callback for the Notification: either the custom defined, or by default return a generic version of
	 *	the Interface containing no actions (delivery is allowed, dismissal is not)
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The NotificationCallback object Interface, that might contain none, some, or all simple Action methods
	 */
	@Override
	public NotificationCallback getCallback(@NonNull Context mContext) {

		// Use a standard version of the Interface, with no operations standard; the calls are handled internally
		if (mCallback == null) { // Construct an empty Notification callback with no effects
			// The default allows delivery and declines cancellation. It is cached, so every later
			// call returns the same instance.
			mCallback = (new NotificationCallback() {
				@Override
				public boolean onBeforeDeliveryAction() {
					return true;
				}

				@Override
				public void onAfterDeliveryAction() {
				}

				@Override
				public boolean onBeforeDismissalAction(boolean isGroupDismissal) {
					return false;
				}

				@Override
				public void onAfterDismissalAction(boolean isGroupDismissal) {
				}
			});
		}
		return mCallback; // Return the object

	}

	public void setActiveNotificationCount(final int mCount) {

		// We require this to be set from outside somewhere
		mActiveNotificationCount = mCount;

	}

	/**
	 *  @override
	 *	Return the BitFlags object for the Notification, that contains the information about it's Delivery configuration
	 *
	 *	@return The BitFlags object containing a range of delivery configuration options to be obtained, and set.
	 */
	@Override
	public BitFlags getDeliveryFlags() {

		final BitFlags mFlags = BitFlagSet.createNew();
		// This builds a new set on every call and does not store it. Only the constructor assigns
		// the result to mDeliveryFlags.
		mFlags.set(2, 6, 1);
		return mFlags;

	}

	/**
	 *	Check if the Notification is empty by doing the automatic checks.<br>
	 *	Besides the parental checks, the active notification count needs to be positive
	 *
	 *	@return True if the Notification is unable to be presented, false otherwise
	 */
	@Override
	public boolean isEmpty() {

		final boolean isEmpty = super.isEmpty();
		// A count of zero or below marks the model empty, whatever the parent checks say.
		return isEmpty || (mActiveNotificationCount <= 0);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		// The count is written after the parent fields, matching the order the Parcel constructor
		// reads them.
		parcel.writeInt(mActiveNotificationCount);
	}

	/**
	 *	Overriding the default class's toString() method, which outputs the normal information about the
	 *	object, instead we construct our own information String, containing all of the data about the object
	 *
	 *	@return The String containing all of the information about this very object
	 */
	@Override
	public String toString() {
		return super.toString() + ("\nBaseLimitNotificationModel { Active notification count = " + mActiveNotificationCount + " }");
	}

	/**
	 *	This Model does not provide an actual database access, therefore, should return this method as null
	 *
	 *	@param mContext Interface to global information about an application environment
	 *	@return Null object
	 */
	@Override
	public <N extends BaseNotificationModel> BaseNotificationDataProvider<N> getDatabaseWriter(@NonNull Context mContext) {
		// This model has no storage, so callers must handle a null writer.
		return null;
	}

}

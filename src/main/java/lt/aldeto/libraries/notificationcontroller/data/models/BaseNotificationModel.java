package lt.aldeto.libraries.notificationcontroller.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import lt.aldeto.libraries.bitflags.BitFlagSet;
import lt.aldeto.libraries.bitflags.BitFlags;
import lt.aldeto.libraries.notificationcontroller.NotificationController;
import lt.aldeto.libraries.notificationcontroller.data.callbacks.NotificationCallback;
import lt.aldeto.libraries.notificationcontroller.data.configurations.NotificationConfiguration;
import lt.aldeto.libraries.notificationcontroller.data.providers.BaseNotificationDataProvider;
import lt.aldeto.libraries.notificationcontroller.utilities.NotificationUtilities;

/**
 * Abstract Parcelable base. Subclasses append their own fields after super.writeToParcel and must
 * read them back after super(Parcel), in the same order.
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseNotificationModel implements Parcelable {

	// This interface should initialize the default callback methods, that are provided on the Developer's side
	// NOTE: Null is only permitted where a subclass provides its own default implementation of the callback
	protected NotificationCallback mCallback;

	protected int mID;
	protected int mType;
	protected String mGroupID;
	protected long mWhen;
	protected boolean isRead;
	protected boolean isActive;
	protected String mButtonLabel;
	protected String mURL;
	protected String mImageURL;
	protected int mPriority;
	protected int mVisibility;

	protected BitFlags mDeliveryFlags;

	public BaseNotificationModel() {

		// ID -1 makes getUsableID produce a pseudo ID. Type -1 keeps isEmpty true until a subclass
		// sets a type of 0 or more.
		this(-1, -1, "group_default", System.currentTimeMillis(), false, true, null, null, null, 0, 1, createDefaultDeliveryFlags());

	}

	/**
	 * The field order must mirror writeToParcel exactly: ints, string, long, two booleans stored
	 * as ints, three strings, two ints, then the flag bytes.
	 */
	public BaseNotificationModel(final Parcel mIn) {

		mID = mIn.readInt();
		mType = mIn.readInt();
		mGroupID = mIn.readString();
		mWhen = mIn.readLong();
		// Booleans are stored as 1 or 0. Any other int reads back as false.
		isRead = (mIn.readInt() == 1);
		isActive = (mIn.readInt() == 1);
		mButtonLabel = mIn.readString();
		mURL = mIn.readString();
		mImageURL = mIn.readString();
		mPriority = mIn.readInt();
		mVisibility = mIn.readInt();
		// The flags are rebuilt from the bytes that writeToParcel produced with toByteArray.
		mDeliveryFlags = BitFlagSet.createFrom(mIn.createByteArray());

	}

	/**
	 *	Initialize the {@link BaseNotificationModel} instance, using the parameters for the Notification
	 *
	 *	@param mID A {@link BaseNotificationModel} instance's new ID
	 *	@param mGroupID An ID for a group, to which this notification belongs
	 *	@param mURL Proper URL link to be used within a Notification
	 */
	public BaseNotificationModel(final int mID, final int mType, final String mGroupID, final long mWhen, final boolean isRead, final boolean isActive, final String mButtonLabel, final String mURL, final String mImageURL, final int mPriority, final int mVisibility, final BitFlags mDeliveryFlags) {

		// Use the provided parameter values to set the local field
		this.mID = mID;
		this.mType = mType;
		this.mGroupID = mGroupID;
		this.mWhen = mWhen;
		this.isRead = isRead;
		this.isActive = isActive;
		this.mButtonLabel = mButtonLabel;
		this.mURL = mURL;
		this.mImageURL = mImageURL;
		this.mPriority = mPriority;
		this.mVisibility = mVisibility;
		// The flags may be null here. isEmpty reports true while they are null, and
		// getDeliveryFlags lazily creates a default set.
		this.mDeliveryFlags = mDeliveryFlags;

	}

	private static BitFlags createDefaultDeliveryFlags() {

		final BitFlags mFlags = BitFlagSet.createNew();
		mFlags.set(0);
		return mFlags;

	}

	/**
	 *	(NULL CALLBACK VALUES NOT ALLOWED FROM THE BASE MODEL)
	 *	Return the Callback object for the Notification(s) that are containing this object
	 *
	 *	@param mContext    Interface to global information about an application environment
	 *	@return The NotificationCallback object, that might contain some, or all simple Action methods
	 */
	public NotificationCallback getCallback(@NonNull Context mContext) {

		// This throws instead of returning null, so subclasses that allow a null mCallback must
		// override this method with their own default.
		if (mCallback != null) return mCallback;
		throw (new NullPointerException("The notification callback Object is not initialized or set. A proper callback Object is required..."));

	}

	/**
	 *	Return the usable ID, that is structured for this object: the internal ID if it is positive, <br>
	 *	otherwise a generated pseudo ID
	 *
	 *	@return The integer value of the ID
	 */
	public int getUsableID() {
		// An ID of 0 or below is never returned. Each such call asks NotificationUtilities for a
		// pseudo ID instead.
		return mID <= 0 ? NotificationUtilities.generatePseudoID() : mID;
	}

	/**
	 *	Return the actual ID from the internal field
	 *
	 *	@return The integer value of the ID
	 */
	public int getActualID() { // The database uses the Primary ID field to handle reads, so we need this value 'as is'
		// The raw value is returned, including -1 for a model that was never stored.
		return mID;
	}

	/**
	 * 	Set the ID from outside, so that it can be used to update the Model
	 *
	 * 	@param mID The integer value of the ID to be set to this object
	 */
	public void setID(final int mID) {
		this.mID = mID;
	}

	/**
	 *	Access the integer value for the defined Model type, which signifies what type of a Notification it is,
	 *	as well as what logical grouping value will be used, if any
	 *
	 *	@return The integer TYPE of the custom Model
	 */
	public int getType() {
		return mType;
	}

	/**
	 *	Check if the Notification is supposed to be grouped, and return the proper group ID. If nothing
	 *	is set, return "group_default", otherwise, return the provided value
	 *
	 *	@return The String value of the group ID
	 */
	public String getUsableGroupID() {
		// A null or "" group falls back to "group_default".
		return !TextUtils.isEmpty(mGroupID) ? mGroupID : "group_default";
	}

	/**
	 *	Return the field value of the Notification group ID, without any processing.
	 *
	 *	@return The String containing the group ID
	 */
	public String getActualGroupID() {
		return mGroupID;
	}

	/**
	 *	Acquire the time, when the Notification was sent from the framework, milliseconds
	 *
	 *	@return The long value of the 'Notification created' moment
	 */
	public long getWhen() {
		return mWhen;
	}

	/**
	 *	Return the Notification's action button text label, if there is one set
	 *
	 *	@return The String value for the Notification action button
	 */
	public String getButtonLabel() {
		return mButtonLabel;
	}

	/**
	 *  Return the custom URL (or remote URI) for the specific Notification, that is handled within the
	 *	custom {@link android.app.PendingIntent}
	 *
	 *	@return The String URL address
	 */
	public String getURL() {
		return mURL;
	}

	/**
	 *  Return the custom image URL (or remote URI) for the specific Notification
	 *
	 *	@return The String URL address
	 */
	public String getImageURL() {
		return mImageURL;
	}

	/**
	 *	Return the Notification priority level, that is adjusted to the constraints set by the Max/Min
	 *	level variables. It is allowed to be only in this range. If not, the priority level is set to the
	 *	default priority level.
	 *
	 *	@return The integer value of the priority level of the Notification
	 */
	public int getAdjustedPriority() {
		// -2..2 is the NotificationCompat PRIORITY_MIN..PRIORITY_MAX range. A value outside it,
		// such as 5, becomes 0 (PRIORITY_DEFAULT).
		return -2 <= mPriority && 2 >= mPriority ? mPriority : 0;
	}

	/**
	 *	Return the Notification priority level, that will used on a device version 7.1 Nougat and lower,
	 *	which works for the proper sound, vibration and headsup response, based on the Priority Enum value
	 *
	 *	@return The integer value of the priority level of the Notification
	 */
	public int getPriority() {
		return mPriority;
	}

	/**
	 *	Access the visibility value for the constructed Notification, that decides, what content of this
	 *	Notification is shown in the Lockscreen version, either public, private or secret, respectively.
	 *
	 *	@return The integer value of the visibility level for the Notification
	 */
	public int getVisibility() {
		return mVisibility;
	}

	/**
	 *	Return the BitFlags object for the Notification, that contains the information about it's Delivery configuration
	 *
	 *	@return The BitFlags object containing a range of delivery configuration options to be obtained, and set.
	 */
	public BitFlags getDeliveryFlags() {

		// Only a null set is replaced, by one with flag 0 set. It is stored, so later calls share
		// that object.
		if (mDeliveryFlags == null) {
			mDeliveryFlags = BitFlagSet.createNew();
			mDeliveryFlags.set(0);
		}
		return mDeliveryFlags;

	}

	/**
	 *	Set the provided values to the Notification's delivery configuration
	 *
	 *	@param mValues The vararg object, that contain integer values, that can be used as a Flag index for the
	 *				   provided BitFlags object.
	 */
	public void setDeliveryFlags(final int ... mValues) {

		// When no set exists yet, this starts from an empty one, not from the flag-0 default that
		// getDeliveryFlags creates.
		if (mDeliveryFlags == null) mDeliveryFlags = BitFlagSet.createNew();
		mDeliveryFlags.set(mValues);

	}

	/**
	 *	Check if the Notification is empty by doing the automatic checks.<br>
	 *	The actual Notification needs to have a valid type, time, group id, delivery flags, priority and visibility level
	 *
	 *	@return True if the Notification is unable to be presented, false otherwise
	 */
	public boolean isEmpty() {
		// Valid means type >= 0, when >= 0, a non-empty group, non-null flags, priority in -2..2,
		// and visibility in -1..1 (NotificationCompat SECRET, PRIVATE, PUBLIC).
		return ((mType <= -1) || (mWhen <= -1) || TextUtils.isEmpty(mGroupID) || (mDeliveryFlags == null) || !((-2 <= mPriority) && (2 >= mPriority)) || !((-1 <= mVisibility) && (1 >= mVisibility)));
	}

	/**
	 *	Retain changes in the data by processing the same Notification through the controller
	 *	again, to update the View. For example, if some of the field were changed through the View by the user.
	 *
	 *	@param mContext An instance of the {@link Context}, used for getting application resources
	 *
	 *	@return This Notification Model object
	 */
	public BaseNotificationModel processRetainChanges(@NonNull Context mContext) {

		// Create a controller instance first, and process the Notification again to apply the changes
		NotificationController.with(mContext).processNotification(this);

		// Returns this so calls can be chained after the controller has processed the model.
		return this;

	}

	/**
	 *	Return the Notification content configuration Interface object. It can get some field/constant
	 *	values, provide the custom values, and some of the objects. All that it does is it provides the
	 *	value to the User in the Notification.
	 *
	 *	@return The NotificationConfiguration object, that provides the Notification data
	 */
	public abstract NotificationConfiguration getConfiguration();

	/**
	 *	Acquire the database access provider Class, which is used to make Requests to the internal
	 *	app storage (or the internal SQLite3 database)
	 *
	 *	@return A subclass of the BaseNotificationDataProvider Class
	 */
	public abstract <N extends BaseNotificationModel> BaseNotificationDataProvider<N> getDatabaseWriter(@NonNull Context mContext);

	@Override
	public void writeToParcel(Parcel parcel, int flags) {

		parcel.writeInt(mID);
		parcel.writeInt(mType);
		parcel.writeString(mGroupID);
		parcel.writeLong(mWhen);
		parcel.writeInt(isRead ? 1 : 0);
		parcel.writeInt(isActive ? 1 : 0);
		parcel.writeString(mButtonLabel);
		parcel.writeString(mURL);
		parcel.writeString(mImageURL);
		parcel.writeInt(mPriority);
		parcel.writeInt(mVisibility);
		// The flags are dereferenced without a check, so they must be non-null before parceling.
		parcel.writeByteArray(mDeliveryFlags.toByteArray());

	}

	/**
	 *	Overriding the default class's toString() method, which outputs the normal information about the
	 *	object, instead we construct our own information String, containing all of the data about the object
	 *
	 *	@return The String containing all of the information about this very object
	 */
	@Override
	public String toString() {

		// mDeliveryFlags is dereferenced here too, so it must be non-null.
		return ("BaseNotificationModel { ID = " + mID +
				", type = " + mType +
				", group ID = '" + (TextUtils.isEmpty(mGroupID) ? "null" : mGroupID) +
				"', when = " + mWhen +
				", is read? " + isRead +
				", is active? " + isActive +
				", button label = '" + (TextUtils.isEmpty(mButtonLabel) ? "null" : mButtonLabel) +
				"', URL address = '" + (TextUtils.isEmpty(mURL) ? "null" : mURL) +
				"', image URL address = '" + (!TextUtils.isEmpty(mImageURL) ? mImageURL : "null") +
				"', priority = " + mPriority +
				", visibility = " + mVisibility +
				", delivery flags = [ " + mDeliveryFlags.toString() + " ] }");

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 *	An Interface class for the grouping purpose (filtering & persisting) of the Notification Models.
	 */
	public interface PopulatableNotificationInterface<N extends BaseNotificationModel> {

	}

}

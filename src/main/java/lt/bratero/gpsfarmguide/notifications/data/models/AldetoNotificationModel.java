/*
 * Turns a remote notification's JSON into a model the notification library can configure, store
 * and deliver. The JSON constructor runs populate, which checks the source, sets defaults, reads
 * the delivery flags and then maps the remote "notificationType" onto a local type, priority,
 * visibility, group and argument list. Configuration, data provider and callback are each built on
 * their first request and cached on the instance. Parcel reading and writing carry the base fields
 * plus the arguments and relation ID, and must keep the same order.
 */
package lt.bratero.gpsfarmguide.notifications.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import lt.aldeto.libraries.bitflags.BitFlagSet;
import lt.aldeto.libraries.notificationcontroller.data.callbacks.NotificationCallback;
import lt.aldeto.libraries.notificationcontroller.data.configurations.NotificationConfiguration;
import lt.aldeto.libraries.notificationcontroller.data.models.BaseNotificationModel;
import lt.aldeto.libraries.notificationcontroller.exceptions.InvalidNotificationTypeException;
import lt.aldeto.libraries.notificationcontroller.exceptions.NotificationPopulationException;
import lt.aldeto.libraries.notificationcontroller.utilities.general.ArrayUtils;
import lt.bratero.gpsfarmguide.notifications.AldetoNotificationDataProvider;
import lt.bratero.gpsfarmguide.notifications.AldetoNotificationHelper;
import lt.bratero.gpsfarmguide.notifications.data.callbacks.AldetoNotificationCallback;
import lt.bratero.gpsfarmguide.notifications.data.configurations.AldetoNotificationConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AldetoNotificationModel extends BaseNotificationModel implements BaseNotificationModel.PopulatableNotificationInterface,
        Parcelable
{
    public static final String TAG = "AldetoNotificationModel";

    /**
     * Built on the first getConfiguration call and reused after that.
     */
    protected NotificationConfiguration mConfiguration;
    /**
     * Built from the first Context passed to getDatabaseWriter; later contexts are ignored.
     */
    protected AldetoNotificationDataProvider mDatabaseWriter;

    /**
     * For types 666 and 6 to 9, alert and content are put in front of the arguments the helper
     * reads from the JSON; isEmpty treats a null array as an empty model.
     */
    protected String[] mArguments;
    /**
     * Set only when the model is read from a Parcel; populate leaves it untouched.
     */
    protected String mRelationID;

    /**
     * Reads in the order writeToParcel writes: base fields, then the argument array, then the
     * relation ID; changing one side alone shifts every later value.
     */
    public AldetoNotificationModel(Parcel in)
    {
        super(in);
        mArguments = in.createStringArray();
        mRelationID = in.readString();
    }

    /**
     * Any failure in populate, including a null or empty object or a bad value, is rethrown as
     * IllegalArgumentException, so callers only need to handle that one type.
     */
    public AldetoNotificationModel(JSONObject remoteNotificationData)
            throws IllegalArgumentException
    {
        try {
            populate(remoteNotificationData);
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "The provided data source is null, empty or invalid; or the created model could not be populated with data...");
            Crashlytics.log("The provided data source is null, empty or invalid; or the created model could not be populated with data...");
            throw new IllegalArgumentException("The provided data source is null, empty or invalid. Failed to populate the created model.");
        }
    }

    /**
     * Returns this so the call can be chained. A null or empty object throws
     * NotificationPopulationException before any field changes. A JSONException from the argument
     * helper or the flag array is logged and rethrown, and may leave the model half filled.
     */
    public AldetoNotificationModel populate(JSONObject dataSource)
            throws NotificationPopulationException, JSONException
    {
        if(dataSource == null || dataSource.length() <= 0){
            Log.e(TAG, "The provided JSONObject is null or does not contain any valid name/value pairs. Aborting...");
            Crashlytics.log("The provided JSONObject is null or does not contain any valid name/value pairs. Aborting...");
            throw new NotificationPopulationException("TThe provided JSONObject is null or does not contain any valid name/value pairs. Cannot parse an invalid Object. Could not populate the notification model.");
        }else{
            try{
                // Whatever the source holds, the ID is reset to -1 here.
                mID = -1;
                mArguments = AldetoNotificationHelper.getArgumentsFromNotificationData(dataSource);
                // Set the default values for buttonLabel, url and imageURL:
                // - If the data source does not contain a value, keep these values empty;
                mWhen = dataSource.optLong("when_timestamp", System.currentTimeMillis());
                // A freshly parsed model always starts unread and active.
                isRead = false;
                isActive = true;
                mButtonLabel = dataSource.optString("button_text", "");
                mURL = dataSource.optString("url", "");
                mImageURL = dataSource.optString("img", "");
                // Get the delivery type flags.
                Object deliveryTypeValue = dataSource.opt("notificationDeliveryType");
                byte[] deliveryFlags = null;
                // Only a JSON array is read; a missing key or any other value type leaves
                // deliveryFlags null. Each element is cast to byte, so 257 becomes 1, and a
                // non-numeric element makes getInt throw.
                if (deliveryTypeValue instanceof JSONArray) {
                    JSONArray deliveryTypeArray = (JSONArray) deliveryTypeValue;
                    deliveryFlags = new byte[deliveryTypeArray.length()];
                    for (int i = 0; i < deliveryFlags.length; i++) {
                        deliveryFlags[i] = (byte) deliveryTypeArray.getInt(i);
                    }
                }
                // With no array the model gets an empty set from createNew instead of a null
                // field.
                if (deliveryFlags != null) {
                    mDeliveryFlags = BitFlagSet.createFrom(deliveryFlags);
                }else{
                    mDeliveryFlags = BitFlagSet.createNew();
                }

                // optInt gives Integer.MIN_VALUE when the key is missing or not numeric, which
                // falls through to default. Example: notificationType 7 gives type 12, priority 2
                // unless given, group "group_ad".
                switch (dataSource.optInt("notificationType", Integer.MIN_VALUE)){
                     // We can define new notification types by using custom values.
                    case 666:
                         // Remote general notification
                         mType = 666;
                         // Priority defaults to 2 and visibility to 1 when the JSON omits them.
                         mPriority = dataSource.optInt("notificationPriority", 2);
                         mVisibility = dataSource.optInt("notificationVisibility", 1);
                         mGroupID = "group_general";

                         // Missing alert or content are passed as empty strings, so these two
                         // slots are always filled for this type.
                         mArguments = ArrayUtils.addAll(new String[]{
                                 dataSource.optString("alert", ""),
                                 dataSource.optString("content", "")
                         }, mArguments);
                         setDeliveryFlags(2, 1);
                         break;
                    // All four remote values 6, 7, 8 and 9 map to the same local type 12.
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                         // Remote advertising notification
                         mType = 12;
                         mPriority = dataSource.optInt("notificationPriority", 2);
                         mVisibility = dataSource.optInt("notificationVisibility", 1);
                         mGroupID = "group_ad";

                         mArguments = ArrayUtils.addAll(new String[]{
                                 dataSource.optString("alert", ""),
                                 dataSource.optString("content", "")
                         }, mArguments);
                         setDeliveryFlags(2, 1);
                         break;
                    // Unknown or missing types become type 4 in "group_default" with priority -2
                    // unless given, and keep only the helper's arguments.
                    default:
                        Log.e(TAG, "Remote notification type is invalid, creating a non-deliverable default notification. The notification needs to be modified before use!");
                        mType = 4;
                        mPriority = dataSource.optInt("notificationPriority", -2);
                        mVisibility = dataSource.optInt("notificationVisibility", 1);
                        mGroupID = "group_default";

                        //No default arguments here

                        setDeliveryFlags(0, 1);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "Failed to parse the notification data...");
                Crashlytics.log("Failed to parse the notification data...");
                throw e;
            }
        }
        return this;
    }

    /**
     * Built lazily from this model. If the current type is rejected, the type is overwritten with
     * 1 for good and the build is tried again.
     */
    @Override
    public NotificationConfiguration getConfiguration() {
        if(mConfiguration == null){
            try {
                mConfiguration = new AldetoNotificationConfiguration(this);
            } catch (InvalidNotificationTypeException e) {
                e.printStackTrace();
                Log.e(TAG, "Something went wrong and the notification does not have a valid type. Setting the type to default and trying again...");
                Crashlytics.log("The notification does not have a valid type. Setting the type to default and trying again...");
                Crashlytics.logException(e);
                // Type 1 must be accepted by AldetoNotificationConfiguration. If it is not, this
                // recursive call never terminates.
                mType = 1;
                mConfiguration = getConfiguration();
            }
        }
        return mConfiguration;
    }

    @Override
    public AldetoNotificationDataProvider getDatabaseWriter(Context context) {
        if(this.mDatabaseWriter == null){
            this.mDatabaseWriter = new AldetoNotificationDataProvider(context);
        }
        return this.mDatabaseWriter;
    }

    @Override
    public NotificationCallback getCallback(Context context) {
        if(mCallback == null){
            mCallback = new AldetoNotificationCallback(context, this);
        }
        return mCallback;
    }



    public String[] getArguments(){
        return mArguments;
    }

    public String getRelationID(){
        return mRelationID;
    }

    @Override
    public boolean isEmpty() {
        return (super.isEmpty() || mArguments == null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(this.mArguments);
        dest.writeString(this.mRelationID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString()
    {
        // Arguments are joined with "|" and an empty relation ID prints as "null".
        return super.toString()
                + "\nAldetoNotificationModel { "
                + "arguments = '" + (( mArguments == null ) ? "null" : AldetoNotificationHelper.convertToString(mArguments, "|")) + '\''
                + ", relation ID = '" + (( TextUtils.isEmpty(this.mRelationID) ) ? "null" : this.mRelationID) + '\''
                + " }";
    }

    /**
     * Needed by the Android Parcelable contract; it rebuilds models through the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AldetoNotificationModel createFromParcel(Parcel in) {
            return new AldetoNotificationModel(in);
        }

        @Override
        public AldetoNotificationModel[] newArray(int size) {
            return new AldetoNotificationModel[size];
        }
    };
}

package lt.aldeto.libraries.notificationcontroller.data.configurations;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

public interface NotificationConfiguration {

	/**
	 *	Access the integer resource ID for the Drawable object, that will be used as a Small Notification
	 *	Icon.
	 *
	 *  @return Integer for the notification small icon
	 */
	int getSmallIcon();

	/**
	 *	Access the Intent object that can be bundled with a PendingIntent, should be called to open the
	 *	Activity from the Notification.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The Intent object, that can be set to be launched from the Notification/PendingIntent, <br>
	 *		  when it's clicked.
	 */
	Intent getOpenIntent(@NonNull Context mContext);

	/**
	 *	Acquire the title, if there is one, for the Notification.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The String with the Notification title
	 */
	@NonNull
	String getTitle(@NonNull Context mContext);


	/**
	 *	Acquire the content, if there is one, for the Notification.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The CharSequence with the Notification contents
	 */
	CharSequence getContent(@NonNull Context mContext);

	/**
	 *	Acquire proper ticker, that is intended to be shown to the User, when the Notification arrives
	 *	on a system bar.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The String ticker
	 */
	@NonNull
	String getTicker(@NonNull Context mContext);

	/**
	 *	Acquire the message content for the Notification.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The String message
	 */
	@NonNull
	String getMessage(@NonNull Context mContext);

	/**
	 *	Access the additional style that is applied to the Notification, if there is one.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The NotificationCompat.Style object for the Notification, or null
	 */
	@Nullable
	NotificationCompat.Style getAdditionalNotificationStyle(@NonNull Context mContext);

	/**
	 *	Return the appropriate Bitmap object for the Large Icon of the Notifications.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The Bitmap object to be used as a large icon for the Notification
	 */
	Bitmap getLargeIcon(@NonNull Context mContext);

	/**
	 *	Access the Bitmap object that will be used as a Large Icon of the Notification, when it is either
	 *	set as shown at the top of the Notifications List, or is contained inside of the System bar.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The Bitmap object to be used as a large icon for the Notification Channel Group
	 */
	@Nullable
	Bitmap getLargeIconForGroup(@NonNull Context mContext);

	/**
	 *	Access the ID of the Summary Notification, that contains all of it's children, so that this ID would <br>
	 *	be given to them.
	 *
	 *  @return The integer value of the ID
	 */
	int obtainSummaryNotificationID();

	/**
	 *	Access the String name of the notification category.
	 *
	 *  @return The String category name
	 */
	String getCategory();

	/**
	 *	Return the integer resource of the Sound, that is to be played on the Notification (sending to
	 *	the system bar)
	 *
	 *  @return The int resource value
	 */
	int getSoundResource();

	/**
	 *	Access the accent color to be used as a background of the icon, that will be housed within the
	 *	Notification, on the System bar, and on an OS-level, in the Notification Manager.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The Integer resource of the Color to be used with the icon, within the Notification (System bar)
	 */
	int getAccentColor(@NonNull Context mContext);

	/**
	 *	Access the priority color for the Notification, that signifies it's level of importance on the
	 *	Notification manager (system OS). This color is used within an Activity, that houses the list
	 *	of all of the available Notifications, or the Spam-events.
	 *
	 *	@param mContext Interface to global information about an application environment
	 *  @return The Integer resource of the Color to be used for the Notification's importance level
	 */
	int getPriorityColor(@NonNull Context mContext);

	/**
	 *	Retrieve the title for the generated summary (parent) notification for a group of notifications.
	 *
	 *	@param mContext An instance of the {@link Context}, used for getting application resources
	 *
	 *	@return The title (a String) of the summary notification
	 */
	String getSummaryTitle(@NonNull Context mContext);

	/**
	 *	Retrieve the content for the generated summary (parent) notification for a group of notifications.
	 *
	 *	@param mContext An instance of the {@link Context}, used for getting application resources
	 *
	 *	@return The content (a String) of the summary notification
	 */
	String getSummaryContent(@NonNull Context mContext);

	/**
	 *	Retrieve the text for the generated summary (parent) notification for a group of notifications.
	 *
	 *	@param mContext An instance of the {@link Context}, used for getting application resources
	 *
	 *	@return The text (a String) of the summary notification
	 */
	String getSummaryText(@NonNull Context mContext);

	/**
	 * 	Access the Intent object that can be bundled with a PendingIntent, should be called to open the
	 * 	Activity from the Summary (Stacked) Notification only.
	 *
	 * 	@param mContext An instance of the {@link Context}, used for getting application resources
	 *
	 *  @return The Intent object, that can be set to be launched from the separate/summary Notification/PendingIntent, <br>
	 *		  when it's clicked.
	 */
	Intent getSummaryNotificationOpenIntent(@NonNull Context mContext);

}

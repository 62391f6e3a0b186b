package lt.aldeto.libraries.notificationcontroller.data.providers;

import android.content.Context;

import java.util.List;

import lt.aldeto.libraries.notificationcontroller.data.models.BaseNotificationModel;

/**
 * A base implementation for a custom NotificationDataProvider class, that the NotificationController uses to retrieve
 * the list of notifications to show as system notifications.
 */
public abstract class BaseNotificationDataProvider<N extends BaseNotificationModel> {

    /**
     * Context kept for subclasses, which need it to reach their data store or resources. It is set
     * once by the constructor and never replaced here.
     */
    protected Context mContext;

    /**
     * Every subclass must pass a Context up through this constructor. It is stored as given.
     */
    public BaseNotificationDataProvider(Context context) {
        this.mContext = context;
    }

    /**
     * Retrieve a list of notifications that represent what should be in the notification panel.
     *
     * @return list of notifications.
     */
    public abstract List<N> getActiveNotifications();

    /**
     * Retrieve a list of notifications that are linked to a specific group.
     *
     * @param groupKey key for the group that is queried.
     *
     * @return list of notifications that are assigned to the passed in group.
     */
    public abstract List<N> getActiveNotificationsInGroup(String groupKey);

    /**
     * Get the amount of active notifications that live in the system notification panel.
     *
     * @return the amount of notifications that are active in the system.
     */
    public abstract int getActiveNotificationCount();

    /**
     * Retrieve the amount of notifications that are assigned to a group.
     *
     * @param groupKey the key of the group to get the amount of notifications for.
     *
     * @return the amount of notifications that belong to the specified group.
     */
    public abstract int getActiveNotificationInGroupCount(String groupKey);

    /**
     * Insert a new notification into the data store.
     *
     * @param notification the notification object that needs to be inserted.
     *
     * @return the ID of the inserted notification.
     */
    public abstract int insertNotification(N notification);

    /**
     * Set a particular notification's state to "read".
     *
     * @param notificationId the ID of the notification.
     *
     * @return true for success, false for failure.
     */
    public abstract boolean setRead(int notificationId);

    /**
     * Set a particular notification's state to "active".
     *
     * @param notificationId the ID of the notification.
     *
     * @return true for success, false for failure.
     */
    public abstract boolean setActive(int notificationId);

    /**
     * Set a particular notification's state to "inactive".
     *
     * @param notificationId the ID of the notification.
     *
     * @return true for success, false for failure.
     */
    public abstract boolean setInactive(int notificationId);

}

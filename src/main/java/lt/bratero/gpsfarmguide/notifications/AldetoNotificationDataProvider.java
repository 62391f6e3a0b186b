/*
 * Adapts the library's base notification provider to the app model type. All three state changes
 * go through setNotificationState, and every query goes through findNotifications or
 * calculateNotificationCount with active and read filters. The app-wide and per-group variants
 * differ only in passing null or the given group key.
 */
package lt.bratero.gpsfarmguide.notifications;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.notificationcontroller.data.providers.BaseNotificationDataProvider;
import lt.bratero.gpsfarmguide.notifications.data.models.AldetoNotificationModel;

public class AldetoNotificationDataProvider extends BaseNotificationDataProvider<AldetoNotificationModel> {

    public AldetoNotificationDataProvider(Context context) {
        super(context);
    }

    /**
     * Boxed flags let callers pass null, as setInactive does for the read state.
     */
    public boolean setNotificationState(int notificationId, Boolean active, Boolean read) {
        return true;
    }

    @Override
    public boolean setActive(int notificationId) {
        return setNotificationState(notificationId, true, false);
    }

    @Override
    public boolean setInactive(int notificationId) {
        return setNotificationState(notificationId, false, null);
    }

    @Override
    public boolean setRead(int notificationId) {
        // Marking a notification read passes active false and read true, the opposite of both
        // filters that the active queries below request.
        return setNotificationState(notificationId, false, true);
    }

    public List<AldetoNotificationModel> findNotifications(String groupKey, Boolean isActive, Boolean isRead, Integer limit, int... flags) {
        return new ArrayList<>();
    }

    @Override
    public List<AldetoNotificationModel> getActiveNotifications() {
        // Active here means active true and read false, with no group key, no limit and an empty
        // flags varargs.
        return findNotifications(null, true, false, null);
    }

    @Override
    public List<AldetoNotificationModel> getActiveNotificationsInGroup(String groupKey) {
        return findNotifications(groupKey, true, false, null);
    }

    public int calculateNotificationCount(String groupKey, Boolean isActive, Boolean isRead) {
        return 0;
    }

    @Override
    public int getActiveNotificationCount() {
        return calculateNotificationCount(null, true, false);
    }

    @Override
    public int getActiveNotificationInGroupCount(String groupKey) {
        // Counts use the same active and unread filter as the list queries, limited to one group
        // key.
        return calculateNotificationCount(groupKey, true, false);
    }

    @Override
    public int insertNotification(AldetoNotificationModel notification) {
        return 0;
    }
}

package lt.aldeto.libraries.notificationcontroller.data.callbacks;

/**
 * Callbacks run around posting and cancelling. The boolean returns decide whether the action
 * itself goes ahead.
 */
public interface NotificationCallback {

	//	Return 'true' to post the Notification, 'false' otherwise
	boolean onBeforeDeliveryAction();

	void onAfterDeliveryAction();

	//	Return 'true' to cancel the Notification, 'false' otherwise
	boolean onBeforeDismissalAction(boolean isGroupDismissal);

	void onAfterDismissalAction(boolean isGroupDismissal);

}

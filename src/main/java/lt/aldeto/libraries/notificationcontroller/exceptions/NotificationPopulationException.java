package lt.aldeto.libraries.notificationcontroller.exceptions;

/**
 * Throw a NotificationPopulationException if the NotificationController could not populate a list of notifications.
 */
public class NotificationPopulationException extends Exception {

    /**
     * Fixed serialization version. Keep it unchanged so serialized instances stay compatible.
     */
    private static final long serialVersionUID = -8766351664959833693L;

    public NotificationPopulationException(String message) {
        super(message);
    }

}

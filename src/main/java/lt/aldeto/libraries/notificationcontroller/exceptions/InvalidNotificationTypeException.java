package lt.aldeto.libraries.notificationcontroller.exceptions;

/**
 * Throw this exception if a notification builder encounters a notification type that is not supported.
 */
public class InvalidNotificationTypeException extends Exception {

    /**
     * Fixed serialization version. Keep it unchanged so serialized instances stay compatible.
     */
    private static final long serialVersionUID = -7594869507321702464L;

    public InvalidNotificationTypeException(String message) {
        super(message);
    }

}

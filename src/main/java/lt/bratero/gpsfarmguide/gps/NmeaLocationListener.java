/*
 * Turns an external GPS connection status into a user-facing message, taken from the GPS library's
 * string resources through the given context.
 */
package lt.bratero.gpsfarmguide.gps;

import android.content.Context;

import lt.aldeto.libraries.externalgps.R;
import lt.aldeto.libraries.externalgps.transport.Status;

public class NmeaLocationListener {

    public static String getMessageFromStatus(Status status, Context ctx) {
        // A null status throws NullPointerException, since a switch on an enum reads its ordinal.
        switch (status) {
            case CONNECTING:
                return ctx.getString(R.string.external_gps_connecting);
            case CONNECTED:
                return ctx.getString(R.string.external_gps_connected);
            case CONNECTING_FAILED:
                return ctx.getString(R.string.external_gps_connection_failed);
            case DISCONNECTED:
                return ctx.getString(R.string.external_gps_disconnected);
            case IO_EXCEPTION:
                return ctx.getString(R.string.external_gps_io_exception);

            // Any status without its own case gets an empty string rather than a message.
            default:
                return "";
        }
    }

}

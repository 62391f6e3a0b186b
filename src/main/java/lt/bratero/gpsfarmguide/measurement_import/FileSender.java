/*
 * Reports true only when ConnectivityManager returns a non-null active network info.
 */
package lt.bratero.gpsfarmguide.measurement_import;

import android.content.Context;
import android.net.ConnectivityManager;

public class FileSender {

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }

}

/*
 * Treats the device as connected whenever ConnectivityManager reports any active network, without
 * testing that it reaches the internet.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class Methods {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		return cm.getActiveNetworkInfo() != null;
	}
}

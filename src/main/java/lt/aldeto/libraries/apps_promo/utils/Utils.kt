/*
 * Helpers for converting screen units and checking whether a package is installed on the device.
 */
package lt.aldeto.libraries.apps_promo.utils

import android.content.Context
import android.content.pm.PackageManager

object Utils {
    fun convertPixelsToDp(px: Float, context: Context): Float {
        // Divides by densityDpi/160, so at 320 dpi, 100 px gives 50 dp.
        return px / (context.resources.displayMetrics.densityDpi / 160f)
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager: PackageManager = context.packageManager
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that becomes false.
        val installed = try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return installed
    }
}

/*
 * Builds an ACTION_VIEW intent for the calling app's store listing, derived from the context's
 * package name.
 */
package lt.bratero.ratemeplease

import android.content.Context
import android.content.Intent
import lt.bratero.ratemeplease.utils.getGooglePlayUri
import lt.bratero.ratemeplease.utils.isPackageExists

object AppIntents {
    fun createGooglePlayIntent(context: Context): Intent {
        val packageName = context.packageName
        val googlePlayIntent = Intent(
            Intent.ACTION_VIEW,
            getGooglePlayUri(packageName)
        )
        // Only pin the intent to the store app when it is found, so the intent can still resolve
        // to another viewer otherwise.
        if (isPackageExists(context, Const.GOOGLE_PLAY_PACKAGE_NAME)) {
            googlePlayIntent.setPackage(Const.GOOGLE_PLAY_PACKAGE_NAME)
        }
        return googlePlayIntent
    }
}

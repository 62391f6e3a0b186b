/*
 * Holds the name, description, package name and icon that one promo row shows.
 */
package lt.aldeto.libraries.apps_promo.models

import android.graphics.drawable.Drawable

data class AppPromoModel(
    val appName: String,
    val appDescription: String,
    val appPackageName: String,
    val appIcon: Drawable
)

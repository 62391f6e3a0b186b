/*
 * Produces a context whose resources use a chosen locale, for an activity to use as its base
 * context. Newer Android versions get a new configuration context; older ones have the existing
 * resources' configuration changed in place.
 */
package lt.bratero.fieldnavigator.utils.system

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.Locale

object LocaleHelper {

    @RequiresApi(24)
    private fun updateResourcesLocale(context: Context, locale: Locale): Context? {
        // Copies the configuration, so the caller's context keeps its own locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLocaleLegacy(context: Context, locale: Locale?): Context? {
        val resources = context.resources
        val configuration = resources.configuration
        // Legacy path: changes the shared resources directly and returns the same context.
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    fun Activity.updateBaseContextLocale(context: Context, locale: Locale): Context? {
        // Also sets the JVM default locale, which Locale-dependent formatting reads.
        Locale.setDefault(locale)
        // The check is strictly greater than N, so API 24 itself takes the legacy branch.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            updateResourcesLocale(context, locale)
        } else {
            updateResourcesLocaleLegacy(context, locale)
        }
    }
}

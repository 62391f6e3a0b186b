/*
 * Application entry point that Hilt injects with the preference, database, remote-config and USB
 * managers; it then starts the Maps SDK with the legacy renderer, initialises Places with an API
 * key from string resources, and points Logger at a file.
 */
package lt.bratero.fieldnavigator

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.libraries.places.api.Places
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.Logger
import lt.bratero.fieldnavigator.core.peripherals.AppUsbManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.gpsfarmguide.database.DB

@HiltAndroidApp(Application::class)
class NavigatorApp: Hilt_NavigatorApp(), OnMapsSdkInitializedCallback {

    @Inject lateinit var preferenceManager: PreferencesManager
    @Deprecated("only for migration from 1.x to 2.x app versions")
    @Inject lateinit var db: DB
    @Inject lateinit var mFirebaseRemoteConfigManager: FirebaseRemoteConfigManager
    @Inject lateinit var appUsbManager: AppUsbManager

    /**
     * MultiDex.install runs here, before other code loads classes, so that classes in secondary
     * dex files can be found.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        // The generated Hilt base class injects fields in onCreate, so the @Inject fields are
        // usable only after this call.
        super.onCreate()

        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LEGACY, this)

        Places.initialize(this, getString(R.string.google_api_key))

        Logger.setFile(this)
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d("MapsDemo", "The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Log.d("MapsDemo", "The legacy version of the renderer is used.")
        }
    }

    companion object {
        /**
         * The cast applies to the receiver itself, not to its applicationContext, so calling this
         * on an Activity or Service context yields null.
         */
        val Context.preferenceManager get() = (this as? NavigatorApp)?.preferenceManager
    }
}

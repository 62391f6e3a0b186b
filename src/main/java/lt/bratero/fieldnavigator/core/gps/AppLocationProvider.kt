/*
 * Merges location fixes from the platform GPS provider, the fused provider and an external GPS
 * receiver into one stream, filters them, and posts the fixes that pass to map location sources.
 * activate picks one source: the external receiver when it is connected, otherwise the GPS
 * provider at a rate scaled by task level, otherwise fused updates. Every fix ends up in
 * onLocationChanged, which drops 0,0, spike-rejected and near-duplicate fixes, sets the bearing
 * and calls pushLocation. lastLocation, currentLevel and refreshRate are shared by all callbacks.
 * Availability and status callbacks re-run activate so the chosen source follows what is
 * reachable.
 */
package lt.bratero.fieldnavigator.core.gps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

import kotlin.math.abs

import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.ExternalGPSThread
import lt.aldeto.libraries.externalgps.GPSLocation
import lt.aldeto.libraries.externalgps.transport.Status
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.utils.TestCoordinates

/**
 * Holds the app's location sources and forwards location updates to them, with built-in spike suppression
 */
class AppLocationProvider(
    private val context: Context,
     val externalGPS: ExternalGPS,
     val preferencesManager: PreferencesManager
) : LocationCallback(), LocationListener, ExternalGPSThread.StatusListener, ExternalGPSThread.LocationUpdateListener {

    /**
     * STATUS_* values are what currentStatus reports. FORCED_UPDATE_TIME is 10,000 ms, the window
     * in which a fix under 0.5 m from the last pushed one is dropped.
     */
    companion object {
        const val EXTERNAL_GPS_PROVIDER = "external_gps_provider"
        const val STATUS_FREE = 1
        const val STATUS_MEASURING = 2
        const val STATUS_NAVIGATING = 3
        const val STATUS_INACTIVE = 0
        const val FORCED_UPDATE_TIME = 1000 * 10
    }

    /**
     * Wall-clock milliseconds of the last pushed fix, compared with FORCED_UPDATE_TIME.
     */
    private var lastLocationTime = 0L
    /**
     * Set by activate so the first fix after a resubscription skips the spike and duplicate
     * filters; cleared after any fix is pushed.
     */
    var nextCoordinateIsForced = false
    private var lastBearing = 0.0
    private var bearingChangeCounter = 0
    /**
     * Last pushed fix. It feeds the bearing, the duplicate check and the replay in
     * pushLastLocation, and is reset to null when the external receiver fails.
     */
    private var lastLocation: Location? = null
    private val fusedProvider: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    val manager = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    /**
     * External-GPS callbacks are posted here so they touch shared state on the main looper.
     */
    private var uiThreadRunner: Handler = Handler(Looper.getMainLooper())
    /**
     * Receives every pushed fix while mainLocationSourceEnabled is true; startNavigation turns it
     * off.
     */
    val mainLocationSource = AppCustomLocationSource()
    var mainLocationSourceEnabled = true
    /**
     * Updates per second, read from the settings; 1000 divided by it gives the interval in ms, so
     * the default of 2.0 gives 500 ms.
     */
    private var refreshRate = 2.0
    /**
     * The task level last passed to activate; callbacks that re-activate reuse it.
     */
    private var currentLevel = 1//1 free, 2, measuring, 3 navigating
    /**
     * Named extra sources; only entries whose active flag is true receive fixes.
     */
    val locationSources: MutableMap<String, AppCustomLocationSource> = mutableMapOf()
    private var status = STATUS_INACTIVE

    val currentStatus: Int
        get() = status

    /**
     * Judges each fix. A rejection is ignored while nextCoordinateIsForced is set.
     */
    var spikeDetector: LocationSpikeDetector = LocationSpikeDetector()
    var testCoordinates: TestCoordinates =
        TestCoordinates()


    val gpsConnectivityStateFlow = MutableStateFlow(true)
    /**
     * Main-looper handler on which signalClick posts and schedules the lost and restored
     * runnables.
     */
    var signalLostHandler: Handler
    var signalLostRunnable: Runnable
    var signalRestoredRunnable: Runnable

    /**
     * Registers for external receiver status and fixes, then observes the refresh-rate setting
     * forever. Each emitted rate replaces refreshRate and, if both location permissions are
     * granted, re-runs activate at currentLevel.
     */
    init {
        signalLostHandler = Handler(Looper.getMainLooper())
        signalLostRunnable = Runnable {
        }
        signalRestoredRunnable = Runnable {
        }
        externalGPS.statusListeners.add(this)
        externalGPS.locationListeners.add(this)
        preferencesManager.gpsSettings.data.map { it.generalSettings.refreshRate }.asLiveData()
            .observeForever {
                refreshRate = it.toDouble()
                if (ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activate(
                        currentLevel
                    )
                }
            }
    }

    /**
     * Remove both existing subscriptions before adding one, so a rate or source change never
     * leaves two running. A connected external receiver only gets the new sampling rate, and in
     * that case no last location is replayed.
     */
    private fun activate(taskIntensity: Int) {
        // A null location takes the else branch of signalClick, which restarts the 5 s signal-lost
        // timer.
        signalClick(null)
        Log.d("AppLocationProvider", "ACTIVATE GPS CALLED")
        currentLevel = taskIntensity
        manager.removeUpdates(this)
        fusedProvider.removeLocationUpdates(this)
        nextCoordinateIsForced = true
        if (isExternalConnected()) {
            externalGPS.setSamplingRate(refreshRate)
            return
        }
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Worked intervals at refreshRate 2.0: free 1000/(2/2) = 1000 ms, measuring 1000/1.6 =
            // 625 ms, navigating 1000/2 = 500 ms. Minimum distance 0 means updates are paced by
            // time alone.
            if (taskIntensity < 2) {//free
                manager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    (1000 / (refreshRate / 2)).toLong(),
                    0f, this
                )
            } else if (taskIntensity < 3) {//measuring
                manager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    (1000 / (refreshRate / 1.25)).toLong(),
                    0f, this
                )
            } else {
                manager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    (1000 / refreshRate).toLong(),
                    0f, this
                )
            }
            // Replays a fix at once. Because nextCoordinateIsForced is set, it passes the filters
            // even when it is the same object as lastLocation.
            pushLastLocation()
        } else {

            // Fused fallback ignores taskIntensity: 2.0 Hz gives a 500 ms interval at permissive
            // granularity.
            val builder = LocationRequest.Builder((1000.0 / refreshRate).toLong())
                .setGranularity(Granularity.GRANULARITY_PERMISSIVE)
            val request = builder
                .build()
            fusedProvider.requestLocationUpdates(
                request,
                this,
                Looper.getMainLooper()
            )
            pushLastLocation()
        }
    }

    /**
     * With no cached fix, asks the fused provider for its last known location; the callback runs
     * only if one exists.
     */
    private fun pushLastLocation() {
        if (lastLocation == null) {
            getLastLocation {
                onLocationChanged(it)
            }
        } else {
            onLocationChanged(lastLocation!!)
        }
    }

    /**
     * Posts straight to the main source, bypassing the filters and leaving lastLocation and
     * lastLocationTime untouched.
     */
    fun forceMainLocationUpdate() {
        if (lastLocation != null) {
            if (lastLocation != null) {
                if (mainLocationSourceEnabled) {
                    mainLocationSource.postCoordinates(lastLocation!!)
                }
            }
        } else {
            getLastLocation {
                if (mainLocationSourceEnabled) {
                    mainLocationSource.postCoordinates(it)
                }
            }
        }
    }


    /**
     * Maps LocationSource adapter. It keeps the last posted fix so a listener that activates later
     * gets it at once. deactivate clears only the active flag, and postCoordinates still forwards
     * to the stored listener.
     */
    class AppCustomLocationSource : LocationSource {
        private var locationListener: LocationSource.OnLocationChangedListener? =
            null

        var active = false
        var lastPostedLoc: Location? = null

        override fun activate(p0: LocationSource.OnLocationChangedListener) {
            this.active = true
            this.locationListener = p0
            lastPostedLoc?.let { p0.onLocationChanged(it) }
        }

        override fun deactivate() {
            this.active = false
        }

        fun postCoordinates(location: Location) {
            lastPostedLoc = location
            locationListener?.onLocationChanged(location)
        }

    }

    /**
     * Same as getLastLocationOrNull, but the callback is skipped when there is no location.
     */
    fun getLastLocation(unit: (Location) -> Unit) {
        getLastLocationOrNull {
            if (it != null) {
                unit(it)
            }
        }
    }

    /**
     * Needs both permissions. If either is missing, unit gets null synchronously; otherwise it is
     * called when the task completes, with null on failure or no cached fix.
     */
    fun getLastLocationOrNull(unit: (Location?) -> Unit) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val locationResult = fusedProvider.lastLocation
            locationResult.addOnCompleteListener { task: Task<Location> ->
                if (task.isSuccessful) {
                    if (task.result != null) {
                        val lastKnownLocation = task.result
                        unit(lastKnownLocation)
                    } else {
                        unit(null)
                    }
                } else {
                    unit(null)
                }
            }
        } else {
            unit(null)
        }
    }

    fun isExternalConnected(): Boolean {
        return externalGPS.externalGPSState == Status.CONNECTED
    }

    override fun onLocationChanged(location: Location) {

        // Runs before any filtering, so even rejected fixes keep the signal-lost timer from
        // firing.
        signalClick(location)
        // Coordinates at exactly 0,0 are discarded
        if (abs(location.latitude) < 0.000000001
            && abs(location.longitude) < 0.000000001
        ) {
            return
        }
        if (!spikeDetector.validateCoordinate(location) && !nextCoordinateIsForced) {
            return
        }
        // The bearing comes from the previous accepted fix and overrides any bearing the fix
        // carries. The fix's own bearing is used only when there is no previous fix or the
        // previous fix is this same fix.
        var bearing: Double? = if (lastLocation === location) null else lastLocation?.bearingTo(location)?.toDouble()
        if (bearing == null && location.hasBearing()) {
            bearing = location.bearing.toDouble()
        }
        if (bearing != null) {
            location.bearing = bearing.toFloat()
        }

        // Example: a fix 0.3 m from the last one arriving 4 s later is dropped; the same fix 12 s
        // later is pushed, and a forced fix is always pushed.
        if (lastLocation != null && lastLocation!!.distanceTo(location) < 0.5) {
            if (System.currentTimeMillis() - lastLocationTime < FORCED_UPDATE_TIME) {
                if(nextCoordinateIsForced) {
                    //do nothing
                }
                else {
                    return
                }
            }
        }
        pushLocation(location)
        nextCoordinateIsForced = false
        // lastLocation and its time change only after a push, so dropped fixes never become the
        // reference for bearing or distance.
        lastLocation = location
        lastLocationTime = System.currentTimeMillis()
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // Only the newest location of a batched result is used.
        val location = locationResult.lastLocation
        location?.let { onLocationChanged(it) }
    }

    /**
     * The receiver's dilution becomes accuracy. The quality and isExternalGPS extras are what
     * signalClick reads to detect a lost signal.
     */
    override fun onLocationUpdate(location: GPSLocation) {
        uiThreadRunner.post {
            val androidLocation = Location(EXTERNAL_GPS_PROVIDER)
            androidLocation.accuracy = location.dilution.toFloat()
            androidLocation.altitude = location.altitude.toDouble()
            androidLocation.latitude = location.lat.toDouble()
            androidLocation.longitude = location.lon.toDouble()
            androidLocation.speed = location.velocity.toFloat()
            androidLocation.time = location.time
            val extraSerializable = Bundle()
            extraSerializable.putInt("quality", location.quality)
            extraSerializable.putBoolean("isExternalGPS", true)
            androidLocation.extras = extraSerializable
            onLocationChanged(androidLocation)
        }

    }

    /**
     * With the GPS provider off and no external receiver, activate falls back to fused updates.
     * The external name arrives here from onStatusChanged(Status).
     */
    override fun onProviderDisabled(provider: String) {
        if (LocationManager.GPS_PROVIDER == provider && !isExternalConnected()) {
            activate(currentLevel)
        }
        if (EXTERNAL_GPS_PROVIDER == provider) {
            activate(currentLevel)
        }
    }

    /**
     * Re-activating lets activate choose the GPS provider again.
     */
    override fun onProviderEnabled(provider: String) {
        if (LocationManager.GPS_PROVIDER == provider && !isExternalConnected()) {
            activate(currentLevel)
        }
    }

    /**
     * Either unavailable status re-runs activate at the current level.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        if (LocationManager.GPS_PROVIDER == provider) {
            if (status == LocationProvider.OUT_OF_SERVICE || status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
                activate(currentLevel)
            }
        }
    }

    /**
     * On a failure status, lastLocation is cleared and activate switches to the platform or fused
     * source. On CONNECTED, activate only sets the receiver's sampling rate.
     */
    override fun onStatusChanged(status: Status) {
        if (status == Status.DISCONNECTED || status == Status.IO_EXCEPTION || status == Status.CONNECTING_FAILED) {
            uiThreadRunner.post {
                lastLocation = null;
                onProviderDisabled(EXTERNAL_GPS_PROVIDER)
            }
        }
        if (status == Status.CONNECTED) {
            uiThreadRunner.post {
                activate(currentLevel)
            }
        }
        Exception().printStackTrace()
        uiThreadRunner.post {
            Log.d("AppLocationProvider", "ACTIVATE GPS CALLED $status")
        }
    }

    /**
     * The main source is fed regardless of its active flag; named sources only when active.
     */
    fun pushLocation(location: Location) {
        if (mainLocationSourceEnabled) {
            mainLocationSource.postCoordinates(location)
        }
        for (key in locationSources.keys) {
            val source = locationSources.get(key)
            if (source?.active ?: false) {
                source?.postCoordinates(location)
            }
        }
    }

    @Deprecated("This shouldn't be used since this provider subscribes to rate change updates form datastore")
    fun setRefreshRate(refRate: Float) {
        // Applies the new rate by re-activating at currentLevel.
        refreshRate = refRate.toDouble()
        activate(currentLevel)
    }

    /**
     * An external fix with quality 0 posts the lost runnable at once. Any other call posts the
     * restored runnable and reschedules lost for 5000 ms, so it fires only after 5 s without
     * fixes.
     */
    fun signalClick(
        location: Location?
    ) {
        val quality = location?.extras?.getInt("quality", -1)
        val isExternalGPS = location?.extras?.getBoolean("isExternalGPS", false)
        if(isExternalGPS == true && quality != null && quality == 0){
            signalLostHandler.removeCallbacks(signalLostRunnable)
            signalLostHandler.post(signalLostRunnable)
        } else {
            signalLostHandler.removeCallbacks(signalLostRunnable)
            signalLostHandler.post(signalRestoredRunnable)
            signalLostHandler.postDelayed(signalLostRunnable, 5000)
        }
    }

    /**
     * Free, measuring and navigating map to activate levels 1, 2 and 3; navigating also stops
     * feeding the main source.
     */
    fun startFree() {
        status = STATUS_FREE
        mainLocationSourceEnabled = true
        activate(1)
    }

    fun startMeasuring() {
        status = STATUS_MEASURING
        mainLocationSourceEnabled = true
        activate(2)
    }

    fun startNavigation() {
        status = STATUS_NAVIGATING
        mainLocationSourceEnabled = false
        activate(3)
    }

}

/*
 * Picks a location source for the app and sends each fix to Google Maps location sources. activate
 * first drops any earlier platform and fused registrations. It then uses, in order of preference,
 * a connected external GPS receiver, the platform GPS provider, or the fused provider. Every fix,
 * whatever its origin, goes through onLocationChanged. That method passes it to mainLocationSource
 * when enabled and to each active entry in locationsources, then caches it in Data. Provider
 * failures, provider changes and external reconnects call activate again with the remembered mode
 * level.
 */
package lt.bratero.gpsfarmguide.gps

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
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

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.LocationSource

import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.ExternalGPSThread
import lt.aldeto.libraries.externalgps.GPSLocation
import lt.aldeto.libraries.externalgps.transport.Status
import lt.bratero.gpsfarmguide.Data

class AppLocationProvider( private val context: Application, private var refreshRate: Double) : LocationCallback(), LocationListener, ExternalGPSThread.StatusListener, ExternalGPSThread.LocationUpdateListener {
    private var status : Int = 0
    val locationsources = mutableListOf<AppCustomLocationSource>()
    private var mainLocationSourceEnabled: Boolean = true
    private var minRefreshDistance : Float = 1F
    /**
     * Mode level last passed to activate: 1 is free, 2 measuring and 3 navigation. Provider and
     * status callbacks reuse it, so a restart keeps the same update interval.
     */
    private var currentLevel = 1
    private val fusedProvider: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * This Handler is bound to the Looper of the thread that constructs this object. External GPS
     * callbacks are posted through it, so their work runs on that thread instead of the caller's.
     */
    private val uiThreadRunner = Handler()


    val mainLocationSource = AppCustomLocationSource()

    init {
        // Registering in init means the external receiver's status changes and fixes reach this
        // object from construction onward.
        ExternalGPS.instance.statusListeners.add(this)
        ExternalGPS.instance.locationListeners.add(this)
    }

    fun isExternalConnected() : Boolean{
        return ExternalGPS.instance.externalGPSState == Status.CONNECTED
    }

    @SuppressLint("MissingPermission")
    fun activate(state: Int){
        Log.d("AppLocationProvider", "ACTIVATE GPS CALLED")
        currentLevel = state
        // first clear all previous registrations to prevent multiple calls
        manager.removeUpdates(this)
        fusedProvider.removeLocationUpdates(this)
        // External gps first
        if (isExternalConnected()) {
            // With an external receiver connected, only its sampling rate is set. No platform or
            // fused updates are requested and no cached fix is replayed, so fixes arrive only
            // through onLocationUpdate.
            ExternalGPS.instance.setSamplingRate(refreshRate)
        } else
            // Legacy gps if exist then google play
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The interval in ms is 1000/(refreshRate/k), where k is 3 for level 1 and below,
                // 1.5 for level 2 and 1 otherwise. With refreshRate 1.0 that gives 3000 ms, 1500
                // ms and 1000 ms, each with a 0.5 m minimum distance.
                if (state < 2) {
                    manager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        (1000/(refreshRate/ (3))).toLong(),
                        0.5f,
                        this
                    )
                } else if (state < 3){
                    manager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        (1000/(refreshRate/ (1.5))).toLong(),
                        0.5f,
                        this
                    )
                } else {
                    manager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        (1000/refreshRate).toLong(),
                        0.5f,
                        this
                    )
                }
                // set last lat lng
                pushLastLocation()

            } else {

                // The fused fallback uses the full refresh rate at every level, so refreshRate 2.0
                // gives a 500 ms interval and fastest interval. Callbacks are delivered on the
                // main looper.
                val locationRequest = LocationRequest.create().apply {
                    interval = (1000 / refreshRate).toLong()
                    fastestInterval = (1000 / refreshRate).toLong()
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }

                fusedProvider.requestLocationUpdates(
                    locationRequest,
                    this,
                    Looper.getMainLooper()
                )

                pushLastLocation()
            }
    }

    /**
     * Replays the cached fix from Data through onLocationChanged, so listeners get a position
     * right after activation. When nothing is cached it asks the fused provider asynchronously,
     * which may never call back.
     */
    private fun pushLastLocation(){
        if (Data.getInstance().lastLocation == null){
            getLastLocation { location: Location ->
                onLocationChanged(location)
            }
        } else {
            onLocationChanged(Data.getInstance().lastLocation!!)
        }
    }

    override fun onLocationResult(locationResult: LocationResult?) {
        super.onLocationResult(locationResult)
        // Only the newest fix of a batch is forwarded; a null result or a result without a fix is
        // ignored.
        if (locationResult?.lastLocation != null)
            onLocationChanged(locationResult.lastLocation!!)
    }

    /**
     * Navigation stops feeding mainLocationSource, so fixes reach only the active entries in
     * locationsources. It also uses level 3, the shortest platform GPS interval.
     */
    fun startNavigation(){
        status = 3
        mainLocationSourceEnabled = false
        activate(3)
    }

    /**
     * Measuring and free modes feed mainLocationSource again and differ only in the level passed
     * to activate.
     */
    fun startMeasuring(){
        status = 2
        mainLocationSourceEnabled = true
        activate(2)
    }

    fun startFree(){
        status = 1
        mainLocationSourceEnabled = true
        activate(1)
    }

    fun getLastLocation(unit: (Location) -> Unit) {
        // Both fine and coarse permission must be granted. Otherwise nothing is requested and unit
        // is never called, as also happens when the task fails or returns no location.
        if ( ContextCompat.checkSelfPermission( context, Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED &&  ContextCompat.checkSelfPermission( context, Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {
            fusedProvider.lastLocation.addOnCompleteListener {
                if (it.isSuccessful && it.result != null) {
                    unit(it.result!!)
                }
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        // A fix with both latitude and longitude within 1e-9 of zero is dropped before any
        // listener or the cache sees it. So a 0,0 reading never replaces the last location.
        if (Math.abs(location.latitude) < 0.000000001 && Math.abs(location.longitude) < 0.000000001){
            return
        }
            if (mainLocationSourceEnabled) {
                mainLocationSource.locationListener?.onLocationChanged(location)
            }

            // Sources deactivated by the map keep their listener but are skipped because their
            // active flag is false.
            for (listener in locationsources) {
                if (listener.active) listener.locationListener?.onLocationChanged(location)
            }
            // The fix is cached after dispatch, and pushLastLocation replays this value on the
            // next activation.
            Data.getInstance().lastLocation = location
    }

    @SuppressLint("MissingPermission")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // Only the platform GPS provider reporting out of service or temporarily unavailable
        // triggers re-registration at the current level.
        if (LocationManager.GPS_PROVIDER == provider){
            if (status == LocationProvider.OUT_OF_SERVICE || status ==  LocationProvider.TEMPORARILY_UNAVAILABLE){
                activate(currentLevel)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onProviderEnabled(provider: String) {
        if (LocationManager.GPS_PROVIDER == provider) {
            // Re-running activate when GPS comes back switches from the fused fallback to platform
            // GPS, unless an external receiver is in use.
            if (!isExternalConnected()) activate(currentLevel)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onProviderDisabled(provider: String) {
        if (LocationManager.GPS_PROVIDER == provider){
            if (!isExternalConnected())
                activate(currentLevel)
        }
        // This provider name is sent only from the external status handler below. A lost receiver
        // makes activate fall back to platform GPS or the fused provider.
        if ("external_gps_provider" == provider)
            activate(currentLevel)
    }

    @SuppressLint("MissingPermission")
    override fun onStatusChanged(status: Status) {
        // Each reaction is posted, so activate runs on the handler's thread. A disconnect or I/O
        // error goes through onProviderDisabled, and a new connection re-activates so the sampling
        // rate is applied.
        if (status == Status.DISCONNECTED || status == Status.IO_EXCEPTION) {
            uiThreadRunner.post {
                onProviderDisabled("external_gps_provider")
            }
        }

        if (status == Status.CONNECTED) {
            uiThreadRunner.post {
                activate(currentLevel)
            }
        }

        (Exception()).printStackTrace()
        uiThreadRunner.post {
            Log.d("AppLocationProvider", "ACTIVATE GPS CALLED " + status)
        }
    }

    override fun onLocationUpdate(location: GPSLocation) {
        // The external fix is copied into a platform Location named external_gps_provider.
        // Dilution is stored as accuracy and the receiver's quality value goes into extras under
        // "quality". The fix then follows the same path as any other.
        uiThreadRunner.post {
            val pos = Location("external_gps_provider")
            pos.accuracy = location.dilution
            pos.altitude = location.altitude.toDouble()
            pos.latitude = location.lat.toDouble()
            pos.longitude = location.lon.toDouble()
            pos.speed = location.velocity
            pos.time = location.time.toLong()

            val bundle = Bundle()
            bundle.putInt("quality", location.quality)
            pos.extras = bundle

            onLocationChanged(pos)
        }

    }

    /**
     * Stores the new rate and re-runs activate at the current level, so the new intervals take
     * effect at once.
     */
    @SuppressLint("MissingPermission")
    fun setRefreshRate(rate : Float) {
        refreshRate = rate.toDouble()
        activate(currentLevel)
    }

    companion object

    /**
     * Map location source: activate stores the map's listener and sets active, while deactivate
     * only clears active. The flag is checked for entries in locationsources but not for
     * mainLocationSource.
     */
    class AppCustomLocationSource : LocationSource{
        override fun deactivate() { active = false }

        var active = false
        var locationListener: LocationSource.OnLocationChangedListener? = null
            private set

        override fun activate(locationListener: LocationSource.OnLocationChangedListener?) {
            active = true
            this.locationListener = locationListener
        }
    }
}

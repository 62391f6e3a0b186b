/*
 * Shows the live state of a GPS source on a settings screen, fed either by an Android Location or
 * by an ExternalGPS receiver. onCreateView builds the shared layout and swaps in the subclass's
 * top view. onViewCreated binds every view, calls applyGPSType, then attaches renderer listeners
 * that write the speed and accuracy text. Location updates from either source share one 300 ms
 * throttle. Status changes clear the fields and label the connected receiver. The callbacks write
 * to lateinit views, so they depend on onViewCreated having run.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.ExternalGPSThread
import lt.aldeto.libraries.externalgps.GPSLocation
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.externalgps.transport.bluetooth.ClassicBluetoothDevice
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceConnection
import lt.aldeto.libraries.unitslibrary.UnitPerUnitVariable
import lt.aldeto.libraries.unitslibrary.UnitPerUnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.gps.NmeaLocationListener

abstract class AbsSettingsGPSFragment: Fragment(), ExternalGPSThread.StatusListener, ExternalGPSThread.LocationUpdateListener {
    /**
     * Formats as hours:minutes:seconds:milliseconds. Both update paths use it for the last-fix
     * time.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault())

    /**
     * Returns true only when both coarse and fine location are granted. requireContext throws if
     * the fragment is not attached.
     */
    fun checkLocationPermission():Boolean{
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Bound in onViewCreated. Reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var speed: TextView
    lateinit var latlon: TextView
    lateinit var hdop: TextView
    lateinit var status: TextView
    lateinit var satellites: TextView
    lateinit var lastFix: TextView
    lateinit var last_connected: TextView
    lateinit var accuracy: TextView
    lateinit var quality: TextView


    /**
     * Row containers bound before applyGPSType runs, so an implementation of that method can use
     * them.
     */
    lateinit var hdopLayout: View
    lateinit var latlonLayout: View
    lateinit var speedLayout: View
    lateinit var statusLayout: View
    lateinit var satellitesLayout: View
    lateinit var lastFixLayout: View
    lateinit var last_connectedLayout: View
    lateinit var accuracyLayout: View
    lateinit var qualityLayout: View

    abstract val externalGPS: ExternalGPS
    /**
     * Epoch millis of the last accepted update from either path. Starting at 0 lets the first
     * update through.
     */
    private var lastUpdate: Long = 0L
    /**
     * Called once, at the end of view binding and before the renderer listeners are attached.
     */
    abstract fun applyGPSType()
    /**
     * Layout resource inflated into topViewContainer in onCreateView.
     */
    abstract val topViewLayout: Int
    /**
     * Speed text is written only by this renderer's listener, so the update paths set its value,
     * not speed.text.
     */
    abstract val speedRenderer: UnitPerUnitVariableRenderer
    abstract val accuracyRenderer: UnitVariableRenderer

    /**
     * Handles the device's own location. Updates within 300 ms of the previous accepted one are
     * dropped: accepted at t=1000, then t=1200 is skipped, then t=1301 is accepted. Speed is in
     * m/s with pattern "#", and accuracy is in metres with "#.##". Fields this source lacks show
     * "N/A". The fix time is the current clock, not the location's own time, and the receiver row
     * shows the phone's brand and model.
     */
    fun onLocationUpdate(location: Location) {
        if (System.currentTimeMillis() - lastUpdate > 300) {
            speedRenderer.value =
                UnitPerUnitVariable(location.speed.toDouble(), units.METER, units.SECONDS, "#")
            accuracyRenderer.value = UnitVariable(location.accuracy.toDouble(), units.METER, "#.##")
            status.text = "N/A"
            hdop.text = "N/A"
            latlon.text = "${location.latitude} / ${location.longitude}"
            satellites.text = "N/A"
            lastUpdate = System.currentTimeMillis()
            lastFix.text = dateFormat.format(Date(lastUpdate))
            Log.i("setting text", "${location}" )
            last_connected.text = "${Build.BRAND} ${Build.MODEL}"
            // Extras may be null or lack "quality". Either case yields -1, which is passed on as
            // null and shows "-".
            var posFixQuality = location.extras?.getInt("quality", -1) ?: -1
            if (posFixQuality < 0){
                onQualityChanged(null)
            }else{
                onQualityChanged(posFixQuality)
            }

        }
    }

    /**
     * External receiver path with the same 300 ms throttle. The fix time comes from the receiver's
     * own timestamp via parseDate. Accuracy and status are left untouched here.
     */
    override fun onLocationUpdate(location: GPSLocation) {
        if (System.currentTimeMillis() - lastUpdate > 300) {
            speedRenderer.value =
                UnitPerUnitVariable(location.velocity.toDouble(), units.METER, units.SECONDS)
            hdop.text = location.dilution.toString()
            latlon.text = "${location.lat} / ${location.lon}"
            satellites.text = "${location.sattelites}"
            lastUpdate = System.currentTimeMillis()
            lastFix.text = parseDate(location.time)
            onQualityChanged(location.quality)
            Log.i("setting text", "$location ${lastFix.editableText?.toString()})" )
        }
    }

    /**
     * Maps a fix-quality number to a label, and null shows "-". A number not listed here, such as
     * 3 or 10, leaves the previous text in place.
     */
    fun onQualityChanged(qualityInt: Int?) {
        if (qualityInt == null){
            quality.text = "-"
            return
        }
        if (qualityInt == 0){
            quality.text = "Fix not valid"
        }else if (qualityInt == 1){
            quality.text = "GPS fix"
        }else if (qualityInt == 2){
            quality.text = "DGPS fix"
        }else if (qualityInt == 4){
            quality.text = "RTK fixed"
        }else if (qualityInt == 5){
            quality.text = "RTK float"
        }else if (qualityInt == 6){
            quality.text = "Dead reckoning"
        }else if (qualityInt == 7){
            quality.text = "Manual input"
        }else if (qualityInt == 8){
            quality.text = "Simulator mode"
        }else if (qualityInt == 9){
            quality.text = "WAAS"
        }
    }

    abstract val units:Units
    /**
     * On CONNECTED it clears every field, then labels the receiver "USB" or with the Bluetooth
     * name. It then sets the status text for every state. It clears the fields again on a failed
     * connection or a disconnect. Any exception, including one from views not yet bound, is
     * printed and swallowed.
     */
    override fun onStatusChanged(state: Status) {
        try {
            if (state == Status.CONNECTED){
                hdop.text = "-"
                latlon.text = "-/-"
                speed.text = "-"
                satellites.text = "-"
                last_connected.text = "-"
                lastFix.text = "-"
                onQualityChanged(null)

                if (externalGPS.gpsThread?.deviceConnection is USBDeviceConnection){
                    last_connected.text = "USB"
                }

                // On Android 12 and later the Bluetooth device name is read only with
                // BLUETOOTH_CONNECT granted; without it the receiver stays "-".
                externalGPS.gpsThread?.let { gpsThread ->
                    if (gpsThread.deviceConnection is ClassicBluetoothDevice && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED)
                    ) {
                        // A null Bluetooth name is shown as "Unknown".
                        val name: String =
                            (gpsThread.deviceConnection as ClassicBluetoothDevice).connectedDevice.name ?: "Unknown"
                        last_connected.text = name
                    }
                }
            }

            // Runs for every state, after the CONNECTED block has set the receiver label.
            status.text = NmeaLocationListener.getMessageFromStatus(state, context)

            if (state == Status.CONNECTING_FAILED || state == Status.DISCONNECTED){
                hdop.text = "-"
                latlon.text = "-/-"
                speed.text = "-"
                satellites.text = "-"
                last_connected.text = "-"
                lastFix.text = "-"
                onQualityChanged(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The shared receiver layout is inflated once. Its topViewContainer is emptied and given the
     * subclass's topViewLayout, so each subclass supplies its own header.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(R.layout.fragment_gps_receiver, container, false)
        // The cast throws if topViewContainer is not a LinearLayoutCompat.
        val topLayoutContainer = view.findViewById<View>(R.id.topViewContainer) as LinearLayoutCompat
        topLayoutContainer.removeAllViews()
        topLayoutContainer.addView(layoutInflater.inflate(topViewLayout, topLayoutContainer, false))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hdop = view.findViewById(R.id.hdop)
        latlon = view.findViewById(R.id.latlon)
        speed = view.findViewById(R.id.speed)
        status = view.findViewById(R.id.status)
        last_connected = view.findViewById(R.id.last_connected)
        satellites = view.findViewById(R.id.satellites)
        lastFix = view.findViewById(R.id.lastFix)
        accuracy = view.findViewById(R.id.accuracy)
        quality = view.findViewById(R.id.quality)

        hdopLayout = view.findViewById(R.id.hdopLayout)
        latlonLayout = view.findViewById(R.id.latlonLayout)
        speedLayout = view.findViewById(R.id.speedLayout)
        statusLayout = view.findViewById(R.id.statusLayout)
        // The property names differ from the ids here: the receiver row uses receiverLayout, and
        // lastFixLayout uses timeLayout.
        last_connectedLayout = view.findViewById(R.id.receiverLayout)
        satellitesLayout = view.findViewById(R.id.satellitesLayout)
        lastFixLayout = view.findViewById(R.id.timeLayout)
        accuracyLayout = view.findViewById(R.id.accuracyLayout)
        qualityLayout = view.findViewById(R.id.qualityLayout)

        // Runs only after all text and layout views are bound.
        applyGPSType()

        speedRenderer.valueChangedListener = { variable ->
            speed.text = "${variable.roundedValue} ${variable.compositeUnitName}"
        }

        // Accuracy text is likewise written only when this renderer reports a new value.
        accuracyRenderer.valueChangedListener = { variable ->
            accuracy.text = "${variable.roundedValue} ${variable.unitString}"
        }
    }

    /**
     * Formats epoch millis as a time of day in the default zone. The Calendar round trip keeps the
     * same millis. With a UTC zone, 45296789 gives 12:34:56:789.
     */
    fun parseDate(timeStringFloat: Long): String {
        val cal = Calendar.getInstance()

        cal.time = Date(timeStringFloat)
        return dateFormat.format(Date(cal.timeInMillis))
    }
}

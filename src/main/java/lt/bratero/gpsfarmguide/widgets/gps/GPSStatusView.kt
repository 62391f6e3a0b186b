/*
 * Shows live readings from a GPS receiver in an inflated layout of labelled rows, and picks which
 * rows are visible through a numeric mode. Readings come in two ways: the external GPS thread
 * calls the listener methods with GPSLocation fixes and connection Status changes, and callers
 * pass platform Location objects to the other onLocationUpdate. Each callback posts its work to
 * the UI thread. Both location paths share lastUpdate, so together they repaint at most about once
 * every 300 ms. Status changes clear or fill the receiver and reading fields as a connection
 * starts or ends.
 */
package lt.bratero.gpsfarmguide.widgets.gps

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.location.Location
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.ExternalGPSThread
import lt.aldeto.libraries.externalgps.GPSLocation
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.externalgps.transport.bluetooth.ClassicBluetoothDevice
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceConnection
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.gps.NmeaLocationListener
import lt.bratero.gpsfarmguide.utils.Preferences
import lt.bratero.gpsfarmguide.utils.units.UnitPerUnitVariable
import lt.bratero.gpsfarmguide.utils.units.UnitVariable
import lt.bratero.gpsfarmguide.utils.units.Units

class GPSStatusView(context: Context, attrs: AttributeSet): FrameLayout(context, attrs),
    ExternalGPSThread.StatusListener,
    ExternalGPSThread.LocationUpdateListener {

    /**
     * Every view reference is nullable and used through ?., so a layout without one of these ids
     * skips that row.
     */
    private var hdop: TextView? = null
    private var latlon: TextView? = null
    private var speed: TextView? = null
    private var status: TextView? = null
    private var last_connected: TextView? = null
    private var satellites: TextView? = null
    private var lastFix: TextView? = null
    private var accuracy: TextView? = null
    private var quality: TextView? = null
    /**
     * Only stored; setMode reads its argument, not this field.
     */
    private var mode = 1
    /**
     * Wall-clock time of the last repaint, shared by both onLocationUpdate overloads as their
     * throttle.
     */
    private var lastUpdate: Long = 0

    private var hdopLayout: View? = null
    private var latlonLayout: View? = null
    private var speedLayout: View? = null
    private var statusLayout: View? = null
    private var last_connectedLayout: View? = null
    private var satellitesLayout: View? = null
    private var lastFixLayout: View? = null
    private var accuracyLayout: View? = null
    private var qualityLayout: View? = null

    init {
        initialize(context)
    }

    /**
     * The inflated tree is attached by hand after removeAllViews, so a second call replaces the
     * content and rebinds every field. The layouts then return to their XML visibility, so setMode
     * has to be applied again.
     */
    fun initialize(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.gps_status_view, this, false)
        this.removeAllViews()
        this.addView(view)
        view.apply {
           hdop = findViewById(R.id.hdop)
           latlon = findViewById(R.id.latlon)
           speed = findViewById(R.id.speed)
           status = findViewById(R.id.status)
           last_connected = findViewById(R.id.last_connected)
           satellites = findViewById(R.id.satellites)
           lastFix = findViewById(R.id.lastFix)
           accuracy = findViewById(R.id.accuracy)
           quality = findViewById(R.id.quality)

           hdopLayout = findViewById(R.id.hdopLayout)
           latlonLayout = findViewById(R.id.latlonLayout)
           speedLayout = findViewById(R.id.speedLayout)
           statusLayout = findViewById(R.id.statusLayout)
           // The receiver row uses the id receiverLayout, and the time row below uses timeLayout,
           // so the field names and ids differ.
           last_connectedLayout = findViewById(R.id.receiverLayout)
           satellitesLayout = findViewById(R.id.satellitesLayout)
           lastFixLayout = findViewById(R.id.timeLayout)
           accuracyLayout = findViewById(R.id.accuracyLayout)
           qualityLayout = findViewById(R.id.qualityLayout)
        }
    }

    /**
     * Modes 1, 2 and 3 each set all nine rows. Any other value is stored but leaves visibility
     * unchanged. Mode 1 hides HDOP, status, satellites and quality. Mode 2 shows those and hides
     * receiver and accuracy. Mode 3 shows everything except accuracy.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        when(mode) {
            1 -> {
                hdopLayout?.visibility = View.GONE
                latlonLayout?.visibility = View.VISIBLE
                speedLayout?.visibility = View.VISIBLE
                statusLayout?.visibility = View.GONE
                last_connectedLayout?.visibility = View.VISIBLE
                satellitesLayout?.visibility = View.GONE
                lastFixLayout?.visibility = View.VISIBLE
                accuracyLayout?.visibility = View.VISIBLE
                qualityLayout?.visibility = View.GONE
            }
            2 -> {
                hdopLayout?.visibility = View.VISIBLE
                latlonLayout?.visibility = View.VISIBLE
                speedLayout?.visibility = View.VISIBLE
                statusLayout?.visibility = View.VISIBLE
                last_connectedLayout?.visibility = View.GONE
                satellitesLayout?.visibility = View.VISIBLE
                lastFixLayout?.visibility = View.VISIBLE
                accuracyLayout?.visibility = View.GONE
                qualityLayout?.visibility = View.VISIBLE
            }
            3 -> {
                hdopLayout?.visibility = View.VISIBLE
                latlonLayout?.visibility = View.VISIBLE
                speedLayout?.visibility = View.VISIBLE
                statusLayout?.visibility = View.VISIBLE
                last_connectedLayout?.visibility = View.VISIBLE
                satellitesLayout?.visibility = View.VISIBLE
                lastFixLayout?.visibility = View.VISIBLE
                accuracyLayout?.visibility = View.GONE
                qualityLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The throttle check runs inside the posted runnable, so it uses the time when the UI thread
     * runs it. A fix that arrives 200 ms after the last repaint is dropped, not delayed.
     */
    override fun onLocationUpdate(location: GPSLocation) {
        this.post {
            if (System.currentTimeMillis() - lastUpdate > 300) {
                // Velocity is wrapped as metres per second and converted to the speed unit in
                // preferences. For example, 5 m/s shown in km/h becomes 18 in that unit.
                val metersPerSecond = UnitPerUnitVariable(
                    location.velocity.toDouble(),
                    Units.getInstance(context).METER,
                    Units.getInstance(context).SECONDS
                )
                val speedPrefferedUnit = metersPerSecond.convertTo(Preferences.getPreferences().getSpeedUnit())
                hdop?.text = location.dilution.toString()
                latlon?.text = "${location.lat} / ${location.lon}"
                speed?.text = "${speedPrefferedUnit.roundedValue} ${speedPrefferedUnit.compositeUnitName}"
                satellites?.text = location.sattelites.toString()
                lastUpdate = System.currentTimeMillis()
                // location.time is formatted as epoch milliseconds in the device's default time
                // zone.
                lastFix?.text = dateFormat.format(Date(location.time))
                onQualityChanged(location.quality)
                Log.i("setting text", "$location ${lastFix?.editableText.toString()})")
            }
        }
    }

    /**
     * Declared after the init block, so it is still unset while initialize runs from the
     * constructor, and initialize must not use it.
     */
    private var dateFormat = SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault())

    /**
     * Maps a fix-quality code to a label, and null to "-". Any code without a branch here, such as
     * 3, leaves the previous text in place.
     */
    fun onQualityChanged(integer: Int?) {
        if(integer == null) {
            quality?.text = "-"
            return
        }
        when (integer) {
            0 -> quality?.text = "Fix not valid"
            1 -> quality?.text = "GPS fix"
            2 -> quality?.text = "DGPS fix"
            4 -> quality?.text = "RTK fixed"
            5 -> quality?.text = "RTK float"
            6 -> quality?.text = "Dead reckoning"
            7 -> quality?.text = "Manual input"
            8 -> quality?.text = "Simulator mode"
            9 -> quality?.text = "WAAS"
        }
    }

    /**
     * Turns a time-of-day float into the display format, and null into "-".
     */
    fun parseDate(time: Float?): String {
        if(time == null) {
            return "-"
        }

        // time is encoded as hhmmss.sss
        val value = time.toInt()
        // Integer division splits the digits. For 123456.5, value is 123456, hour 123456/10000 =
        // 12, minutes 3456/100 = 34, secs 56, and the fraction 0.5 gives 500 ms.
        val hour = value / 10000
        val minutes = (value % 10000) / 100
        val secs = (value % 100)
        val millis = ((time % 1) * 1000).toInt()

        // Only the time fields are set on a GMT calendar, so the date stays at today's GMT date.
        // dateFormat then prints the instant in the device's local zone, not in GMT.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minutes)
        calendar.set(Calendar.SECOND, secs)
        calendar.set(Calendar.MILLISECOND, millis)
        return dateFormat.format(Date(calendar.timeInMillis))
    }

    /**
     * The path for platform Location objects. It fills accuracy and device name, and uses "N/A"
     * for fields a Location does not carry.
     */
    fun onLocationUpdate(location: Location) {
        this.post {
            if(System.currentTimeMillis() - lastUpdate > 300) {
                val metersPerSecond = UnitPerUnitVariable(
                    location.speed.toDouble(),
                    Units.getInstance(context).METER,
                    Units.getInstance(context).SECONDS
                )
                val speedPrefferedUnit = metersPerSecond.convertTo(Preferences.getPreferences().getSpeedUnit())
                val accuracyVariable = UnitVariable(
                    location.accuracy.toDouble(),
                    Units.getInstance(context).METER
                )
                // Accuracy goes from metres to the accuracy unit in preferences and is printed
                // with unit.name, not with the composite name that speed uses.
                val accuracyPrefferedUnit = accuracyVariable.convertTo(Preferences.getPreferences().getAccuracyUnit())

                status?.text = "N/A"
                hdop?.text = "N/A"
                latlon?.text = "${location.latitude} / ${location.longitude}"
                speed?.text = "${speedPrefferedUnit.roundedValue} ${speedPrefferedUnit.compositeUnitName}"
                satellites?.text = "N/A"
                lastUpdate = System.currentTimeMillis()
                // Shows the time of this repaint, not the fix time from the Location.
                lastFix?.text = dateFormat.format(Date(lastUpdate))
                accuracy?.text = "${accuracyPrefferedUnit.roundedValue} ${accuracyPrefferedUnit.unit.name}"
                Log.i("setting text", location.toString())
                last_connected?.text = "${Build.BRAND} ${Build.MODEL}"
                // A missing extras bundle gives null, and a missing key gives -1. Either case
                // makes the quality row show "-".
                val qc = location.extras?.getInt("quality", -1)
                if(qc == null || qc < 0) {
                    onQualityChanged(null)
                } else {
                    onQualityChanged(qc)
                }
            }
        }
    }

    /**
     * Posted to the UI thread, and any exception is caught and printed so a failed lookup cannot
     * break the view.
     */
    override fun onStatusChanged(state: Status) {
        post {
            try {
                // On connect, all readings reset to placeholders. The receiver field is then
                // relabelled "USB" or with the Bluetooth device name, and "Unknown" if the name is
                // null.
                if (state == Status.CONNECTED) {
                    hdop?.text = "-"
                    latlon?.text = "-/-"
                    speed?.text = "-"
                    satellites?.text = "-"
                    last_connected?.text = "-"
                    lastFix?.text = "-"
                    onQualityChanged(null)
                    if (ExternalGPS.instance.gpsThread != null) {
                        if (ExternalGPS.instance.gpsThread?.let {
                                it.deviceConnection is USBDeviceConnection
                            } == true) {
                            last_connected?.text = "USB"
                        }
                    }
                    ExternalGPS.instance.gpsThread?.let {
                        if (it.deviceConnection is ClassicBluetoothDevice) {
                            val name: String = (it.deviceConnection as ClassicBluetoothDevice).connectedDevice.name ?: "Unknown"
                            last_connected?.text = name
                        }
                    }
                }
                // Status text is updated for every state, after any CONNECTED reset above.
                status?.text = NmeaLocationListener.getMessageFromStatus(state, context)
                // A failed connect or a disconnect clears the readings again so stale values are
                // not left on screen.
                if (state == Status.CONNECTING_FAILED || state == Status.DISCONNECTED) {
                    hdop?.text = "-"
                    latlon?.text = "-/-"
                    speed?.text = "-"
                    satellites?.text = "-"
                    last_connected?.text = "-"
                    lastFix?.text = "-"
                    onQualityChanged(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null device leaves the receiver text unchanged. Otherwise it shows the name, then the
     * address, then "Unknown".
     */
    fun setLastDevice(lastDevice: BluetoothDevice?) {
        lastDevice?.let {
            if(it.name != null) {
                last_connected?.text = it.name
            } else if(it.address != null) {
                last_connected?.text = it.address
            } else {
                last_connected?.text = "Unknown"
            }
        }
    }

    companion object

}

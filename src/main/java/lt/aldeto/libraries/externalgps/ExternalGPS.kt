/*
 * Gives client code one shared entry point for reading an external GPS receiver over Bluetooth LE,
 * classic Bluetooth or USB. Each start method picks a transport and parser, wraps them in a
 * DeviceConnection and passes it to startExternalGps. That method replaces the current
 * ExternalGPSThread and sets its sleep interval from the stored sampling rate. The thread reports
 * back through the two delegate objects. Those delegates post every status and location to the
 * handler's looper, so registered listeners are called on that thread. The list getters supply
 * serial-port options for the USB setup.
 */
package lt.aldeto.libraries.externalgps

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Handler
import android.os.Looper
import kotlin.math.roundToLong
import lt.aldeto.libraries.externalgps.btleprofiles.BluetoothLEProfile
import lt.aldeto.libraries.externalgps.btleprofiles.RaceBoxMiniProfile
import lt.aldeto.libraries.externalgps.parsers.NmeaParser
import lt.aldeto.libraries.externalgps.parsers.RaceBoxParser
import lt.aldeto.libraries.externalgps.transport.DeviceConnection
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.externalgps.transport.bluetooth.ClassicBluetoothDevice
import lt.aldeto.libraries.externalgps.transport.bluetooth.LowEnergyBleutoothDevice
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceConnection
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceManagerConfigs
import lt.aldeto.libraries.externalgps.utils.NamedInt

class ExternalGPS {
    var gpsThread: ExternalGPSThread? = null
    private var samplingRate = 3.0
    /**
     * Bound to the looper of the thread that creates the instance; creating it on a thread with no
     * Looper throws. All listener callbacks run on that looper.
     */
    val handler : Handler = Handler(Looper.myLooper()!!)
    val statusListeners: MutableList<ExternalGPSThread.StatusListener> =
        ArrayList<ExternalGPSThread.StatusListener>()

    val locationListeners: MutableList<ExternalGPSThread.LocationUpdateListener> =
        ArrayList<ExternalGPSThread.LocationUpdateListener>()

    /**
     * Both delegates stay the same objects for the life of the instance, so each new thread is
     * wired to the same listener lists.
     */
    val statusChangeDelegate : ExternalGPSThread.StatusListener = object:ExternalGPSThread.StatusListener {
        override fun onStatusChanged(status: Status) {
            this@ExternalGPS.onStatusChanged(status)
        }
    }
    val locationListenerDelegate : ExternalGPSThread.LocationUpdateListener = object:ExternalGPSThread.LocationUpdateListener {
        override fun onLocationUpdate(location: GPSLocation) {
            onLocationChanged(location);
        }
    }

    /**
     * Callable from the GPS thread. The loop runs later on the handler thread, not inside the
     * caller.
     */
    fun onStatusChanged(status: Status) {
        handler.post {
            for (l in statusListeners) {
                l.onStatusChanged(status)
            }
        }
    }
    fun onLocationChanged(location: GPSLocation) {
        handler.post {
            for (l in locationListeners) {
                l.onLocationUpdate(location)
            }
        }
    }

    /**
     * The RaceBox Mini profile and RaceBoxParser are always used here, whichever profile made
     * startBluetooth choose this path.
     */
    fun startLowEnergyBluetoothRaceBox(context: Context, btDevice: BluetoothDevice) {
        val raceBoxMiniProfile = RaceBoxMiniProfile()
        val deviceConnection = LowEnergyBleutoothDevice(
            context, btDevice, raceBoxMiniProfile, RaceBoxParser()
        )
        startExternalGps(deviceConnection)
    }

    /**
     * A new list is built on each call and currently holds one profile.
     */
    fun getAvailableLowEnergyProfiles() : List<BluetoothLEProfile> {
        val out = ArrayList<BluetoothLEProfile>()
        out.add(RaceBoxMiniProfile())
        return out
    }

    /**
     * Rate is in samples per second, turned into a millisecond interval. For example, 3.0 gives
     * 333 ms and 10.0 gives 100 ms. Zero, negatives and values up to 1e-7 throw. The rate is kept
     * and applied to the current thread and to every thread started later.
     */
    fun setSamplingRate(rate: Double){
        if (rate <= 1e-7) {
            throw IllegalArgumentException("negative or near zero sampling rate is unacceptable")
        }
        gpsThread?.sleepInterval = (1000.0 / rate).roundToLong()
        samplingRate = rate;
    }

    /**
     * The match ignores case and looks for the name part anywhere in the device name. The first
     * matching profile in list order wins. For example, a namePart of "abc" matches a device named
     * "XAbCY". A device with a null name never matches and gives null.
     */
    fun searchCorrespondingLEBTProfile(ol: List<BluetoothLEProfile>, device:BluetoothDevice) : BluetoothLEProfile? {
        for(p in ol) {
            if (device.name != null && device.name.contains(p.namePart, true)) {
                return p;
            }
        }
        return null;
    }

    fun startBluetooth(context: Context, device: BluetoothDevice) {
        // The found profile is only used as a yes/no test for the LE path.
        val btLeProfile = searchCorrespondingLEBTProfile(getAvailableLowEnergyProfiles(), device);
        if (btLeProfile != null) {
            startLowEnergyBluetoothRaceBox(context, device)
        } else {
            startClassicBluetoothNMEA(device);
        }

    }

    fun startClassicBluetoothNMEA(device: BluetoothDevice) {
        startExternalGps(ClassicBluetoothDevice(device, NmeaParser()));
    }

    fun startUSBNMEA(device: UsbDevice, usbManager: UsbManager, configs: USBDeviceManagerConfigs) {
        startExternalGps(USBDeviceConnection(device, usbManager, configs, NmeaParser()))
    }

    /**
     * The lock keeps two concurrent starts from both replacing gpsThread. An old thread is
     * disconnected only while CONNECTED or CONNECTING; in other states it is just dropped.
     * Listeners and the interval are set before start(), so the first loop pass sees them. At the
     * default rate of 3.0, the interval is 1000 / 3 rounded, which is 333 ms.
     */
    fun startExternalGps(deviceConnection: DeviceConnection) {
        synchronized(this) {
            if (gpsThread?.status == Status.CONNECTED || gpsThread?.status == Status.CONNECTING) {
                gpsThread?.disconnect()
            }
            gpsThread = ExternalGPSThread(deviceConnection)
            gpsThread?.locationUpdateListener = locationListenerDelegate;
            gpsThread?.statusListener = statusChangeDelegate;
            gpsThread?.sleepInterval = (1000.0 / samplingRate).roundToLong()
            gpsThread?.start()
        }
    }

    /**
     * Each of these getters builds a new list on every access. Each entry pairs a display name
     * with the integer passed on as is.
     */
    val flowControlList: List<NamedInt>
        get() {
        val out: MutableList<NamedInt> = ArrayList()
        out.add(NamedInt("FLOW_CONTROL_OFF", 0))
        out.add(NamedInt("FLOW_CONTROL_DSR_DTR", 2))
        out.add(NamedInt("FLOW_CONTROL_RTS_CTS", 1))
        out.add(NamedInt("FLOW_CONTROL_XON_XOFF", 3))
        return out
    }

    val paritiesList: List<NamedInt>
        get() {
        val out: MutableList<NamedInt> = ArrayList()
        out.add(NamedInt("PARITY_NONE", 0))
        out.add(NamedInt("PARITY_EVEN", 2))
        out.add(NamedInt("PARITY_MARK", 3))
        out.add(NamedInt("PARITY_ODD", 1))
        out.add(NamedInt("PARITY_SPACE", 4))
        return out
    }

    val stopBitsList: List<NamedInt>
        get() {
        val out: MutableList<NamedInt> = ArrayList()
        out.add(NamedInt("STOP_BITS_1", 1))
        out.add(NamedInt("STOP_BITS_2", 2))
        out.add(NamedInt("STOP_BITS_15", 3))
        return out
    }

    /**
     * Names equal their values, in ascending order.
     */
    val baudRateList: List<NamedInt>
        get() {
        val out: MutableList<NamedInt> = ArrayList()
        out.add(NamedInt("110", 110))
        out.add(NamedInt("300", 300))
        out.add(NamedInt("600", 600))
        out.add(NamedInt("1200", 1200))
        out.add(NamedInt("2400", 2400))
        out.add(NamedInt("4800", 4800))
        out.add(NamedInt("9600", 9600))
        out.add(NamedInt("14400", 14400))
        out.add(NamedInt("19200", 19200))
        out.add(NamedInt("38400", 38400))
        out.add(NamedInt("57600", 57600))
        out.add(NamedInt("115200", 115200))
        out.add(NamedInt("128000", 128000))
        out.add(NamedInt("256000", 256000))
        return out
    }

    val dataBitsList: List<NamedInt>
        get() {
        val out: MutableList<NamedInt> = ArrayList()
        out.add(NamedInt("DATA_BITS_5", 5))
        out.add(NamedInt("DATA_BITS_6", 6))
        out.add(NamedInt("DATA_BITS_7", 7))
        out.add(NamedInt("DATA_BITS_8", 8))
        return out
    }
    val externalGPSState: Status
         get() {
            // gpsThread is read once so that a concurrent replacement cannot change it between the
            // null check and the status read.
            val thread = gpsThread
            if (thread != null) {
                val status = thread.status
                if (status != null) {
                    return status
                }
            }
            // Returned when no thread has ever been started or the connection reports no status.
            return Status.INDETERMINE
        }

    /**
     * gpsThread is kept after disconnecting, so externalGPSState still reports that connection's
     * status.
     */
    fun disconnect() {
        if (gpsThread != null) {
            gpsThread?.disconnect()
        }
    }

    companion object {
        /**
         * Created on first access, so the first thread to touch instance fixes the handler's
         * looper.
         */
        val instance = ExternalGPS()
    }
}

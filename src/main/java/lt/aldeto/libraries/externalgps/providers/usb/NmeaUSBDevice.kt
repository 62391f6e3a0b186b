/*
 * Reads NMEA sentences from a USB serial adapter through the usbserial library. connect opens the
 * device, claims interface 0, configures the port from configs, registers a read callback and
 * starts a watcher thread. The callback joins incoming byte chunks into whole sentences at each
 * '$'. The watcher checks the UsbManager device list and calls disconnect when the device is gone.
 * The DISCONNECTED status then stops both the callback and the watcher loop.
 */
package lt.aldeto.libraries.externalgps.providers.usb

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log

import com.felhr.usbserial.UsbSerialDevice
import com.felhr.usbserial.UsbSerialInterface

import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.nio.charset.Charset

import lt.aldeto.libraries.externalgps.providers.NMEADeviceManager
import lt.aldeto.libraries.externalgps.transport.Status

class NmeaUSBDevice(val device: UsbDevice, val usbManager: UsbManager, private val configs: USBDeviceManagerConfigs) : NMEADeviceManager() {
    private var timeout = 5000

    @Volatile
    var messagePart = ""
    var serialPort: UsbSerialDevice? = null
    /**
     * Time in milliseconds of the last received chunk, also reset when connect runs.
     */
    @Volatile var lastPoll = 0L

    private val usbReadCallback = object : UsbSerialInterface.UsbReadCallback {
        ///Defining a Callback which triggers whenever data is read.
        override fun onReceivedData(bs: ByteArray?) {
            if(status == Status.CONNECTED) {
                lastPoll = System.currentTimeMillis()
                val string = if(bs != null) String(bs, Charset.defaultCharset()) else ""
                // Chunks arrive with arbitrary boundaries, so text from a '$' onward waits in
                // messagePart until the next '$' closes it. Example: messagePart "$GPGGA,1*4" and
                // chunk "7\r\n$GPRMC" give start 3 and finished "$GPGGA,1*47\r\n". That text is
                // published, and messagePart becomes "$GPRMC". Only the first '$' in a chunk
                // splits it.
                if (string.contains("$")) {
                    val start = string.indexOf("$")
                    val finished = messagePart + string.substring(0, start)
                    if (finished.contains("$") && finished.contains("*")) {
                        lastMessage = finished
                    }
                    messagePart = string.substring(start)

                } else {
                    messagePart += string

                }
            }
        }
    }

    private var byteArrayInputStream = PipedInputStream(100)
    private var byteOutputStream = PipedOutputStream()

    override fun connect(): Boolean {
        changeStatus(Status.CONNECTING)
        val usbInterface = device.getInterface(0)
        // A null connection from openDevice fails the attempt before any interface is claimed.
        val usbConnection = usbManager.openDevice(device) ?: run {
            changeStatus(Status.CONNECTING_FAILED)
            return false
        }
        usbConnection.claimInterface(usbInterface, true)
        serialPort = UsbSerialDevice.createUsbSerialDevice(device, usbConnection)
        lastPoll = System.currentTimeMillis()
        serialPort?.let {
            Log.d("NMEA", "serialPort != null")
            if (it.open()) {
                //Set Serial Connection Parameters.
                byteArrayInputStream = PipedInputStream(100)
                byteOutputStream = PipedOutputStream()
                byteArrayInputStream.connect(byteOutputStream)
                it.setBaudRate(configs.baudRate)
                it.setDataBits(configs.dataBits)
                it.setStopBits(configs.stopBits)
                it.setParity(configs.parity)
                it.setFlowControl(configs.flowControl)
                it.read(usbReadCallback)
                // A Thread can be started only once, so a fresh one is made for each later connect.
                if (autoDisconnecter.state != Thread.State.NEW) {
                    autoDisconnecter = Thread(disconnecterTask, "EXT_GPS_Disconnecter")
                }
                // Status is set before the watcher starts, because its loop runs only while the
                // status is CONNECTED and would otherwise exit at once.
                changeStatus(Status.CONNECTED)
                autoDisconnecter.start()
                return true
            } else {
                // Releases the claim and closes the connection so a later connect can open the
                // device again.
                usbConnection.releaseInterface(usbInterface)
                usbConnection.close()
                changeStatus(Status.CONNECTING_FAILED)
                return false
            }
        } ?: kotlin.run {
            Log.d("NMEA", "serialPort == null")
            usbConnection.releaseInterface(usbInterface)
            usbConnection.close()
            changeStatus(Status.CONNECTING_FAILED)
            return false
        }
    }
    override fun disconnect() {
        // Status changes first, so the callback stops buffering and the watcher loop exits. The
        // port is then closed.
        changeStatus(Status.DISCONNECTED)
        serialPort?.close()
        serialPort = null
    }

    private val disconnecterTask = Runnable {
        while (status == Status.CONNECTED) {
            // The lookup is by device name. The loop waits 1500 ms between checks and ends because
            // disconnect sets DISCONNECTED.
            if (usbManager.deviceList.get(device.deviceName) == null) {
                Log.d("NmeaUSBDevice", "disconnected USB ${status.name}")
                disconnect()
            } else {
                Thread.sleep(1500)
            }
        }
    }

    /**
     * Declared after disconnecterTask because property initializers run in order; placed earlier,
     * the Runnable passed here would still be null.
     */
    private var autoDisconnecter = Thread(disconnecterTask, "EXT_GPS_Disconnecter")
}

/*
 * Opens a USB serial GPS receiver through the usbserial library and configures the port from
 * USBDeviceManagerConfigs. While CONNECTED, it forwards each read callback's bytes to the parser.
 * connect claims interface 0, opens the port, applies the settings and registers the callback. It
 * then marks the connection CONNECTED and starts a watcher that calls disconnect once the device
 * leaves UsbManager's device list.
 */
package lt.aldeto.libraries.externalgps.transport.usb

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log

import com.felhr.usbserial.UsbSerialDevice
import com.felhr.usbserial.UsbSerialInterface

import java.io.PipedInputStream
import java.io.PipedOutputStream

import lt.aldeto.libraries.externalgps.parsers.GPSMessageParserInterface
import lt.aldeto.libraries.externalgps.transport.DeviceConnection
import lt.aldeto.libraries.externalgps.transport.Status

public class USBDeviceConnection : DeviceConnection {

    val device: UsbDevice
    val usbManager: UsbManager
    val configs: USBDeviceManagerConfigs
    var serialPort: UsbSerialDevice? = null

    var byteArrayInputStream = PipedInputStream(100)
    var byteOutputStream = PipedOutputStream()

    public constructor(device: UsbDevice, usbManager: UsbManager, configs: USBDeviceManagerConfigs, parser: GPSMessageParserInterface): super(parser) {
        this.device = device
        this.usbManager = usbManager
        this.configs = configs
    }

    // Polls the USB device list and disconnects once the device is gone
    val autoDisconnecter = Thread {
        // After disconnect sets DISCONNECTED this loop ends, so a missing device triggers
        // disconnect once. Otherwise the loop rechecks every 1.5 seconds.
        while (status == Status.CONNECTED) {
            if (usbManager.deviceList[device.deviceName] == null) {
                Log.d("NmeaUSBDevice", "disconnected USB " + status.name)
                disconnect()
            } else
                Thread.sleep(1500)
        }
    }.apply {
        name = "EXT_GPS_Disconnecter"
    }

    val usbReadCallback = UsbSerialInterface.UsbReadCallback { bytes ->
        if (status == Status.CONNECTED)
            offer(bytes)
    }

    override fun connect(): Boolean {
        changeStatus(Status.CONNECTING)
        val usbInterface = device.getInterface(0)
        val connection = usbManager.openDevice(device)
        // openDevice returns null when the device could not be opened.
        if (connection == null) {
            changeStatus(Status.CONNECTING_FAILED)
            return false
        }
        // force = true lets the claim detach a kernel driver bound to the interface.
        connection.claimInterface(usbInterface, true)
        // This returns null when no serial driver in the library matches the device.
        serialPort = UsbSerialDevice.createUsbSerialDevice(device, connection)
        val port = serialPort
        if (port != null) {
            Log.d("NMEA", "serialPort != null")
            if (port.open()) {
                byteArrayInputStream = PipedInputStream(100)
                byteOutputStream = PipedOutputStream()
                byteArrayInputStream.connect(byteOutputStream)
                port.setBaudRate(configs.baudRate())
                port.setDataBits(configs.dataBits())
                port.setStopBits(configs.stopBits())
                port.setParity(configs.parity())
                port.setFlowControl(configs.flowControl())
                port.read(usbReadCallback)
                // CONNECTED is set before the watcher starts, because the watcher's loop runs only
                // in that state.
                changeStatus(Status.CONNECTED)
                // A new Thread wraps autoDisconnecter as its Runnable, so every connect can start
                // a fresh watcher.
                Thread(autoDisconnecter, autoDisconnecter.name).start()
                return true
            } else {
                // If the port fails to open, the interface is released, the connection is closed
                // and the method falls through to return false.
                serialPort = null
                connection.releaseInterface(usbInterface)
                connection.close()
                changeStatus(Status.CONNECTING_FAILED)
            }
        } else {
            Log.d("NMEA", "serialPort == null")
            connection.releaseInterface(usbInterface)
            connection.close()
            changeStatus(Status.CONNECTING_FAILED)
            return false
        }
        return false
    }

    override fun disconnect() {
        // The status changes first, so the read callback drops any further bytes and the watcher
        // loop stops.
        changeStatus(Status.DISCONNECTED)
        // The port is closed and cleared here.
        serialPort?.close()
        serialPort = null
    }

}

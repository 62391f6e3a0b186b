/*
 * Connects to a classic Bluetooth device through an RFCOMM socket opened for the DEFAULT_SPP_UUID
 * service record. A dedicated reader thread then streams the device's bytes to the parser. connect
 * clears the disconnected flag and moves to CONNECTING. connectToSocket then opens the socket,
 * marks the connection CONNECTED and starts the reader, which runs until the status changes or the
 * socket fails.
 */
package lt.aldeto.libraries.externalgps.transport.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.util.Log

import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue

import lt.aldeto.libraries.externalgps.parsers.GPSMessageParserInterface
import lt.aldeto.libraries.externalgps.transport.Status

public class ClassicBluetoothDevice : BluetoothDeviceConnection {

    private var inputStream: InputStream? = null

    private var socket: BluetoothSocket? = null

    constructor(device: BluetoothDevice, parser: GPSMessageParserInterface) : super(
        device,
        parser
    )

    private val DEFAULT_SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /**
     * A Runnable that carries a byte array for its run method to use.
     */
    abstract class ByteRunner(val byteArray: ByteArray) : Runnable

    @Volatile private var mBlockingQueue = ArrayBlockingQueue<ByteArray>(10)

    /**
     * Calls target.run() over and over while runns is true. Another thread can clear runns to stop
     * the loop after the current run returns, and the volatile field makes that change visible.
     */
    class CancelThread(@Volatile var runns: Boolean, val target: Runnable): Thread() {

        override fun run() {
            super.run()
            while (runns) {
                target.run()
            }
        }
    }

    lateinit var handler: Handler

    /**
     * disconnect sets this before closing the socket. The error paths check it, so a deliberate
     * close ends as DISCONNECTED and not CONNECTING_FAILED.
     */
    @Volatile private var disconnected = false

    private fun connectToSocket(): Boolean {
        try {
            socket = device.createRfcommSocketToServiceRecord(DEFAULT_SPP_UUID)
            // connect() blocks until the link is up or throws IOException. That exception is
            // caught below, and the method then returns false.
            socket?.connect()
            inputStream = socket?.inputStream

            // The status must be CONNECTED before the reader starts, because its loop condition
            // reads it and would otherwise exit at once.
            changeStatus(Status.CONNECTED)
            // Reads incoming data while connected and hands it to the parser
            Thread {
                try {
                    // A read blocked when disconnect closes the socket ends with IOException. It
                    // does not end through this condition.
                    while (this.status == Status.CONNECTED) {
                        if (socket?.isConnected != true) {
                            break
                        }
                        // A fresh buffer is used on each pass, and copyOf trims it to the bytes
                        // read. For example, 82 bytes read gives an 82-byte array to offer.
                        val buffer = ByteArray(5000)
                        val numBytesRead = inputStream!!.read(buffer)
                        if (numBytesRead > 0)
                            offer(Arrays.copyOf(buffer, numBytesRead))
                    }
                } catch (e: IOException) {
                    // A read failure reports CONNECTING_FAILED and closes the socket, unless
                    // disconnect caused it.
                    if (!disconnected)
                        changeStatus(Status.CONNECTING_FAILED)
                    e.printStackTrace()
                    try {
                        socket?.close()
                    } catch (closeException: IOException) {
                        closeException.printStackTrace()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    if (!disconnected)
                        changeStatus(Status.CONNECTING_FAILED)
                }
            }.apply { name = "EXTERNAL_GPS_THREAD"; priority = Thread.MAX_PRIORITY; isDaemon = false }.start()
        } catch (e: IOException) {
            if (!disconnected)
                changeStatus(Status.CONNECTING_FAILED)
            e.printStackTrace()
            try {
                socket?.close()
            } catch (closeException: IOException) {
                closeException.printStackTrace()
            }
            return false
        } catch (e: NullPointerException) {
            e.printStackTrace()
            if (!disconnected)
                changeStatus(Status.CONNECTING_FAILED)
        }
        // Reaching here means the socket connected and the reader thread was started.
        return true
    }

    override fun connect(): Boolean {
        disconnected = false
        changeStatus(Status.CONNECTING)
        return connectToSocket()
    }

    override fun disconnect() {
        // The flag is set before the socket is closed, so the reader's resulting IOException does
        // not overwrite DISCONNECTED.
        disconnected = true
        changeStatus(Status.DISCONNECTED)
        try {
            socket?.close()
        } catch (e: Exception) {
            Log.i("NMEA_CLOSE_EXCEPTION", e.message ?: "SOMETING WRONG")
        }
    }

    val connectedDevice: BluetoothDevice
        get() = device

}

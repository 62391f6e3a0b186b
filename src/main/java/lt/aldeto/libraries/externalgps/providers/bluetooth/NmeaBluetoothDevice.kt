/*
 * Connects to a Bluetooth device over an RFCOMM socket and reads NMEA text line by line. connect
 * blocks while the socket connects, then sets CONNECTED and starts a reader thread. That thread
 * keeps overwriting lastMessage until the status leaves CONNECTED or the socket drops. I/O
 * failures before or during reading close the socket and report CONNECTING_FAILED, unless
 * disconnect was called.
 */
package lt.aldeto.libraries.externalgps.providers.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.util.Log

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.UUID

import lt.aldeto.libraries.externalgps.providers.NMEADeviceManager
import lt.aldeto.libraries.externalgps.transport.Status

class NmeaBluetoothDevice(private val device: BluetoothDevice) : NMEADeviceManager() {
    /**
     * Set by disconnect so the IOException raised when it closes the socket under the reader is
     * not reported as a failed connection.
     */
    @Volatile
    private var disconnected: Boolean = false

    private val DEFAULT_SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); //SPP (Serial Port Profile)
    private var socket: BluetoothSocket? = null
    private var inputStream: InputStream? = null

    override fun connect() : Boolean {
        // Cleared here so an earlier disconnect does not hide failures of this new attempt.
        disconnected = false
        changeStatus(Status.CONNECTING)
        return connectToSocket()

    }

    override fun disconnect() {
        disconnected = true
        changeStatus(Status.DISCONNECTED)
        try {
            socket?.close()
        } catch (e: java.lang.Exception) {
            Log.i("NMEA_CLOSE_EXCEPTION", e.message ?: "")
        }
    }

    private fun connectToSocket(): Boolean {
        try {
            // Uses the standard SPP service record, so the remote side must offer a serial port
            // service.
            socket = device.createRfcommSocketToServiceRecord(DEFAULT_SPP_UUID)
            socket?.connect()
            inputStream = socket?.inputStream
            changeStatus(Status.CONNECTED)
            Thread{
                try {
                    inputStream?.let {
                        val ir = InputStreamReader(it)
                        val buff: BufferedReader = BufferedReader(ir, 200)
                        // readLine blocks until a line arrives. At end of stream it returns null,
                        // and assigning that to the non-null lastMessage throws the
                        // NullPointerException caught below.
                        while (status == Status.CONNECTED && socket?.isConnected == true) {
                            lastMessage = buff.readLine()
                        }
                    } ?: throw NullPointerException()
                }catch (e: IOException){
                    if(disconnected.not())
                        changeStatus(Status.CONNECTING_FAILED)
                    e.printStackTrace()
                    try {
                        socket?.close()
                    } catch (ce: java.lang.Exception) {
                        Log.i("NMEA_CLOSE_EXCEPTION", ce.message ?: "")
                    }
                }catch (e: NullPointerException){
                    e.printStackTrace()
                    if(disconnected.not())
                        changeStatus(Status.CONNECTING_FAILED)
                }
            }.start()
        }catch (e: IOException){
            if(disconnected.not())
                changeStatus(Status.CONNECTING_FAILED)
            e.printStackTrace()
            try {
                socket?.close()
            } catch (ce: java.lang.Exception) {
                Log.i("NMEA_CLOSE_EXCEPTION", ce.message ?: "")
            }
            // Only a setup IOException returns false. Otherwise true is returned once the reader
            // thread has been started.
            return false
        }catch (e: NullPointerException){
            e.printStackTrace()
            if(disconnected.not())
                changeStatus(Status.CONNECTING_FAILED)
        }

        return true
    }

    fun getConnectedDevice(): BluetoothDevice? {
        return device
    }

}

/*
 * Drives one GATT link from connect() to a stream of values. connect() opens GATT with
 * gattCallback. Once the link is up, the callback discovers services, looks up the profile's
 * service and characteristic, enables notifications and moves the status to CONNECTED. After that,
 * onCharacteristicChanged forwards each value. disconnect() raises the disconnected flag before
 * tearing the link down, so the callback can tell a requested drop from a lost one.
 */
package lt.aldeto.libraries.externalgps.transport.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import java.util.UUID

import lt.aldeto.libraries.externalgps.btleprofiles.BluetoothLEProfile
import lt.aldeto.libraries.externalgps.parsers.GPSMessageParserInterface
import lt.aldeto.libraries.externalgps.transport.Status

/**
 * Bluetooth Low Energy transport: connects GATT, subscribes to the profile's characteristic and
 * hands every notified value to the parser. CONNECTED is reported once notifications are on.
 */
@SuppressLint("MissingPermission")
class LowEnergyBleutoothDevice(
    private val context: Context,
    device: BluetoothDevice,
    val profile: BluetoothLEProfile,
    parser: GPSMessageParserInterface
) : BluetoothDeviceConnection(device, parser) {

    /**
     * Null before connect(), after disconnect() and when connectGatt returns no handle.
     */
    private var gatt: BluetoothGatt? = null

    /**
     * Set by disconnect() so that the link going down is not reported as CONNECTING_FAILED.
     */
    @Volatile private var disconnected = false

    private val gattCallback = object : BluetoothGattCallback() {
        // Callbacks arrive off the thread that called connect(); disconnected is read here and
        // written by disconnect().
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The status stays CONNECTING here; the outcome of discovery arrives in
                // onServicesDiscovered.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && !disconnected) {
                // Any drop not asked for, including one while still connecting, ends as
                // CONNECTING_FAILED; the status argument is not examined.
                changeStatus(Status.CONNECTING_FAILED)
            }
        }

        @Suppress("DEPRECATION")
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // Null when either the service or the characteristic is missing on the device.
            val characteristic = gatt.getService(profile.serviceUUID)?.getCharacteristic(profile.characteristicUUID)
            if (status != BluetoothGatt.GATT_SUCCESS || characteristic == null) {
                changeStatus(Status.CONNECTING_FAILED)
                return
            }
            // Enabling locally only routes notifications to this callback; the device starts
            // sending them once the config descriptor below is written.
            gatt.setCharacteristicNotification(characteristic, true)
            // A characteristic without that descriptor gets no write, and CONNECTED is still
            // reported.
            characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)?.let {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt.writeDescriptor(it)
            }
            // Reported right after the descriptor write is queued, without waiting for it to
            // complete.
            changeStatus(Status.CONNECTED)
        }

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val value = characteristic.value
            // Values are dropped unless the status is CONNECTED, e.g. ones arriving before
            // discovery finishes or after disconnect().
            if (status == Status.CONNECTED && value != null) {
                offer(value)
            }
        }
    }

    /**
     * Returns false only when connectGatt gives no handle; true means the attempt started, and its
     * outcome comes through the status.
     */
    override fun connect(): Boolean {
        // Cleared so that a drop on this new link counts as a failure again.
        disconnected = false
        changeStatus(Status.CONNECTING)
        gatt = device.connectGatt(context, false, gattCallback)
        if (gatt == null) {
            changeStatus(Status.CONNECTING_FAILED)
            return false
        }
        return true
    }

    override fun disconnect() {
        // Set first so that the STATE_DISCONNECTED callback caused by gatt.disconnect() does not
        // report CONNECTING_FAILED.
        disconnected = true
        changeStatus(Status.DISCONNECTED)
        gatt?.disconnect()
        // After close the handle cannot be reused, so gatt is cleared and the next connect() opens
        // a new one.
        gatt?.close()
        gatt = null
    }

    companion object {
        /**
         * The standard descriptor through which a client turns notifications on.
         */
        val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}

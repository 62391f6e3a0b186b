/*
 * Connects a USB GPS receiver to the ExternalGPS library, asking for USB permission first when the
 * device lacks it. Attach broadcasts and permission-result broadcasts both end in
 * connectToExternalDevice, which disconnects any current link, reads the USB serial settings from
 * preferences and starts NMEA reading on the main thread. A change to the stored GPS settings
 * reconnects the active USB device so the new settings apply. The retry counter is shared by the
 * attach receiver and connectToExternalDevice and limits how often permission is re-requested.
 */
package lt.bratero.fieldnavigator.core.peripherals

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceConnection
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceManagerConfigs
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager

class AppUsbManager(
    val context: Context,
    val usbManager: UsbManager,
    val externalGPS: ExternalGPS,
    val preferencesManager: PreferencesManager,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) {

    /**
     * Action of the permission-result broadcast; the PendingIntent built in
     * requestPermissionToConnectToDevice carries it back to mUsbReceiver.
     */
    private val ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"

    /**
     * Connects only when the system reports the permission as granted; a denial is ignored here.
     */
    private val mUsbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            if (ACTION_USB_PERMISSION == action) {
                synchronized(this) {
                    val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        device?.let { connectToExternalDevice(it) }
                    }
                }
            }
        }
    }
    private val USB_CONNECTED_ACTION = "android.hardware.usb.action.USB_DEVICE_ATTACHED"
    private val usbConnectedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A newly attached device gets a fresh permission retry budget.
            retry = 0
            val device: UsbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)!!

            if (usbManager.hasPermission(device)) {
                connectToExternalDevice(device)
            } else {
                requestPermissionToConnectToDevice(device)
            }
        }
    }


    init {
        // Reconnect the current USB device so that changed GPS settings take effect
        preferencesManager.gpsSettings.data.asLiveData().observeForever {
            if (isConnected() == true) {
                val device: UsbDevice? = (externalGPS.gpsThread?.deviceConnection as? USBDeviceConnection)?.device
                if (device != null)
                    connectToExternalDevice(device)
            }
        }
        // Registered as not exported, so only the package-scoped permission broadcast reaches it.
        ContextCompat.registerReceiver(context,
            mUsbReceiver,
            IntentFilter(ACTION_USB_PERMISSION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        context.registerReceiver(usbConnectedReceiver, IntentFilter(USB_CONNECTED_ACTION))
    }


    /**
     * Example: calls without permission at retry 0 and 1 each request permission and raise it to 1
     * and 2; the next such call shows the failure toast instead.
     */
    var retry = 0
    fun connectToExternalDevice(usbDevice: UsbDevice) {
        // Closes any existing link before reopening, so a settings change replaces the connection
        // rather than adding one.
        externalGPS.disconnect()
        coroutineScope.launch {
            if (!usbManager.hasPermission(usbDevice)) {
                if (retry > 1) {
                    coroutineScope.launch(Dispatchers.Main) {
                        Toast.makeText(context,
                            context.getString(lt.aldeto.libraries.externalgps.R.string.external_gps_connection_failed),
                            Toast.LENGTH_SHORT).show()
                    }

                } else {

                    retry++
                    requestPermissionToConnectToDevice(usbDevice)
                }

                return@launch
            }
            // Permission is confirmed, so the retry budget starts over for later failures.
            retry = 0
            // Takes one snapshot of the current settings rather than observing them.
            val settings = preferencesManager.gpsSettings.data.first().usbSettings
            val connectionConfigs = USBDeviceManagerConfigs.createCustom(
                settings.baudRate,
                settings.dataBits,
                settings.stopBits,
                settings.flowControl,
                settings.parity
            )


            // The device name is saved while startUSBNMEA runs on the main thread; await then
            // keeps this coroutine alive until the start call returns.
            async(Dispatchers.Main) {
                externalGPS.startUSBNMEA(
                    usbDevice,
                    usbManager,
                    connectionConfigs
                )
            }.also {
                preferencesManager.updateLastConnectedUsbDevice(usbDevice.deviceName)
                it.await()
            }


        }
    }

    /**
     * Keys of UsbManager.deviceList are device names, matching the name saved by
     * updateLastConnectedUsbDevice; null when that device is not attached.
     */
    fun getDevice(name: String): UsbDevice? = usbManager.deviceList[name]

    fun hasPermission(usbDevice: UsbDevice) = usbManager.hasPermission(usbDevice)

    /**
     * False when there is no GPS thread or its connection is not a USB one.
     */
    fun isConnected() = (externalGPS.gpsThread?.deviceConnection as? USBDeviceConnection)?.status == Status.CONNECTED


    fun requestPermissionToConnectToDevice(device: UsbDevice) {
        // Limiting the intent to this package lets it reach the not-exported receiver.
        val intent = Intent(ACTION_USB_PERMISSION).setPackage(context.packageName)
        // Mutable so the system can add the device and granted extras; request code 0 means
        // repeated requests reuse one PendingIntent.
        val permissionIntent = if (Build.VERSION.SDK_INT >= 34) {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else if (Build.VERSION.SDK_INT >= 30) {
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 0, intent, 0)
        }
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        manager.requestPermission(device, permissionIntent)
    }
}

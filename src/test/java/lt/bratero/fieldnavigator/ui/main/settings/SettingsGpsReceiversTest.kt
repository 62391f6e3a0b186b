/*
 * Each test opens Settings → External GPS from a fresh walker. The Bluetooth tests set up
 * Robolectric shadows before connecting: the granted permissions, an enabled adapter, one bonded
 * device and a discovery broadcast. They then read what was stored from the screen's view model
 * preferences flow. The USB test declares the USB host feature and checks that the chosen baud
 * rate is stored.
 */
package lt.bratero.fieldnavigator.ui.main.settings

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import lt.bratero.fieldnavigator.ui.main.settings.gps.SettingsGPSBluetoothFragment
import lt.bratero.fieldnavigator.ui.main.settings.gps.SettingsGPSUSBFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Settings → External GPS: the Bluetooth and USB receiver screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsGpsReceiversTest {

    /**
     * This is the shared start for all three tests; it stops on the receiver type choice.
     */
    private fun openReceiverSettings() = ScreenWalker().apply {
        tap("Open navigation drawer")
        tap("Settings")
        tap("External GPS")
    }

    /** The phone: Bluetooth on and allowed, one receiver paired, which the discovery finds; the user connects to it. */
    private fun connectToPairedReceiver(address: String, name: String?) = openReceiverSettings().apply {
        // The permissions are granted before "Bluetooth GPS" is tapped, so the screen opens with
        // both already held.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        adapter.enable()
        val receiver = adapter.getRemoteDevice(address)
        // The name is set only when given; with null the device reports no name, which exercises
        // the fallback to its address.
        if (name != null) shadowOf(receiver).setName(name)
        // The bonded set holds exactly this one receiver.
        shadowOf(adapter).setBondedDevices(setOf(receiver))
        tap("Bluetooth GPS")
        // The ACTION_FOUND broadcast stands for discovery finding the receiver; settle() lets the
        // app handle it before the list is searched.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, receiver))
        settle()

        // a receiver that reports no name is listed under its address
        choose(name ?: address)
        tap("Connect")
        // The wait gives the connection time to complete before the tests read the stored settings
        // or the status.
        waitFor(2000)
    }

    @Test
    fun chosenBluetoothReceiverIsStoredAsTheGpsSource() {
        val user = connectToPairedReceiver("00:11:22:AA:BB:CC", "Field GPS")

        // runBlocking with first() reads the current stored GPS settings once; the cast relies on
        // the Bluetooth screen still being shown after connecting.
        val stored = runBlocking { (user.screen as SettingsGPSBluetoothFragment).mViewModel.preferencesManager.gpsSettings.data.first() }
        // Name, MAC and device type are compared as one list, so a single failure shows all three
        // values.
        assertEquals(listOf("Field GPS", "00:11:22:AA:BB:CC", GPSSettings.BTSettings.BTDeviceType.CLASSIC),
            stored.bluetoothSettings.let { listOf(it.deviceName, it.lastConnectedDeviceMac, it.type) })
    }

    @Test
    fun receiverWithoutANameIsShownConnected() {
        val user = connectToPairedReceiver("00:11:22:AA:BB:DD", null)

        // The connected status appears even for a receiver with no name.
        assertEquals(user.app.getString(R.string.external_gps_connected), user.text("@id/status"))
        val stored = runBlocking { (user.screen as SettingsGPSBluetoothFragment).mViewModel.preferencesManager.gpsSettings.data.first() }
        assertEquals("00:11:22:AA:BB:DD", stored.bluetoothSettings.lastConnectedDeviceMac)
    }

    @Test
    fun usbScreenWithNoDeviceStoresTheChosenSerialSettings() {
        val user = openReceiverSettings()
        // The USB host feature is declared before the screen opens; the next check confirms the
        // not-supported message is absent.
        shadowOf(user.app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_USB_HOST, true)
        user.tap("USB GPS")
        assertFalse(user.texts().contains(user.app.getString(R.string.device_not_support_usb)))
        // The current value 4800 is tapped to open the choice, and 9600 is chosen and applied.
        user.tap("4800")
        user.choose("9600")
        user.tap("Apply")

        val screen = user.screen as SettingsGPSUSBFragment
        // The stored USB settings are read once from their flow to confirm the applied baud rate.
        assertEquals(9600, runBlocking { screen.mViewModel.preferencesManager.getUSBGpsSettings().first() }.baudRate)
    }
}

/*
 * Builds a settings panel for the serial parameters of a USB GPS receiver: baud rate, data bits,
 * stop bits, parity and flow control. On construction it inflates the layout, hides the controls
 * when the device lacks USB host support, and fills five spinners from ExternalGPS lists, each
 * preselected from its stored integer preference. The reset button writes the
 * USBDeviceManagerConfigs defaults into those preferences and then reselects the spinners from
 * them. The apply button stores the current spinner choices and, when a USB receiver is connected,
 * restarts it with the new configuration.
 */
package lt.bratero.gpsfarmguide.widgets.gps

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.usb.UsbManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.transport.Status
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceConnection
import lt.aldeto.libraries.externalgps.transport.usb.USBDeviceManagerConfigs
import lt.aldeto.libraries.externalgps.utils.NamedInt
import lt.taltavo.magicpreferences.MagicIntegerPreference
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.utils.Preferences

/**
 * The constructor taking an AttributeSet lets this view be declared directly in XML layouts.
 */
class GPSUSBSettingsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        initialize(context)
    }

    private fun initialize(context: Context) {
        val layoutId = R.layout.gps_settings_usb_view
        // The layout is inflated without attaching it, so removeAllViews can clear any earlier
        // children before the single settings view is added as the only child.
        val settingsView = LayoutInflater.from(context).inflate(layoutId, this, false)
        removeAllViews()
        addView(settingsView)

        val usbNotFound = this.findViewById<TextView>(R.id.usbNotSupportedMessage)
        val usbView = this.findViewById<LinearLayout>(R.id.usbSettingsViewLayout)
        // The settings are shown only on devices reporting USB host support; otherwise only the
        // not-supported message is visible. The spinners below are populated in both cases.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)) {
            usbNotFound.visibility = View.GONE
            usbView.visibility = View.VISIBLE
        } else {
            usbNotFound.visibility = View.VISIBLE
            usbView.visibility = View.GONE
        }

        val baudRatesSpinner = settingsView.findViewById<Spinner>(R.id.baud_rates)
        val dataBitsSpinner = settingsView.findViewById<Spinner>(R.id.data_bits)
        val stopBitsSpinner = settingsView.findViewById<Spinner>(R.id.stop_bits)
        val paritySpinner = settingsView.findViewById<Spinner>(R.id.parity)
        val flowControlSpinner = settingsView.findViewById<Spinner>(R.id.flowControl)

        // Each adapter is kept in a local so the reset and apply listeners can map spinner
        // positions back to NamedInt items.
        val devicesListAdapter = initAdapter(baudRatesSpinner, ExternalGPS.instance.baudRateList, Preferences.getPreferences().GPS_USB_BAUD_RATE)
        val dataBitsAdapter = initAdapter(dataBitsSpinner, ExternalGPS.instance.dataBitsList, Preferences.getPreferences().GPS_USB_DATA_BITS)
        val stopBitsAdapter = initAdapter(stopBitsSpinner, ExternalGPS.instance.stopBitsList, Preferences.getPreferences().GPS_USB_STOP_BITS)
        val parityAdapter = initAdapter(paritySpinner, ExternalGPS.instance.paritiesList, Preferences.getPreferences().GPS_USB_PARITY)
        val flowControlAdapter = initAdapter(flowControlSpinner, ExternalGPS.instance.flowControlList, Preferences.getPreferences().GPS_USB_FLOW_CONTROL)

        settingsView.findViewById<View>(R.id.resetDefaults)?.apply {
            setOnClickListener {
                // The preferences must be written before the resetChecked calls below, because
                // resetChecked reads the selection from the stored preference, not from the
                // defaults object.
                val defaults = USBDeviceManagerConfigs.createDefault()
                Preferences.getPreferences().GPS_USB_BAUD_RATE[context] = defaults.baudRate()
                Preferences.getPreferences().GPS_USB_DATA_BITS[context] = defaults.dataBits()
                Preferences.getPreferences().GPS_USB_STOP_BITS[context] = defaults.stopBits()
                Preferences.getPreferences().GPS_USB_PARITY[context] = defaults.parity()
                Preferences.getPreferences().GPS_USB_FLOW_CONTROL[context] = defaults.flowControl()

                resetChecked(devicesListAdapter, baudRatesSpinner, Preferences.getPreferences().GPS_USB_BAUD_RATE)
                resetChecked(dataBitsAdapter, dataBitsSpinner, Preferences.getPreferences().GPS_USB_DATA_BITS)
                resetChecked(stopBitsAdapter, stopBitsSpinner, Preferences.getPreferences().GPS_USB_STOP_BITS)
                resetChecked(parityAdapter, paritySpinner, Preferences.getPreferences().GPS_USB_PARITY)
                resetChecked(flowControlAdapter, flowControlSpinner, Preferences.getPreferences().GPS_USB_FLOW_CONTROL)
            }
        }

        settingsView.findViewById<View>(R.id.apply)?.apply {
            setOnClickListener {

                // Each spinner's selected position is turned back into its NamedInt; the !!
                // conversions below require every spinner to hold a selected item.
                val baudRatePos = baudRatesSpinner.selectedItemPosition
                val baudRate: NamedInt? = devicesListAdapter.getItem(baudRatePos)

                val dataBitsPos = dataBitsSpinner.selectedItemPosition
                val dataBits: NamedInt? = dataBitsAdapter.getItem(dataBitsPos)

                val stopBitsPos = stopBitsSpinner.selectedItemPosition
                val stopBits: NamedInt? = stopBitsAdapter.getItem(stopBitsPos)

                val parityPos = paritySpinner.selectedItemPosition
                val parity: NamedInt? = parityAdapter.getItem(parityPos)

                val flowControlPos = flowControlSpinner.selectedItemPosition
                val flowControl: NamedInt? = flowControlAdapter.getItem(flowControlPos)

                Preferences.getPreferences().GPS_USB_BAUD_RATE[context] = baudRate!!.value
                Preferences.getPreferences().GPS_USB_DATA_BITS[context] = dataBits!!.value
                Preferences.getPreferences().GPS_USB_STOP_BITS[context] = stopBits!!.value
                Preferences.getPreferences().GPS_USB_PARITY[context] = parity!!.value
                Preferences.getPreferences().GPS_USB_FLOW_CONTROL[context] = flowControl!!.value

                // Reconnect a connected USB receiver so the new settings take effect
                val gpsThread = ExternalGPS.instance.gpsThread
                // The receiver is restarted only when a connection is live and runs over USB; in
                // any other state, only the preferences change.
                if (ExternalGPS.instance.externalGPSState === Status.CONNECTED && gpsThread != null && gpsThread.deviceConnection is USBDeviceConnection) {
                    val providerDevice = gpsThread.deviceConnection as USBDeviceConnection
                    // The device is captured before disconnect() so that the same device can be
                    // passed to startUSBNMEA afterwards.
                    val device = providerDevice.device

                    val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                    ExternalGPS.instance.disconnect()
                    // The argument order here is baud rate, data bits, stop bits, flow control,
                    // then parity, which differs from the order in which the preferences are
                    // written above.
                    val configs = USBDeviceManagerConfigs.createCustom(
                            baudRate.value,
                            dataBits.value,
                            stopBits.value,
                            flowControl.value,
                            parity.value
                    )
                    ExternalGPS.instance.startUSBNMEA(device, usbManager, configs)
                }
            }
        }
    }

    /**
     * Creates the adapter, preselects the stored value and returns the adapter so the listeners
     * can later look up items by position.
     */
    private fun initAdapter(devicesSpinner: Spinner, items: List<NamedInt>, preference: MagicIntegerPreference): ArrayAdapter<NamedInt> {
        val devicesListAdapter = createAdapter(devicesSpinner, items)
        resetChecked(devicesListAdapter, devicesSpinner, preference)
        return devicesListAdapter
    }

    private fun createAdapter(devicesSpinner: Spinner, items: List<NamedInt>): ArrayAdapter<NamedInt> {
        // The spinner text for each item comes from NamedInt's toString, through the standard
        // simple spinner layouts.
        val devicesListAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items)
        devicesListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        devicesSpinner.adapter = devicesListAdapter
        return devicesListAdapter
    }

    private fun resetChecked(devicesListAdapter: ArrayAdapter<NamedInt>, parentSpinner: Spinner, preferenceValue: MagicIntegerPreference) {
        // The listener is cleared so that the programmatic setSelection below triggers no
        // selection callback.
        parentSpinner.onItemSelectedListener = null

        val code = preferenceValue[context].toInt()
        // getPosition finds the item equal to a NamedInt built from the stored code, using
        // NamedInt's equals. For example, a stored code matching the item at index 3 selects index
        // 3. A code that is not in the list gives -1, and the spinner keeps its current selection.
        val selectedIndex = devicesListAdapter.getPosition(NamedInt("", code))
        if (selectedIndex > -1) {
            parentSpinner.setSelection(selectedIndex)
        }
    }
}

package lt.bratero.fieldnavigator.data.preferences.generated;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of GPS settings. Each has* method tells whether that nested message is present,
 * which the matching getter alone does not show.
 */
public interface GPSSettingsOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return Whether the generalSettings field is set.
     */
    boolean hasGeneralSettings();

    /**
     * @return The generalSettings.
     */
    GPSSettings.GeneralGPSSettings getGeneralSettings();

    /**
     * @return Whether the bluetoothSettings field is set.
     */
    boolean hasBluetoothSettings();

    /**
     * @return The bluetoothSettings.
     */
    GPSSettings.BTSettings getBluetoothSettings();

    /**
     * @return Whether the usbSettings field is set.
     */
    boolean hasUsbSettings();

    /**
     * @return The usbSettings.
     */
    GPSSettings.USBSettings getUsbSettings();
}

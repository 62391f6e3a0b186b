/*
 * Converts the GPSSettings protobuf message for DataStore, with Bluetooth, USB serial and general
 * GPS sections. The default value takes the USB serial parameters from the injected Configs.
 * readFrom and writeTo use the message's protobuf encoding.
 */
package lt.bratero.fieldnavigator.data.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream

import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings

class GPSSettingsSerializer(val configs: Configs): Serializer<GPSSettings> {
    /**
     * Built on each access from the current configs. Bluetooth starts with device type NONE.
     * Antenna offset and implement distance start at 0.0, and the refresh rate starts at 2.0.
     */
    override val defaultValue: GPSSettings
        get() = GPSSettings.newBuilder()
            .setBluetoothSettings(
                GPSSettings.BTSettings.newBuilder()
                    .setLastConnectedDeviceMac("")
                    .setDeviceName("")
                    .setType(GPSSettings.BTSettings.BTDeviceType.NONE)
                    .build()
            ).setUsbSettings(
                GPSSettings.USBSettings.newBuilder()
                    .setBaudRate(configs.defaultBaudRate)
                    .setDataBits(configs.defaultDataBits)
                    .setStopBits(configs.defaultStopBits)
                    .setParity(configs.defaultParity)
                    .setFlowControl(configs.defaultFlowControl)
                    .build()
            ).setGeneralSettings(
                GPSSettings.GeneralGPSSettings.newBuilder()
                    .setAntennaOffset(0.0)
                    .setImplementDistance(0.0)
                    .setRefreshRate(2.0)
                    .build()
            ).build()

    /**
     * Parse failures are rethrown as CorruptionException so DataStore handles them as corrupt data
     * rather than as a plain I/O error.
     */
    override suspend fun readFrom(input: InputStream): GPSSettings {
        try {
            return GPSSettings.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }    }

    /**
     * Writes only the message's protobuf bytes, with no extra header, so readFrom can parse the
     * stream directly.
     */
    override suspend fun writeTo(t: GPSSettings, output: OutputStream) = t.writeTo(output)
}

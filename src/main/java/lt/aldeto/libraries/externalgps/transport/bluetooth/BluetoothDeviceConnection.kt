/*
 * Ties the base transport to one Android Bluetooth device, set once at construction. Subclasses
 * still supply connect and disconnect.
 */
package lt.aldeto.libraries.externalgps.transport.bluetooth

import android.bluetooth.BluetoothDevice

import lt.aldeto.libraries.externalgps.parsers.GPSMessageParserInterface
import lt.aldeto.libraries.externalgps.transport.DeviceConnection

public abstract class BluetoothDeviceConnection : DeviceConnection {

    val device: BluetoothDevice

    constructor(device: BluetoothDevice, parser: GPSMessageParserInterface) : super(parser) {
        this.device = device
    }

}

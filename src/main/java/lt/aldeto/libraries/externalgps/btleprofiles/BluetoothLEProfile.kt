/*
 * Describes a Bluetooth LE GPS device by service, characteristic and name fragment.
 */
package lt.aldeto.libraries.externalgps.btleprofiles

import java.util.UUID

interface BluetoothLEProfile {
	val serviceUUID: UUID
	val characteristicUUID: UUID
	val namePart: String
}

/*
 * Supplies fixed UART service and TX characteristic UUIDs and the device name fragment "RaceBox
 * Mini" for the Bluetooth LE profile.
 */
package lt.aldeto.libraries.externalgps.btleprofiles

import java.util.UUID

class RaceBoxMiniProfile : BluetoothLEProfile {
	override val serviceUUID: UUID
		get() = UART_SERVICE_UUID
	override val characteristicUUID: UUID
		get() = TX_CHARACTERISTIC_UUID
	override val namePart: String
		get() = "RaceBox Mini"

	companion object {
		val UART_SERVICE_UUID: UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
		val TX_CHARACTERISTIC_UUID: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
	}
}

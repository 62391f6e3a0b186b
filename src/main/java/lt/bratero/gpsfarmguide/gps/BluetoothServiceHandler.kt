/*
 * Declares an empty class in the gps package that holds no state and no behavior.
 */
package lt.bratero.gpsfarmguide.gps

class BluetoothServiceHandler {

}

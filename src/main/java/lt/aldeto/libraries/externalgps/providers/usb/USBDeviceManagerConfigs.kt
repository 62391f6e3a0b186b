/*
 * Holds the serial line settings used by NmeaUSBDevice. The defaults are 4800 baud, 8 data bits, 1
 * stop bit, no parity and no flow control, and instances come from createDefault or createCustom.
 */
package lt.aldeto.libraries.externalgps.providers.usb

import com.felhr.usbserial.UsbSerialInterface

class USBDeviceManagerConfigs {
    /**
     * JvmName gives Java callers getters named like baudRate(). The setters are not public, so
     * custom values are set only through createCustom.
     */
    @get:JvmName("baudRate")
    var baudRate: Int = 4800
        protected set
    @get:JvmName("dataBits")
    var dataBits: Int = UsbSerialInterface.DATA_BITS_8
        protected set
    @get:JvmName("stopBits")
    var stopBits: Int = UsbSerialInterface.STOP_BITS_1
        protected set
    @get:JvmName("flowControl")
    var flowControl: Int = UsbSerialInterface.FLOW_CONTROL_OFF
        protected set
    @get:JvmName("parity")
    var parity: Int = UsbSerialInterface.PARITY_NONE
        protected set

    companion object {
        fun createDefault(): USBDeviceManagerConfigs {
            return USBDeviceManagerConfigs()
        }

        /**
         * Values are stored as given, without checks, and should be the int constants from
         * UsbSerialInterface.
         */
        fun createCustom(baudRate: Int, dataBits: Int, stopBits: Int, flowControl: Int, parity: Int): USBDeviceManagerConfigs {
            val instance = USBDeviceManagerConfigs()
            instance.baudRate = baudRate
            instance.dataBits = dataBits
            instance.stopBits = stopBits
            instance.flowControl = flowControl
            instance.parity = parity
            return instance
        }

    }

}

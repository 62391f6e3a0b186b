/*
 * Holds the serial line settings that USBDeviceConnection applies to the port. The defaults are
 * 4800 baud, 8 data bits, 1 stop bit, no parity and no flow control. The companion factories
 * override some or all of these before handing out the instance.
 */
package lt.aldeto.libraries.externalgps.transport.usb

import com.felhr.usbserial.UsbSerialInterface

public class USBDeviceManagerConfigs {

    companion object {

        /**
         * Leaves by default baudrate as 4800
         */
        fun createDefault(): USBDeviceManagerConfigs {
            return USBDeviceManagerConfigs()
        }

        /**
         * createWithBaudRate(9600), for example, yields 9600 baud with every other field at its
         * default.
         */
        fun createWithBaudRate(bourate: Int): USBDeviceManagerConfigs {
            val out = USBDeviceManagerConfigs()
            out.baudRate = bourate
            return out
        }

        /**
         * baudRate has a default but the later parameters do not. Callers can therefore leave it
         * out only by naming the other arguments.
         */
        fun createCustom(baudRate: Int = 4800, dataBits: Int, stopBits: Int, flowControl: Int, parity: Int): USBDeviceManagerConfigs {
            val out = USBDeviceManagerConfigs()
            out.baudRate = baudRate
            out.dataBits = dataBits
            out.stopBits = stopBits
            out.flowControl = flowControl
            out.parity = parity
            return out
        }
    }

    /**
     * The class is final, so these fields are written only inside the factories and read through
     * the accessor functions below.
     */
    protected var baudRate: Int = 4800
    protected var dataBits: Int = UsbSerialInterface.DATA_BITS_8
    protected var stopBits: Int = UsbSerialInterface.STOP_BITS_1
    protected var flowControl: Int = UsbSerialInterface.FLOW_CONTROL_OFF
    protected var parity: Int = UsbSerialInterface.PARITY_NONE


    public fun baudRate(): Int = baudRate

    public fun dataBits(): Int = dataBits

    public fun flowControl(): Int = flowControl

    public fun parity(): Int = parity

    public fun stopBits(): Int = stopBits

}

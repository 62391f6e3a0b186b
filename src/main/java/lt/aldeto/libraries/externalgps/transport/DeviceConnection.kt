/*
 * Base for transports that feed raw GPS bytes to a parser. Subclasses implement connect and
 * disconnect and pass each received chunk to offer, which hands it straight to the parser. They
 * report state through changeStatus, which calls the listener only when the status actually
 * differs.
 */
package lt.aldeto.libraries.externalgps.transport

import java.util.concurrent.ArrayBlockingQueue

import lt.aldeto.libraries.externalgps.OnStatusChangeListener
import lt.aldeto.libraries.externalgps.parsers.GPSMessageParserInterface

public abstract class DeviceConnection {

    var parser: GPSMessageParserInterface
    var statusChangedListsener: OnStatusChangeListener? = null
    @Volatile var status: Status = Status.DISCONNECTED

    constructor(parser: GPSMessageParserInterface) {
        this.parser = parser
    }

    @Volatile private var mBlockingQueue = ArrayBlockingQueue<ByteArray>(10)

    abstract fun connect(): Boolean
    abstract fun disconnect()

    open fun offer(array: ByteArray) {
        parser.parse(array)
    }

    protected fun changeStatus(stat: Status) {
        val oldStatus = status
        status = stat
        // Setting the same status twice stays silent, so repeated DISCONNECTED calls notify the
        // listener only once.
        if (status != oldStatus) {
            onStatusChanged(oldStatus)
        }
    }

    fun onStatusChanged(oldStatus: Status) {
        statusChangedListsener?.onStatusChanged(oldStatus, status)
    }

}

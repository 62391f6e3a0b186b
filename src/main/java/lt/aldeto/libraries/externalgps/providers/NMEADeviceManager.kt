/*
 * Base class for NMEA sources. Subclasses implement connect and disconnect, report their state
 * through changeStatus, and store the newest received sentence in lastMessage.
 */
package lt.aldeto.libraries.externalgps.providers

import lt.aldeto.libraries.externalgps.transport.Status

abstract class NMEADeviceManager {
    @Volatile var lastMessage =""

    /**
     * Notifies the listener only when the status really changes, so setting the same status twice
     * gives one callback.
     */
    protected fun changeStatus(stat: Status) {
        val oldStatus = status
        status = stat
        if (status != oldStatus) {
            onStatusChanged(oldStatus)
        }
    }

    @Volatile
    var status: Status = Status.DISCONNECTED
        private set

    var statusChangedListsener : OnStatusChangeListener? = null

    interface OnStatusChangeListener {
        fun onStatusChanged(oldStatus: Status, newStatus: Status)
    }

    fun onStatusChanged(oldStatus: Status) {
        statusChangedListsener?.onStatusChanged(oldStatus, status)
    }

    /**
     * Clears the stored sentence, so each sentence is returned once and an empty string means
     * nothing new has arrived since the last call.
     */
    open fun getNewSample() : String {
        val s = lastMessage
        lastMessage = ""
        return s
    }

    abstract fun connect() : Boolean

    abstract fun disconnect()
}

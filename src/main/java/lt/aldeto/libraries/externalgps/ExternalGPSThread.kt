/*
 * Runs one DeviceConnection on its own thread. It polls the connection's parser for the newest
 * location and hands the latest known fix to the listener about once per sleepInterval. Status
 * changes from the connection reach this class through the listener installed in init. They are
 * forwarded, and when the connection leaves CONNECTED they stop the loop.
 */
package lt.aldeto.libraries.externalgps

import android.util.Log
import lt.aldeto.libraries.externalgps.transport.DeviceConnection
import lt.aldeto.libraries.externalgps.transport.Status

/**
 * ExternalGPSThread is a background thread that is used to decouple connection to external GPS from client
 * It wraps operations like data readings, connections and errors in one thread.
 * The class is NON REUSABLE. Only call once start.
 */
class ExternalGPSThread(val deviceConnection: DeviceConnection)  : Thread("EXT_GPS_THREAD") {
    /**
     * Set true in start() before the thread runs. It is cleared by disconnect(), by the status
     * callback or by an exception in the loop.
     */
    @Volatile protected var mRunning = false
    @Volatile var statusListener: StatusListener? = null
    @Volatile var locationUpdateListener: LocationUpdateListener? = null

    /**
     * Kept between passes, so the last fix is resent each interval even when the parser has
     * nothing new.
     */
    @Volatile protected var lastLocation: GPSLocation? = null
    @Volatile protected var lastLocationTime : Long = 0L

    /**
     * In milliseconds. ExternalGPS overwrites the default before start().
     */
    @Volatile var sleepInterval: Long = 300

    fun disconnect() {
        mRunning = false;
        deviceConnection.disconnect()
    }

    override fun run() {
        super.run()
        // Priority 10 is Android's background thread priority.
        android.os.Process.setThreadPriority(10)
        Log.d("NMEA", "StartedConnect")

        deviceConnection.connect()
        // Only DISCONNECTED ends the thread here; any other status after connect enters the loop.
        if (deviceConnection.status ==  Status.DISCONNECTED) {
            Log.d("NMEA", "Conection failed")
            return
        }
        try {
            while (mRunning) {
                val currentTime = System.currentTimeMillis()
                val location = deviceConnection.parser.getLastLocation()
                if (location != null) {
                    lastLocation = location;
                    // After a new location, the thread pauses half the interval, for example 150
                    // ms at 300 ms.
                    sleep((sleepInterval / 2.0).toLong());

                }
                // The delivery fires once 90% of the interval has passed. At 300 ms, that means
                // more than 270 ms since the last one. lastLocationTime starts at 0, so the first
                // pass always fires.
                if (System.currentTimeMillis() - lastLocationTime > sleepInterval - sleepInterval * 0.1) {
                    if (lastLocation != null) {
                        if (locationUpdateListener != null) {
                            locationUpdateListener?.onLocationUpdate(lastLocation!!)
                        }
                    }
                    // The time is updated even when nothing was sent, so an empty pass also waits
                    // out the interval.
                    lastLocationTime = System.currentTimeMillis();
                }

            }
        } catch (e: Exception) {
            // The connection is closed unless it already reports DISCONNECTED, then the loop flag
            // is cleared.
            if (deviceConnection.status != Status.DISCONNECTED) {
                deviceConnection.disconnect()
            }
            mRunning = false
            e.printStackTrace()
        }
    }

    override fun start() {
        mRunning = true;
        super.start()
    }

    interface LocationUpdateListener {
        fun onLocationUpdate(location: GPSLocation)
    }

    interface StatusListener {
        fun onStatusChanged(status: Status)
    }

    val status:Status?
        get() = deviceConnection.status

    /**
     * Runs in the constructor, so the connection reports status to this thread before start().
     */
    init {
        deviceConnection.statusChangedListsener = object : OnStatusChangeListener {
            override fun onStatusChanged(oldStatus: Status, status: Status) {
                if (statusListener != null) {
                    statusListener?.onStatusChanged(status)
                }
                // Only transitions out of CONNECTED stop the loop; failures while still connecting
                // only reach the listener.
                if (oldStatus == Status.CONNECTED && status == Status.DISCONNECTED) {
                    mRunning = false
                }
                if (oldStatus == Status.CONNECTED && status == Status.IO_EXCEPTION) {
                    mRunning = false
                }
                if (oldStatus == Status.CONNECTED && status == Status.CONNECTING_FAILED) {
                    mRunning = false
                }
            }
        }
    }
}

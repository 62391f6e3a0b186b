/*
 * Callback receiving both the previous and the new connection status.
 */
package lt.aldeto.libraries.externalgps

import lt.aldeto.libraries.externalgps.transport.Status

interface OnStatusChangeListener {
    fun onStatusChanged(oldStatus: Status, status: Status);
}

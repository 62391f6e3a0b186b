/*
 * Lists the connection states a transport can report; @Keep preserves their names.
 */
package lt.aldeto.libraries.externalgps.transport

import androidx.annotation.Keep

@Keep
enum class Status {
    INDETERMINE,
    CONNECTING,
    CONNECTED,
    CONNECTING_FAILED,
    DISCONNECTED,
    IO_EXCEPTION

}

/*
 * Serializes WaylinesFormat to JSON through the given Gson.
 */
package lt.bratero.fieldnavigator.core.format.waylines

import com.google.gson.Gson
import java.io.OutputStream

class WaylinesWriter(val gson: Gson) {
    fun write(format: WaylinesFormat, outputStream: OutputStream) {
        // use flushes and closes the writer, closing the stream too.
        outputStream.writer().use { writer ->
            gson.toJson(format, writer)
        }
    }
}

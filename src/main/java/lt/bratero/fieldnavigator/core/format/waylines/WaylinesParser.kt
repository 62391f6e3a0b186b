/*
 * Reads a wayline file's JSON from a stream into WaylinesFormat using the given Gson.
 */
package lt.bratero.fieldnavigator.core.format.waylines

import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader

class WaylinesParser(val gson: Gson) {

    fun parse(inputStream: InputStream): WaylinesFormat {
        return gson.fromJson(InputStreamReader(inputStream), WaylinesFormat::class.java)
    }
}

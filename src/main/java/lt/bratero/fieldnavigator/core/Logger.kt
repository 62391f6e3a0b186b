/*
 * Writes log lines to one file in the app cache directory through a single writer shared by all
 * callers. log() opens the writer on first use, and close() drops it so the next log() opens the
 * file again.
 */
package lt.bratero.fieldnavigator.core

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * setFile() must run before the first log(), or reading the lateinit file throws.
 */
object Logger {
    val fileName = "KIRVIS_LOGS.txt"
    lateinit var file: File
    var writer: OutputStreamWriter? = null

    fun setFile(context: Context) {
        file = File(context.cacheDir.toString() + File.separator + fileName)
    }

    fun close() {
        writer?.close()
        writer = null
    }

    fun flush() {
        writer?.flush()
    }

    fun openFile() {
        // FileOutputStream without the append flag truncates the file, so each reopen after
        // close() starts the log empty.
        writer = OutputStreamWriter(FileOutputStream(file))
    }

    fun log(message: String, flush: Boolean) {
        if (writer == null) {
            openFile()
        }
        // Each message gets one newline and stays in the writer's buffer until flush() or close()
        // runs.
        writer!!.write("$message\n")
        if (flush) {
            flush()
        }
    }
}

/*
 * Handles the results of two document-picker requests, one restoring and one saving the app's
 * database file named allAreas, and supplies stream-copy helpers. Restore copies the picked
 * document into a scratch database named temp, checks it with validateDb, then overwrites allAreas
 * from it and deletes the scratch file. Save streams allAreas out to the picked document. The
 * public copy overloads log and swallow their own errors, while copyOrThrow lets errors reach the
 * caller's catch.
 */
package lt.bratero.gpsfarmguide.database

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.views.ActivityDrawer

object DatabaseBackup {

    /**
     * Returns true only for an OK result with non-null data and one of the two backup request
     * codes, so a caller can tell the result was consumed; any other case returns false.
     */
    fun onResultFromActivity(activity: Activity, requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) return false
            if (requestCode == ActivityDrawer.REQUEST_SELECT_BACKUP_RESTORE_PLACE) {
                val file = intent.data!!

                // Any leftover scratch file is removed first, so the copy starts from a fresh
                // file.
                activity.getDatabasePath("temp").delete()
                val inputStream = activity.contentResolver.openInputStream(file)!!
                val temp = activity.getDatabasePath("temp")

                // This overload logs and swallows copy errors itself, so the validation below is
                // the next check before allAreas is touched.
                copy(inputStream, temp)

                try {
                    // A false result becomes an exception, so it takes the same catch path and
                    // error toast as a failed copy and allAreas is left unchanged.
                    if (!DB(activity, "temp").validateDb()) {
                        throw RuntimeException("Invalid db")
                    }
                    DB.getDB().close()
                    val temp2 = activity.getDatabasePath("temp")
                    val outputFile = activity.getDatabasePath("allAreas")
                    copyOrThrow(FileInputStream(temp2), FileOutputStream(outputFile))
                    Toast.makeText(activity, activity.getString(R.string.done), Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(activity, activity.getString(R.string.error_reading_file), Toast.LENGTH_LONG).show()
                }

                activity.getDatabasePath("temp").delete()

                return true
            } else if (requestCode == ActivityDrawer.REQUEST_SELECT_BACKUP_SAVE_PLACE) {
                val file = intent.data!!

                val inputStreamBack = activity.contentResolver.openOutputStream(file)
                // allAreas is read only after the object from DB.getDB() is closed, the same order
                // as in restore.
                DB.getDB().close()
                val inputFile = activity.getDatabasePath("allAreas")
                try {
                    copyOrThrow(FileInputStream(inputFile), inputStreamBack!!)
                    Toast.makeText(activity, activity.getString(R.string.backup_created, file.lastPathSegment), Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(activity, activity.getString(R.string.error_reading_file), Toast.LENGTH_LONG).show()
                }
                return true
            } else {
                return false
            }
        }
        return false
    }

    fun copy(input: File, output: File) {
        try {
            copy(FileInputStream(input), FileOutputStream(output))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun copy(inputStream: InputStream, output: File) {
        try {
            copy(inputStream, FileOutputStream(output))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun copy(input: File, output: OutputStream) {
        try {
            copy(FileInputStream(input), output)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun copy(inputStream: InputStream, output: OutputStream) {
        try {
            val buffer = ByteArray(1024)
            // Starting at -1 skips the write on the first pass, and each later pass writes what
            // the previous read returned. For example, 2500 bytes go out as 1024, 1024 and 452,
            // and the loop ends when read returns -1.
            var numberOfBytesRead = -1

            do {
                if (numberOfBytesRead > 0) {
                    output.write(buffer, 0, numberOfBytesRead)
                }
                numberOfBytesRead = inputStream.read(buffer)
            } while (numberOfBytesRead > 0)

            output.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Each close has its own try, so a failing close does not skip the other.
            try { output.close() } catch (e: Exception) { e.printStackTrace() }
            try { inputStream.close() } catch (e: Exception) { e.printStackTrace() }
        }

    }

    /**
     * Unlike copy, exceptions propagate after use closes both streams, which lets
     * onResultFromActivity show its error toast.
     */
    private fun copyOrThrow(inputStream: InputStream, output: OutputStream) {
        inputStream.use { input ->
            output.use {
                input.copyTo(it, 1024)
                it.flush()
            }
        }
    }
}

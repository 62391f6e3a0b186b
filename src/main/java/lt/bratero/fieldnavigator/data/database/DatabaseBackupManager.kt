/*
 * Backs up and restores the app's Room database through documents the user picks. The two nested
 * contracts launch the system create or open document screen and hand back the chosen Uri.
 * restoreFromBackup and writeBackup then move rows between the live AppDatabase and a scratch
 * database file named "temp" in the app's database directory, opened with the given migrations.
 * Both methods delete that file before and after use, so two calls at once would clash over it.
 * Every copy overload ends in the stream-to-stream loop.
 */
package lt.bratero.fieldnavigator.data.database

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.room.migration.Migration
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.first

class DatabaseBackupManager(
    val migrations: Array<Migration>,
    val appDatabase: AppDatabase
) {
    companion object {
        /**
         * Set on created backups only; OpenSSNDB does not filter by it.
         */
        const val BACKUP_FILE_MIME_TYPE = "application/prs.ssndb"
    }

    /**
     * The input string becomes the suggested file name, and the result is the created document's
     * Uri.
     */
    class CreateSSNDB : ActivityResultContract<String, Uri?>() {
        override fun createIntent(context: Context, input: String): Intent {
            return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = BACKUP_FILE_MIME_TYPE
                putExtra(Intent.EXTRA_TITLE, input)
            }
        }

        override fun getSynchronousResult(
            context: Context,
            input: String
        ): SynchronousResult<Uri?>? {
            // Returning null means the picker is always launched rather than answered at once.
            return null
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // Yields null when the user backs out (result not OK) or no intent comes back.
            return intent?.takeIf { resultCode == Activity.RESULT_OK }?.data
        }
    }

    class OpenSSNDB : ActivityResultContract<Unit, Uri?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            // Any file can be picked; restoreFromBackup rejects non-SQLite content later through
            // isValidSQLite.
            return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                // Use a generic MIME type.
                type = "*/*"
            }
        }

        override fun getSynchronousResult(
            context: Context,
            input: Unit
        ): SynchronousResult<Uri?>? {
            return null
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.takeIf { resultCode == Activity.RESULT_OK }?.data
        }
    }

    // To make sure user only chooses valid databases
    fun isValidSQLite(file: File): Boolean {
        if (!file.exists() || !file.canRead()) return false
        return try {
            val fr = FileReader(file)
            // 16 bytes header
            val buff = CharArray(16)
            // Reads up to 16 characters, which are compared as text against the SQLite header
            // string.
            fr.read(buff, 0, 16)
            val headerString = String(buff)
            fr.close()
            // SQLite databases begin with this string
            headerString == "SQLite format 3\u0000"
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while opening or reading counts as "not valid" instead of propagating.
            false
        }
    }

    @Throws(IOException::class)
    fun copy(input: File, output: File) {
        try {
            val inp = FileInputStream(input)
            val out = FileOutputStream(output)
            copy(inp, out)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    fun copy(input: File, output: OutputStream) {
        try {
            val inp = FileInputStream(input)
            // Unlike the File-target overloads, failures here reach the caller.
            copy(inp, output)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    @Throws(IOException::class)
    fun copy(inputStream: InputStream, output: File) {
        try {
            val out = FileOutputStream(output)
            copy(inputStream, out)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The copy overloads with a File target print any exception and return normally, so callers
     * cannot tell a failed copy from a finished one. The OutputStream overloads print and rethrow it.
     */
    @Throws(IOException::class)
    fun copy(inputStream: InputStream, output: OutputStream) {
        try {
            val buf = ByteArray(1024)
            // Starting at -1 makes the first pass only read. For example, a 2500-byte stream is
            // written as 1024, 1024 and 452 bytes, then a read of -1 ends the loop.
            var len: Int = -1
            do {
                if (len > 0) {
                    output.write(buf, 0, len)
                }
                len = inputStream.read(buf)
            } while (len > 0)
            output.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            // The nested finally closes the input even if closing the output throws.
            try {
                output.close()
            } finally {
                inputStream.close()
            }
        }
    }

    // Restores app's database from ssndb file. (Uri passed by running open document intent)
    suspend fun restoreFromBackup(context: Context, uri: Uri): Boolean {
        //Remove previous temp files
        context.getDatabasePath("temp").delete()
        // A null stream throws here, outside the try, so the caller gets an exception rather than
        // false.
        val inp = context.contentResolver.openInputStream(uri)!!
        val file = context.getDatabasePath("temp")
        // This overload swallows copy errors, so a failed or partial copy is caught by the header
        // check below.
        copy(inp, file)
        val result = try {
            // A non-SQLite file ends up as a false result through the catch below.
            if(!isValidSQLite( context.getDatabasePath("temp") ))throw SQLiteDatabaseCorruptException()
            val dbTemp = AppDatabase.getNewInstanceDatabase(context, "temp", migrations)
            try {
                val dao = dbTemp.databaseCopyDao()
                val useDB = appDatabase.databaseCopyDao()

                // first() takes each flow's current emission. Tables are copied in the same order
                // that writeBackup uses.
                useDB.insertGroups( dao.getGroups().first() )
                useDB.insertFields( dao.getFields().first() )
                useDB.insertWayLines( dao.getWayLines().first() )
                useDB.insertActivityTrack( dao.getActivityTrack().first() )
                useDB.insertEquipment( dao.getEquipment().first() )
                useDB.insertTrackPoints( dao.getTrackPoints().first() )
            } finally {
                // Closes the temp database before its file is deleted further down.
                dbTemp.close()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        //Remove temp file
        context.getDatabasePath("temp").delete()
        return result
    }

    // Writes database to provided .ssndb file.
    suspend fun writeBackup(context: Context, uri: Uri): Boolean {
        // If this is null, the !! at the copy below throws, which is caught there and returns
        // false.
        val dataOutputStream = context.contentResolver.openOutputStream(uri)
        try {
            //Remove previous temp files
            context.getDatabasePath("temp").delete()
            //Create temp database
            val dbTemp = AppDatabase.getTruncatedInstanceDatabase(context, "temp", migrations)
            try {
                dbTemp.databaseCopyDao().insertGroups(appDatabase.databaseCopyDao().getGroupsSync())
                dbTemp.databaseCopyDao().insertFields(appDatabase.databaseCopyDao().getFieldsSync())
                dbTemp.databaseCopyDao().insertWayLines(appDatabase.databaseCopyDao().getWayLinesSync())
                dbTemp.databaseCopyDao().insertActivityTrack(appDatabase.databaseCopyDao().getActivityTrackSync())
                dbTemp.databaseCopyDao().insertEquipment(appDatabase.databaseCopyDao().getEquipmentSync())
                dbTemp.databaseCopyDao().insertTrackPoints(appDatabase.databaseCopyDao().getTrackPointsSync())
            } finally {
                // Closed before the raw file is streamed out, so the copy reads the file with no
                // open connection.
                dbTemp.close()
            }

            //Copy temp to Uri
            val file = context.getDatabasePath("temp")
            try {
                // This overload also closes dataOutputStream; the finally block closes it again.
                copy(file, dataOutputStream!!)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        } finally {
            //Remove temp files
            context.getDatabasePath("temp").delete()
            dataOutputStream?.close()
        }
        // Reached only when building the temp database and copying it both finished without an
        // exception.
        return true
    }
}

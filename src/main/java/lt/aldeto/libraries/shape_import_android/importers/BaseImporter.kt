/*
 * Defines the contract every importer shares: import first checks the file with isManagesFile and
 * only then delegates to the subclass's executeImport, returning the objects that call produces.
 */
package lt.aldeto.libraries.shape_import_android.importers

import java.io.File
import java.io.IOException

import lt.aldeto.libraries.shape_import_android.adapters.ImportsAdapterIntraface
import lt.aldeto.libraries.shape_import_android.exceptions.FileParsingFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.PossiblyWrongCharsetException

import org.xmlpull.v1.XmlPullParserException

abstract class BaseImporter(private val importAdapter: ImportsAdapterIntraface) {

    @Throws(
        FileParsingFailedException::class,
        NetworkFailedException::class,
        IOException::class,
        PossiblyWrongCharsetException::class,
        XmlPullParserException::class
    )
    fun import(file: File): List<Any> {
        // Calling import on an unsupported file is treated as a caller error and fails with
        // IllegalArgumentException instead of returning an empty list.
        if (!isManagesFile(file)) {
            throw IllegalArgumentException("Unsupported file format. Check is file managed should be done before trying to import file. use isManagesFile(File) to check if file supported")
        }
        return executeImport(file)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    protected abstract fun executeImport(file: File): List<Any>

    /**
     * Must be answerable before import runs; a subclass may open the file to decide, as the
     * shapefile zip check does.
     */
    @Throws(IOException::class, PossiblyWrongCharsetException::class)
    abstract fun isManagesFile(file: File): Boolean
}

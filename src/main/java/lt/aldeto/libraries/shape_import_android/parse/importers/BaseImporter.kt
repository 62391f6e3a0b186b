package lt.aldeto.libraries.shape_import_android.parse.importers

import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.exceptions.FileParsingFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.PossiblyWrongCharsetException
import org.xmlpull.v1.XmlPullParserException
import java.io.File
import java.io.IOException
import java.text.ParseException

/**
 * Abstract class to manage geo spatial files
 *
 * @param importAdapter POJO's will be created in this class method will be used to create them
 */
abstract class BaseImporter<LatLngType>(var importAdapter: ImportObjectFactoryInterface<LatLngType>) {
    /**
     * Method provides classes mechanism to implement import types
     */
    @Throws(IOException::class, ParseException::class, XmlPullParserException::class)
    protected abstract fun executeImport(file: File): List<Any>

    /**
     * Main class method providing import process
     *
     * @param file to be imported into POJO objects
     *
     * @return list of POJO's objects
     */
    @Throws(FileParsingFailedException::class, NetworkFailedException::class, IOException::class, ParseException::class, PossiblyWrongCharsetException::class, XmlPullParserException::class)
    fun import(file: File): List<Any> {
        // This guards callers that skip the check. The IllegalArgumentException is unchecked and
        // not listed in @Throws, and isManagesFile itself may throw IOException or
        // PossiblyWrongCharsetException here.
        if(!isManagesFile(file))throw IllegalArgumentException("Unsupported file format. Check is file managed should be done before trying to import file. use isManagesFile(File) to check if file supported")
        // Subclasses only implement executeImport, so every import passes the check above first.
        return executeImport(file)
    }

    /**
     * Method to check if passed files can be imported by importer
     *
     * @param file - File to check
     *
     * @return - true if file can be imported
     */
    @Throws(IOException::class, PossiblyWrongCharsetException::class)
    abstract fun isManagesFile(file: File): Boolean
}

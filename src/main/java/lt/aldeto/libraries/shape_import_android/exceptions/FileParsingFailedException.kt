/*
 * Throwable subclass carrying only a message; BaseImporter.import declares it.
 */
package lt.aldeto.libraries.shape_import_android.exceptions

class FileParsingFailedException(message: String) : Throwable(message)

package lt.aldeto.libraries.shape_import_android.helpers

import java.io.File

import lt.aldeto.libraries.shape_import_android.ShapeImport
import lt.aldeto.libraries.shape_import_android.models.ShapeModel
import lt.aldeto.libraries.shape_import_android.readers.AbsFileReader
import lt.aldeto.libraries.shape_import_android.readers.FamFileReader
import lt.aldeto.libraries.shape_import_android.readers.KmlFileReader

/**
 * Parse measures from file KML and FAM formats
 */
internal class FileShapeHelper : BaseShapeHelper() {

    /**
     * Read and parse measures from file.
     *
     * @param file - measure file
     * @param fileType - type of measure file
     * @return List of measure models
     */
    fun readFile(file: File, fileType: ShapeImport.FileType): List<ShapeModel>? {

        val readerFile: AbsFileReader
        val fileText: String

        // Null is returned only for a type without a reader, before the file is read.
        val reader = getFileReader(fileType)
        reader?.let {
            readerFile = reader
            // readText decodes the file as UTF-8 by default.
            fileText = file.readText()
        } ?: return null

        // The result of read is ignored, so a failed parse gives an empty or partial list rather
        // than null.
        readerFile.read(fileText)

        return readerFile.measurementModels
    }

    /** Get reader for the file type **/
    private fun getFileReader(type: ShapeImport.FileType): AbsFileReader? = when (type) {
        ShapeImport.FileType.FAM -> FamFileReader()
        ShapeImport.FileType.KML -> KmlFileReader()
        else -> null
    }
}

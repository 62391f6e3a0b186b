/*
 * Turns Esri shapefile data into objects by uploading it to a conversion service that returns KML,
 * then parsing that KML with KMLParser through the adapters. Loose shapefile parts whose extension
 * matches the zipper's pattern are first packed into a zip in cacheDir, while an accepted .zip is
 * uploaded unchanged. isManagesFile accepts those loose parts, or a zip that holds .shp, .shx and
 * .dbf entries together. executeImport wraps every failure in NetworkFailedException.
 */
package lt.aldeto.libraries.shape_import_android.parse.importers

import android.text.TextUtils
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.enums.ConvertType
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.PossiblyWrongCharsetException
import lt.aldeto.libraries.shape_import_android.exceptions.UnexpectedServerResponseException
import lt.aldeto.libraries.shape_import_android.parse.parser.KMLParser
import lt.aldeto.libraries.shape_import_android.utils.FileConversionUtil
import lt.aldeto.libraries.shape_import_android.utils.ShapeFileZipper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipFile

open class EsriShapeImporter<LatLngType>(
    var cacheDir: File,
    var convertionApi: GeoEntitiesConversionApi,
    importAdapter: ImportObjectFactoryInterface<LatLngType>,
    coordinatesAdapter: CoordinatesAdapter<LatLngType>
) : BaseImporter<LatLngType>(importAdapter) {
    var shapeFileZipper = ShapeFileZipper()
    var fileConversionUtil = FileConversionUtil()
    var kmlImporter = KMLParser(importAdapter, coordinatesAdapter)

    override fun executeImport(file: File): List<Any> {
        val fileExtension = file.extension
        // A single part such as roads.shp is zipped by getZip into cacheDir before upload; an
        // archive that passed isManagesFile is uploaded as it is.
        val fileToConvert = if (fileExtension.matches(shapeFileZipper.shapeFilesPattern
                .toRegex())
        ) shapeFileZipper.getZip(file, cacheDir) else file
        try {
            val response = fileConversionUtil.convert(fileToConvert, ConvertType.OUTPUT_KML.requestParameter, convertionApi)
            if (!response.isSuccessful) {
                val errorString: String = response.errorBody()?.string() ?: ""
                throw NetworkFailedException(response.code(), errorString, "Request was unsuccessful")
            }

            var fetchedFileType: String? = fileConversionUtil.getFileFormatFromDisposition(response)
            // A null or empty format read from the response falls back to kml, so the extension
            // check below passes and the body is parsed as KML.
            if (TextUtils.isEmpty(fetchedFileType)) {
                // simply assume that server sent correct file
                fetchedFileType = "kml"
            }
            val resultFile = File(cacheDir.path + File.separator + "cacheFile." + fetchedFileType)
            fileConversionUtil.streamResponseToFile(resultFile, response.body()!!)

            // Any other type, for example cacheFile.zip, is rejected, and the catch below turns
            // that rejection into a NetworkFailedException too.
            if (!resultFile.extension.equals("kml", ignoreCase = true)) throw UnexpectedServerResponseException()

            // parse content to parameters
            val importedObjects = kmlImporter.parseKml(FileInputStream(resultFile));

            // cleanup cache
            resultFile.delete()

            return importedObjects
        } catch (e: Throwable) {
            // Every Throwable raised above, including the NetworkFailedException for an
            // unsuccessful response, is wrapped again here with the file name.
            throw NetworkFailedException(
                e,
                "Failed to send ${file.name} to conversion server"
            )
        }
    }

    @Throws(IOException::class, PossiblyWrongCharsetException::class)
    override fun isManagesFile(file: File): Boolean {
        try {
            val fileExtension = file.extension
            if (fileExtension.matches(shapeFileZipper.shapeFilesPattern.toRegex())) return true
            if (file.extension.equals("zip", ignoreCase = true)) {
                ZipFile(file).use { zipFile ->
                    val entries = zipFile.entries()
                    var hasShapeFile = false
                    var hasSHXFile = false
                    var hasDBFFile = false
                    while (entries.hasMoreElements()) {
                        val zipEntry = entries.nextElement()
                        // Takes the text after the last dot, so a/Roads.SHP gives SHP, and a name
                        // with no dot gives an empty string that matches none of the three.
                        val extension = zipEntry.name.substringAfterLast('.', "")
                        if (extension.equals("shp", ignoreCase = true)) hasShapeFile = true
                        if (extension.equals("shx", ignoreCase = true)) hasSHXFile = true
                        if (extension.equals("dbf", ignoreCase = true)) hasDBFFile = true
                    }
                    // All three parts must be present, so an archive with a.shp and a.shx but no
                    // .dbf returns false.
                    if (!hasShapeFile || !hasSHXFile || !hasDBFFile) return false
                    return true
                }
            }
            return false
        } catch (e: IllegalArgumentException) {
            // ZipFile reports entry names it cannot decode as an IllegalArgumentException whose
            // message mentions MALFORMED. That case becomes PossiblyWrongCharsetException, and any
            // other IllegalArgumentException is rethrown unchanged.
            if (e.message?.contains("MALFORMED[1]", ignoreCase = true) ?: false) {
                throw PossiblyWrongCharsetException()
            }
            throw e
        }
    }
}

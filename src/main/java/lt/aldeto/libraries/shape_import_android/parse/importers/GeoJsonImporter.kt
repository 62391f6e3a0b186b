/*
 * Converts GeoJSON files by uploading them to the conversion service for KML output, saving the
 * response under cacheDir and parsing it with KMLParser. It follows the shapefile importer's
 * conversion path but uploads the file directly, without zipping. Any failure along that path is
 * rethrown as NetworkFailedException naming the file.
 */
package lt.aldeto.libraries.shape_import_android.parse.importers

import android.text.TextUtils
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.enums.ConvertType
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.UnexpectedServerResponseException
import lt.aldeto.libraries.shape_import_android.parse.parser.KMLParser
import lt.aldeto.libraries.shape_import_android.utils.FileConversionUtil
import java.io.File
import java.io.FileInputStream

open class GeoJsonImporter<LatLngType>(
    var cacheDir: File,
    var convertionApi: GeoEntitiesConversionApi,
    importAdapter: ImportObjectFactoryInterface<LatLngType>,
    coordinatesAdapter: CoordinatesAdapter<LatLngType>
) : BaseImporter<LatLngType>(importAdapter) {
    var fileConversionUtil = FileConversionUtil()
    var kmlImporter = KMLParser(importAdapter, coordinatesAdapter)

    override fun executeImport(file: File): List<Any> {
        try {
            val response = fileConversionUtil.convert(file, ConvertType.OUTPUT_KML.requestParameter, convertionApi)
            if (!response.isSuccessful) {
                val errorString: String = response.errorBody()?.string() ?: ""
                throw NetworkFailedException(response.code(), errorString, "Request was unsuccessful")
            }
            val fetchedFileType: String? = fileConversionUtil.getFileFormatFromDisposition(response)
            // A null or empty format from the response defaults to kml, which gives cacheFile.kml
            // in cacheDir; each conversion overwrites that fixed name.
            val fileType = if (TextUtils.isEmpty(fetchedFileType)) "kml" else fetchedFileType
            val resultFile = File(cacheDir.path + File.separator + "cacheFile." + fileType)
            fileConversionUtil.streamResponseToFile(resultFile, response.body()!!)

            // A non-KML result such as cacheFile.json is rejected, and the catch below wraps the
            // rejection like any other error.
            if (!resultFile.extension.equals("kml", ignoreCase = true)) throw UnexpectedServerResponseException()
            // parse content to parameters
            val importedObjects = kmlImporter.parseKml(FileInputStream(resultFile))
            // cleanup cache
            resultFile.delete()
            return importedObjects
        } catch (e: Throwable) {
            throw NetworkFailedException(
                e,
                "Failed to send ${file.name} to conversion server"
            )
        }
    }

    override fun isManagesFile(file: File): Boolean {
        // Both .geojson and .json match, ignoring case, so any .json file is accepted by extension
        // alone and sent for conversion.
        return file.extension.equals("geojson", ignoreCase = true) || file.extension.equals("json", ignoreCase = true)
    }
}

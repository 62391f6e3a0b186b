/*
 * Imports GeoJSON by uploading the file unchanged to the conversion service, asking for KML, and
 * parsing the reply with KMLParser. The steps match the shapefile importer after its zipping step:
 * check the status, name a cache file from the returned format, confirm it sits directly in
 * cacheDir, stream the body, require a .kml extension, parse, then delete the cache file. Every
 * error except NetworkFailedException is wrapped in one.
 */
package lt.aldeto.libraries.shape_import_android.importers

import android.text.TextUtils

import java.io.File
import java.io.FileInputStream

import lt.aldeto.libraries.shape_import_android.adapters.ImportsAdapterIntraface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.enums.ConvertType
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.UnexpectedServerResponseException
import lt.aldeto.libraries.shape_import_android.parser.KMLParser
import lt.aldeto.libraries.shape_import_android.utils.FileConversionUtil

class GeoJsonImporter(
    private val cacheDir: File,
    private val convertionApi: GeoEntitiesConversionApi,
    importAdapter: ImportsAdapterIntraface
) :
    BaseImporter(importAdapter) {

    private val fileConversionUtil = FileConversionUtil()
    private val kmlImporter = KMLParser(importAdapter)

    override fun isManagesFile(file: File): Boolean {
        // Selection is by extension only, ignoring case; content isn't inspected, so any .json
        // file qualifies.
        return file.extension.equals("geojson", true) || file.extension.equals("json", true)
    }

    override fun executeImport(file: File): List<Any> {
        try {
            val response = fileConversionUtil.convert(
                file,
                ConvertType.OUTPUT_KML.requestParameter, convertionApi
            )

            if (!response.isSuccessful)
                // The HTTP code is kept along with the error body text, or an empty string when
                // there is none.
                throw NetworkFailedException(
                    response.code(),
                    response.errorBody()?.string() ?: "",
                    "Request was unsuccessful"
                )
            val fileFormat = fileConversionUtil.getFileFormatFromDisposition(response)
            val extension =
                if (TextUtils.isEmpty(fileFormat)) "kml" else fileFormat
            val cacheFilePath = cacheDir.path + File.separator + "cacheFile.$extension"
            val cacheFile = File(cacheFilePath)
            // A server format such as sub/x resolves to parent cacheFile.sub, not cacheDir, and is
            // rejected before writing.
            if (cacheFile.canonicalFile.parentFile != File(cacheDir.path + File.separator).canonicalFile)
                throw UnexpectedServerResponseException()
            fileConversionUtil.streamResponseToFile(cacheFile, response.body()!!)
            if (!cacheFile.extension.equals("kml", true))
                throw UnexpectedServerResponseException()
            val list = kmlImporter.parseKml(FileInputStream(cacheFile))
            // Deletion is reached only after parseKml returns.
            cacheFile.delete()
            return list
        } catch (e: NetworkFailedException) {
            throw e
        } catch (e: Throwable) {
            throw NetworkFailedException(e, "Failed to send ${file.name} to conversion server")
        }
    }
}

/*
 * Imports Esri shapefiles by sending them to a remote conversion service and parsing the KML it
 * returns. isManagesFile accepts either one component file matching shapeFileZipper's pattern or a
 * zip holding .shp, .shx and .dbf entries. executeImport first packs a lone component into a zip
 * under cacheDir, uploads through FileConversionUtil, streams the reply into a cache file in
 * cacheDir and parses it with KMLParser. Errors other than NetworkFailedException are wrapped in
 * one.
 */
package lt.aldeto.libraries.shape_import_android.importers

import android.text.TextUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipFile

import lt.aldeto.libraries.shape_import_android.adapters.ImportsAdapterIntraface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.enums.ConvertType
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.PossiblyWrongCharsetException
import lt.aldeto.libraries.shape_import_android.exceptions.UnexpectedServerResponseException
import lt.aldeto.libraries.shape_import_android.parser.KMLParser
import lt.aldeto.libraries.shape_import_android.utils.FileConversionUtil
import lt.aldeto.libraries.shape_import_android.utils.ShapeFileZipper

class EsriShapeImporter(
    private val cacheDir: File,
    private val convertionApi: GeoEntitiesConversionApi,
    importAdapter: ImportsAdapterIntraface
) :
    BaseImporter(importAdapter) {

    private val fileConversionUtil = FileConversionUtil()
    private val kmlImporter = KMLParser(importAdapter)
    private val shapeFileZipper = ShapeFileZipper()

    @Throws(IOException::class, PossiblyWrongCharsetException::class)
    override fun isManagesFile(file: File): Boolean {
        try {
            // A single component file is accepted on its extension alone; no other component files
            // are checked here.
            if (file.extension.matches(shapeFileZipper.shapeFilesPattern.toRegex()))
                return true
            if (file.extension.equals("zip", true)) {
                var containsShp = false
                var containsShx = false
                var containsDbf = false
                ZipFile(file).use { zip ->
                    zip.entries().iterator().forEach {
                        // Entries without a dot give an empty extension and match none of the
                        // three; case is ignored, so A.SHP counts as shp.
                        val extension = it.name.substringAfterLast('.', "")
                        if (extension.equals("shp", true)) containsShp = true
                        if (extension.equals("shx", true)) containsShx = true
                        if (extension.equals("dbf", true)) containsDbf = true
                    }
                }
                // All three are required: a zip holding only a.shp and a.shx returns false.
                if (!containsShp || !containsShx || !containsDbf)
                    return false
                return true
            }
            return false
        } catch (e: IllegalArgumentException) {
            // ZipFile decodes entry names as UTF-8 by default and throws IllegalArgumentException
            // mentioning MALFORMED when a name can't be decoded, which is reported as a charset
            // problem; any other IllegalArgumentException propagates unchanged.
            if (e.message?.contains("MALFORMED[1]", true) == true) {
                throw PossiblyWrongCharsetException()
            } else {
                throw e
            }
        }
    }

    override fun executeImport(file: File): List<Any> {
        var fileToConvert = file
        if (fileToConvert.extension.matches(shapeFileZipper.shapeFilesPattern.toRegex()))
            // The zip is what gets uploaded, so the service always receives an archive rather than
            // a single component.
            fileToConvert = shapeFileZipper.getZip(file, cacheDir)

        try {
            val response = fileConversionUtil.convert(
                fileToConvert,
                ConvertType.OUTPUT_KML.requestParameter, convertionApi
            )

            if (!response.isSuccessful)
                throw NetworkFailedException(
                    response.code(),
                    response.errorBody()?.string() ?: "",
                    "Request was unsuccessful"
                )
            // An empty format falls back to kml, giving cacheFile.kml inside cacheDir.
            val fileFormat = fileConversionUtil.getFileFormatFromDisposition(response)
            val extension =
                if (TextUtils.isEmpty(fileFormat)) "kml" else fileFormat
            val cacheFilePath = cacheDir.path + File.separator + "cacheFile.$extension"
            val cacheFile = File(cacheFilePath)
            // The format comes from the server, so a value such as sub/x would give parent
            // cacheFile.sub instead of cacheDir and is rejected before anything is written.
            if (cacheFile.canonicalFile.parentFile != File(cacheDir.path + File.separator).canonicalFile)
                throw UnexpectedServerResponseException()
            fileConversionUtil.streamResponseToFile(cacheFile, response.body()!!)
            // Checked only after streaming, so a reply named cacheFile.zip is written and then
            // rejected.
            if (!cacheFile.extension.equals("kml", true))
                throw UnexpectedServerResponseException()
            val list = kmlImporter.parseKml(FileInputStream(cacheFile))
            cacheFile.delete()
            return list
        } catch (e: NetworkFailedException) {
            throw e
        } catch (e: Throwable) {
            throw NetworkFailedException(e, "Failed to send ${file.name} to conversion server")
        }
    }
}

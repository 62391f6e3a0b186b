package lt.aldeto.libraries.shape_import_android.parse.parser

import android.content.ContentResolver
import android.net.Uri

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface

import org.xmlpull.v1.XmlPullParserException

/**
 * Parser that reads compressed kmz files that usually can aggregate multiple kml files
 * @param LatLngType - object holding geo position of point
 * @property kmlParser - kml parser that can do actual work of parsing data. Make sure it have same [LatLngType] with [KMZParser]
 */
class KMZParser<LatLngType>(
        var kmlParser: KMLParser<LatLngType>) {
    /**
     * Parse kmz content behind [uri]; an unknown mime type is accepted, any other non kmz type is rejected
     * @param uri - file that has to be parsed
     * @return [List]\<[BaseGeometryInterface]\>* - can contain few types of geometry objects
     */
    @Throws(IOException::class)
    fun parseKmz(
            contentResolver: ContentResolver,
            uri: Uri
    ): List<BaseGeometryInterface<LatLngType>> {
        // A null type is accepted because providers may not report one for a file; only a known
        // non-kmz type is rejected.
        val type = contentResolver.getType(uri)
        when {
            type == null || type.equals("application/vnd.google-earth.kmz", ignoreCase = true) -> {
                val importedGeoObjects = mutableListOf<BaseGeometryInterface<LatLngType>>()
                // The whole archive is read sequentially from one stream, so entries are visited
                // in stored order and parsing begins without the full file on disk.
                contentResolver.openInputStream(uri).use { inputStream ->
                    ZipInputStream(inputStream).use { zipInputStream ->
                        while (zipInputStream.nextEntry != null) {
                            // Every entry goes to the KML parser whatever its name. An XML error
                            // skips only that entry, while IOException and other failures abort
                            // the whole call.
                            try {
                                // The non-closing variant keeps the shared ZipInputStream open,
                                // because closing it would end the loop before the remaining
                                // entries.
                                importedGeoObjects.addAll(
                                        kmlParser.parseKmlNoClosing(zipInputStream)
                                )

                            } catch (e: XmlPullParserException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // An archive with no parsable entries yields an empty list rather than an error.
                return importedGeoObjects
            }

            else ->
                throw IllegalArgumentException("Presented file isn't kmz it's $type instead")
        }
    }

    /**
     * Parse [file] to be able to return measures points
     * @param file - file that has to be parsed
     * @return [List]\<[BaseGeometryInterface]\>* - can contain few types of geometry objects
     */
    @Throws(IOException::class)
    fun parseKmz(
            file: File
    ): List<BaseGeometryInterface<LatLngType>> {
        val  zipFile= ZipFile(file)
        val enumeration = zipFile.entries()
        val returnList = mutableListOf<BaseGeometryInterface<LatLngType>>()
        // Each ZipFile entry gets its own stream, so the closing parseKml is used here without
        // affecting later entries.
        zipFile.use {
        while (enumeration.hasMoreElements()) {
            val zipEntry = enumeration.nextElement()
            val inputStream = zipFile.getInputStream(zipEntry)
            try {
                returnList.addAll(kmlParser.parseKml(inputStream))
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            }
        }
        }
        return returnList
    }

    /**
     * Parse [intput] stream to be able to return measures points
     * @param intput - stream that has to be parsed
     * @return [List]\<[BaseGeometryInterface]\>* - can contain few types of geometry objects
     */
    @Throws(IOException::class)
    fun parseKmz(
            intput: InputStream
    ): List<BaseGeometryInterface<LatLngType>> {
        val returnList = mutableListOf<BaseGeometryInterface<LatLngType>>()
        // Closing the ZipInputStream also closes the caller's stream.
        ZipInputStream(intput).use { inputStream ->
            while (inputStream.nextEntry!= null) {
                try {
                    returnList.addAll(kmlParser.parseKmlNoClosing(inputStream))

                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                }
            }
        }
        return returnList
    }
}

/*
 * Reads every entry of a zip archive as a KML document through the shared KMLParser and combines
 * all their results into one list. Entries are parsed in archive order, whatever their names are.
 */
package lt.aldeto.libraries.shape_import_android.parser

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile
import org.xmlpull.v1.XmlPullParserException

class KMZParser(private val kmlParser: KMLParser) {
    @Throws(IOException::class)
    fun parseKmz(file: File): List<Any> {
        val zipArchive = ZipFile(file)
        zipArchive.use {
            val enumerated = zipArchive.entries()
            val measurements: MutableList<Any> = mutableListOf()
            while (enumerated.hasMoreElements()) {
                val entry = enumerated.nextElement()
                val entryInputStream = zipArchive.getInputStream(entry)
                try {
                    // A KML parse error in one entry is printed and that entry is skipped.
                    // IOExceptions propagate, and the archive is still closed by use.
                    measurements.addAll(kmlParser.parseKml(entryInputStream))
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                } finally {
                    entryInputStream.close()
                }
            }
            return measurements
        }
    }
}

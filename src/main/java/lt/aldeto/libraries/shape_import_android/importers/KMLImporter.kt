/*
 * Imports a local .kml file straight through KMLParser without the conversion service; files are
 * matched by extension, ignoring case.
 */
package lt.aldeto.libraries.shape_import_android.importers

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import lt.aldeto.libraries.shape_import_android.adapters.ImportsAdapterIntraface
import lt.aldeto.libraries.shape_import_android.parser.KMLParser

import org.xmlpull.v1.XmlPullParserException

class KMLImporter(importAdapter: ImportsAdapterIntraface) : BaseImporter(importAdapter) {
    private val kmlParser = KMLParser(importAdapter)
    override fun isManagesFile(file: File): Boolean {
        return file.extension.equals("kml", true)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun executeImport(file: File): List<Any> {
        // The file stream goes straight to parseKml, and IO or XML errors reach the caller
        // unwrapped.
        return kmlParser.parseKml(FileInputStream(file))
    }
}

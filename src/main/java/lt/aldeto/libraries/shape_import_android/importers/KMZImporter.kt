/*
 * Imports .kmz files by handing them to KMZParser, built around a KMLParser that shares this
 * importer's adapter; files are matched by extension only, ignoring case.
 */
package lt.aldeto.libraries.shape_import_android.importers

import java.io.File
import java.io.IOException

import lt.aldeto.libraries.shape_import_android.adapters.ImportsAdapterIntraface
import lt.aldeto.libraries.shape_import_android.parser.KMLParser
import lt.aldeto.libraries.shape_import_android.parser.KMZParser

class KMZImporter(importAdapter: ImportsAdapterIntraface) : BaseImporter(importAdapter) {
    private val kmzParser = KMZParser(
        KMLParser(importAdapter)
    )

    override fun isManagesFile(file: File): Boolean {
        return file.extension.equals("kmz", true)
    }

    @Throws(IOException::class)
    override fun executeImport(file: File): List<Any> {
        // Any IOException from parseKmz reaches the caller unchanged.
        return kmzParser.parseKmz(file)
    }
}

/*
 * Imports GPX files, chosen by extension alone, by handing the file's stream to GPXParser, which
 * builds objects through the import and coordinates adapters.
 */
package lt.aldeto.libraries.shape_import_android.parse.importers

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.parse.parser.GPXParser
import org.xmlpull.v1.XmlPullParserException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.ParseException

open class GPXImporter<LatLngType>(
    importAdapter: ImportObjectFactoryInterface<LatLngType>,
    coordinatesAdapter: CoordinatesAdapter<LatLngType>
) : BaseImporter<LatLngType>(importAdapter) {
    var kmlParser = GPXParser(importAdapter, coordinatesAdapter)
    @Throws(IOException::class, ParseException::class, XmlPullParserException::class)
    override fun executeImport(file: File): List<Any> {
        return kmlParser.parseGPX(FileInputStream(file))
    }

    override fun isManagesFile(file: File): Boolean {
        // Only the extension is checked, ignoring case, so track.GPX is accepted and the contents
        // are not inspected here.
        return file.extension.equals("gpx", ignoreCase = true)
    }
}

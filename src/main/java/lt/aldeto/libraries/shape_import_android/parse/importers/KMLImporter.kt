/*
 * Imports files whose extension is kml in any letter case by opening a FileInputStream on the file
 * and handing it to a KMLParser built from both adapters.
 */
package lt.aldeto.libraries.shape_import_android.parse.importers

import java.io.File
import java.io.FileInputStream
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.parse.parser.KMLParser

open class KMLImporter<LatLngType>(importAdapter: ImportObjectFactoryInterface<LatLngType>, coordinatesAdapter: CoordinatesAdapter<LatLngType>) : BaseImporter<LatLngType>(importAdapter) {
    /**
     * Public and mutable, so a caller can put in another KMLParser before executeImport runs.
     */
    var kmlParser: KMLParser<LatLngType> = KMLParser(importAdapter, coordinatesAdapter)

    override fun isManagesFile(file: File): Boolean{
        return file.extension.equals("kml", true)
    }

    override fun executeImport(file: File): List<Any> {
        return kmlParser.parseKml(FileInputStream(file))
    }
}

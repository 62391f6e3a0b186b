/*
 * Imports files whose extension is kmz in any letter case by passing the File itself to a
 * KMZParser that wraps a KMLParser built from both adapters.
 */
package lt.aldeto.libraries.shape_import_android.parse.importers

import java.io.File
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.parse.parser.KMLParser
import lt.aldeto.libraries.shape_import_android.parse.parser.KMZParser

open class KMZImporter<LatLngType>(importAdapter: ImportObjectFactoryInterface<LatLngType>, coordinatesAdapter: CoordinatesAdapter<LatLngType>) : BaseImporter<LatLngType>(importAdapter) {
    /**
     * Public and mutable; replacing it changes how every later executeImport reads KMZ files,
     * while isManagesFile still matches only the extension.
     */
    var kmzParser: KMZParser<LatLngType> = KMZParser(KMLParser(importAdapter, coordinatesAdapter))

    override fun isManagesFile(file: File): Boolean {
        return file.extension.equals("kmz", true)
    }

    override fun executeImport(file: File): List<Any> {
        return kmzParser.parseKmz(file)
    }
}

/*
 * Packs several KML documents into one zip archive, with one entry for each map key, and fills
 * each entry through the shared KmlMaker. The map key names the entry, and its list of measures
 * becomes that entry's document.
 */
package lt.aldeto.libraries.shape_import_android.serializer

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import lt.aldeto.libraries.shape_import_android.models.share.ShareableMeasureInterface

class KmzMaker<LatLngType>(
    private val kmlMaker: KmlMaker<LatLngType>,
) {
    fun zip(models: Map<String, List<ShareableMeasureInterface>>, file: File) {
        // The FileOutputStream goes to the stream overload, whose use block closes it together
        // with the zip stream.
        zip(models, FileOutputStream(file))
    }

    fun zip(models: Map<String, List<ShareableMeasureInterface>>, outputStream: OutputStream) {
        ZipOutputStream(BufferedOutputStream(outputStream)).use { zos ->
            models.keys.forEach { key ->
                models[key]?.let {
                    // each entry is written as a .kml file, replacing a .kmz extension if present
                    val index = if (key.endsWith(".kmz", true)) key.length - 4 else -1
                    // Example: "fields.KMZ" becomes "fields.kml" because the match ignores case,
                    // while "fields" becomes "fields.kml".
                    val entryKey = if (index > 0) key.substring(0, index) + ".kml" else "$key.kml"
                    zos.putNextEntry(ZipEntry(entryKey))
                    kmlMaker.generateKml(OutputStreamWriter(zos), it)
                    zos.closeEntry()
                }
            }
        }
    }
}

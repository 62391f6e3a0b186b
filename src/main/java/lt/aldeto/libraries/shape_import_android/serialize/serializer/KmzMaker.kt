/*
 * Packs several named KML documents into one zip archive through the shared KmlMaker. Each map key
 * becomes an entry name ending in ".kml", and its model list is written into that entry. The file
 * overload opens the file and delegates to the stream overload, which closes everything.
 */
package lt.aldeto.libraries.shape_import_android.serialize.serializer

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface

class KmzMaker<LatLngType>(
    var kmlMaker: KmlMaker<LatLngType>
) {
    fun zip(models: Map<String, List<BaseGeometryInterface<LatLngType>>>, file: File) {
        val fos = FileOutputStream(file)
        zip(models, fos)
    }

    fun zip(models: Map<String, List<BaseGeometryInterface<LatLngType>>>, outputStream: OutputStream) {
        // use closes the zip, buffered and underlying streams, even on failure.
        ZipOutputStream(BufferedOutputStream(outputStream)).use {
            for (key in models.keys) {
                // A key mapped to null produces no entry.
                val entryModels = models[key] ?: continue
                val name = key.let { name ->
                    val extensionIndex = if (name.endsWith(".kmz", true)) name.length - 4 else -1
                    // Replaces a trailing ".kmz" (any case) with ".kml": "map.KMZ" becomes
                    // "map.kml", and "a.kmz.bak" becomes "a.kmz.bak.kml". A name that is just
                    // ".kmz" only gets ".kml" appended.
                    if (extensionIndex > 0) name.take(extensionIndex) + ".kml" else "$name.kml"
                }
                // If two keys end up with the same name, such as "a.kmz" and "a" both becoming
                // "a.kml", putNextEntry throws ZipException.
                it.putNextEntry(ZipEntry(name))
                // The per-entry writer stays open, because closing it would close the zip stream.
                kmlMaker.generateKml(OutputStreamWriter(it), entryModels)
                it.closeEntry()
            }
        }
    }
}

/*
 * Imports fields from a content URI. The file extension is taken from the display name or, failing
 * that, from the MIME type, and without one the flow fails with FileParsingFailedException. The
 * content is then copied to a temporary file in the cache directory and parsed by the import
 * manager. Only FieldEntity results that pass validateMeasure are kept, and the flow emits them
 * once as FieldWithGroup items with no group and no tracks.
 */
package lt.bratero.fieldnavigator.core.feature.imports

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import com.google.android.gms.maps.model.LatLng

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import lt.aldeto.libraries.shape_import_android.exceptions.FileParsingFailedException
import lt.aldeto.libraries.shape_import_android.parse.ImportManager
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity

class FieldsImport(
    val contentResolver: ContentResolver,
    val importManager: ImportManager<LatLng>,
    val cacheDir: File,
) {
    fun getFileExtension(contentResolver: ContentResolver, uri: Uri): String? {
        // Takes the text after the last dot of the display name, so "farm.v2.kml" gives "kml",
        // while a name without a dot gives null.
        var extension = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null, null)?.use {
            it.moveToFirst()
            val columnIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val fileName = if (columnIndex >= 0) {
                it.getString(columnIndex)
            } else {
                ""
            }
            val split = fileName.split(".")
            if (split.size > 1) {
                split.last()
            } else {
                null
            }
        }
        // Falls back to the MIME type when the name gave no extension or the query returned null.
        if (extension.isNullOrEmpty()) {
            val contentType = contentResolver.getType(uri)
            extension = contentType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        }
        return extension
    }


    fun import(uri: Uri): Flow<List<FieldWithGroup>> = flow {
        val extension = getFileExtension(contentResolver, uri) ?: throw FileParsingFailedException("")
        val contentInputStream = contentResolver.openInputStream(uri)
        // Every import uses the same temp.<extension> path, so each copy overwrites the file left
        // by an earlier import with that extension.
        val file = File("$cacheDir${File.separator}temp.$extension")
        // When openInputStream returns null, the copy step is skipped.
        contentInputStream?.use {
            FileOutputStream(file).use { output ->
                it.copyTo(output)
                output.flush()
            }
        }
        val parsed = importManager.importFromFile(file)
        val fields = mutableListOf<FieldEntity>()
        // Parsed objects that are not FieldEntity, such as tracks, are left out of the result.
        parsed.forEach {
            if (it is FieldEntity) {
                if (validateMeasure(it)) {
                    fields.add(it)
                }
            }
        }
        emit(fields.map { field ->
            FieldWithGroup(field = field, group = null, tracks = emptyList())
        })
    }

    // Rejects boundaries that are empty or whose points almost all coincide with the first one
    fun validateMeasure(measure: FieldEntity): Boolean {
        val coordinates = measure.coordinates.getOuterBoundary()
        if (coordinates.isEmpty()) {
            return false
        } else {
            val startPoint = coordinates[0]
            var equalPoints = 0
            coordinates.forEachIndexed { index, coordinate ->
                if (index != 0) {
                    if (coordinate.latitude == startPoint.latitude &&
                        coordinate.longitude == startPoint.longitude) {
                        equalPoints++
                    }
                }
            }
            // A boundary passes only when fewer than size minus 2 later points repeat the start
            // point. With 4 points, 0 or 1 repeats pass and 2 fail, and any boundary with fewer
            // than 3 points is always rejected.
            if (equalPoints < coordinates.size-2) {
                return true
            }
            return false
        }
    }
}

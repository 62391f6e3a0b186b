/*
 * Gathers the sibling files of a chosen shapefile that share its base name and have a shapefile
 * extension, then zips them flat into a fixed file in the cache directory. The archive is written
 * only when shp, shx and dbf are all present. Otherwise a FileMissingException carries the missing
 * ones, in that order. Each call overwrites the same uploadshp.zip.
 */
package lt.aldeto.libraries.shape_import_android.utils

import lt.aldeto.libraries.shape_import_android.exceptions.FileMissingException
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ShapeFileZipper {

  // Extensions of the files that make up a shapefile set
  val shapeFilesPattern = Pattern.compile("(?i).*\\.(shp|shx|dbf|prj|sbn|sbx|fbn|fbx|ain|aih|ixs|mxs|atx|shp\\.xml|cpg|qix)$")

  @Throws(FileMissingException::class, IOException::class)
  fun getZip(selectedFile: File, cacheDirectory: File): File {
    val parentDir = selectedFile.parentFile
    var hasShp = false
    var hasShx = false
    var hasDbf = false

    val zippedFiles = mutableListOf<File>()

    // A null listing, such as from an unreadable directory, collects nothing and leads to the
    // exception with all three extensions. selectedFile must have a parent directory.
    parentDir.listFiles()?.forEach {
      val tempName = it.name ?: ""
      val tempShortName = it.nameWithoutExtension

      val isShapeFile = tempName.matches(shapeFilesPattern.toRegex())

      // Base names must match exactly, case included, while extensions match ignoring case. For
      // roads.shp, roads.SHX is taken but Roads.dbf is not.
      if (isShapeFile && tempShortName.contentEquals(selectedFile.nameWithoutExtension)) {
        zippedFiles.add(it)

        if ( it.extension.equals("shp", true))
          hasShp = true

        if ( it.extension.equals("shx", true))
          hasShx = true

        if ( it.extension.equals("dbf", true))
          hasDbf = true
      }
    }

    if (hasShp && hasShx && hasDbf) {
      val out = File(cacheDirectory, "uploadshp.zip")
      val fos = FileOutputStream(out)
      val bos = BufferedOutputStream(fos)

      // Closing the ZipOutputStream also closes the buffered and file streams beneath it.
      ZipOutputStream(bos).use { zipOut ->
        val buffer = ByteArray(1024)

        zippedFiles.forEach {
          FileInputStream(it).use { fis ->
            BufferedInputStream(fis).use { bis ->
              val entry = ZipEntry(it.name)
              zipOut.putNextEntry(entry)

              var count: Int

              // Copies in 1 KB chunks until read returns -1. Entries use the bare file name, so
              // the archive has no folders.
              do {
                count = bis.read(buffer)
                if (count != -1)
                  zipOut.write(buffer, 0, count)
              } while (count != -1)
            }
          }
        }
      }

      return out
    } else {
      val missingExtensions = mutableListOf<String>()
      if (!hasShp)
        missingExtensions.add("shp")

      if(!hasShx)
        missingExtensions.add("shx")

      if(!hasDbf)
        missingExtensions.add("dbf")

      throw FileMissingException(missingExtensions)
    }
  }

}

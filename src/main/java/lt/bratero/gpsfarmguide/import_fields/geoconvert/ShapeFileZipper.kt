/*
 * Packs one shapefile and its companion files into a single zip for upload. getZip scans the
 * folder of the selected file. It keeps files that have a known shapefile component extension and
 * the same base name, and writes them to uploadshp.zip in the given cache directory. Any earlier
 * zip of that name is overwritten.
 */
package lt.bratero.gpsfarmguide.import_fields.geoconvert

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ShapeFileZipper {
    private val shapeFilesPattern = Pattern.compile("(?i).*\\.(shp|shx|dbf|prj|sbn|sbx|fbn|fbx|ain|aih|ixs|mxs|atx|shp\\.xml|cpg|qix)$")

    fun getZip(selectedFile: File, cacheDirectory: File): File{
        val shapeFilesPatternRegex = shapeFilesPattern.toRegex()
        val currentDirectory = selectedFile.parentFile
        val zipFileList = ArrayList<File>()
        //Filter out non shape files
        currentDirectory.listFiles()?.forEach { file ->
            val filename = file.name ?: ""
            // The extension match ignores case, but the base name must match exactly. For a
            // selected Field.shp, the files Field.shx, Field.DBF and Field.prj are kept, while
            // field.dbf and Other.shp are not.
            val filenameWithoutExtension = file.nameWithoutExtension
            if (filename.matches(shapeFilesPatternRegex)
                && filenameWithoutExtension.contentEquals(selectedFile.nameWithoutExtension)){
                zipFileList.add(file)
            }
        }
        val zipFile = File(cacheDirectory, "uploadshp.zip")
        val fos = FileOutputStream(zipFile)
        // use closes the zip stream, which writes the archive's closing data and also closes the
        // file stream under it.
        ZipOutputStream(BufferedOutputStream(fos)).use { zipOutputStream->
            val buffer = ByteArray(1024)
            for (file in zipFileList){
                FileInputStream(file).use { fis ->
                    BufferedInputStream(fis).use { origin->
                        val entry = ZipEntry(file.name)
                        // Each entry is named by the file name alone, so the archive is flat, with
                        // no folder paths.
                        zipOutputStream.putNextEntry(entry)
                        while(true){
                            // Copies the file in chunks of up to 1024 bytes. read returns -1 at
                            // the end of the file, which ends this entry.
                            val length: Int = origin.read(buffer)
                            if (length == -1){
                                break
                            }else{
                                zipOutputStream.write(buffer, 0, length)
                            }
                        }
                    }
                }
            }

        }
        return zipFile

    }


}

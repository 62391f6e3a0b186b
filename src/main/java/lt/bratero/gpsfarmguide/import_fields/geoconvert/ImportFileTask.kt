/*
 * Turns a file path into a list of polygon fields, as a Single. KML and KMZ files are parsed on
 * the device. Shapefile parts are zipped with their sibling files and uploaded. GeoJSON,
 * GeoPackage and zip files are uploaded as they are. In both upload cases the service returns KML,
 * which is saved as cache.kml in the cache directory and then parsed. All of this, including the
 * network calls, runs synchronously on the subscribing thread. Each subscription repeats the whole
 * import. Exceptions are caught and passed to onError, and a failed HTTP status becomes an
 * exception through handleError.
 */
package lt.bratero.gpsfarmguide.import_fields.geoconvert

import android.content.Context

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposables

import java.io.File
import java.util.regex.Pattern

import lt.aldeto.libraries.shape_import_android.ShapeImport
import lt.aldeto.libraries.shape_import_android.helpers.FileShapeHelper
import lt.aldeto.libraries.shape_import_android.models.ShapeModel
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.import_fields.geoconvert.exceptions.NotSupportedFileFormatException
import lt.bratero.gpsfarmguide.import_fields.geoconvert.exceptions.UnprocessableFileException
import lt.bratero.gpsfarmguide.import_fields.imports.ImportFieldModel

class ImportFileTask(private val context: Context, private val filePath: String): Single<Any>() {

    private val conversionTool: GeoConvert = GeoConvert(context)
    private val shapeFileHelper = FileShapeHelper()
    private val fileZipper = ShapeFileZipper()

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        // The disposable is empty, so disposing the subscription does not stop an import that is
        // already running.
        observer.onSubscribe(Disposables.empty())
        try {
            val file = File(filePath)
            // The patterns are case-insensitive and anchored at the end, so "Field.KML" matches.
            // They share no extension, so at most one branch runs. A name matching none of them
            // reaches the observer as an unsupported format error.
            val kmlPattern = Pattern.compile("(?i).*\\.(kml)$")
            val kmzPattern = Pattern.compile("(?i).*\\.(kmz)$")
            val shpPattern = Pattern.compile("(?i).*\\.(shp|shx|dbf)$")
            val otherFilesPattern = Pattern.compile("(?i).*\\.(geojson|Geopackage|gpkg|zip)$")
            if (listOf(kmlPattern, kmzPattern, shpPattern, otherFilesPattern)
                    .none { file.name.matches(it.toRegex()) }) {
                observer.onError(NotSupportedFileFormatException())
                return
            }
            if (file.name.matches(kmlPattern.toRegex())) {//KML
                val shapeModels: List<ShapeModel>
                // A null result from readFile throws at !!, and the catch below passes that error
                // to the observer.
                shapeModels = shapeFileHelper.readFile(file, ShapeImport.FileType.KML)!!
                val fields = convertShapeModelToFieldModel(shapeModels)
                // A file that parses but holds no usable polygon is reported as unprocessable, not
                // as an empty success.
                if (fields.isNotEmpty()) {
                    observer.onSuccess(fields)
                } else {
                    observer.onError(UnprocessableFileException())
                }
            }
            if (file.name.matches(kmzPattern.toRegex())) {//KMZ
                val shapeModels: List<ShapeModel>
                shapeModels = shapeFileHelper.readFile(file, ShapeImport.FileType.KMZ)!!
                val fields = convertShapeModelToFieldModel(shapeModels)
                if (fields.isNotEmpty()) {
                    observer.onSuccess(fields)
                } else {
                    observer.onError(UnprocessableFileException())
                }
            }
            // Any one of .shp, .shx or .dbf is enough, because the zipper collects every matching
            // part from the same folder.
            if (file.name.matches(shpPattern.toRegex())) {// Shape files

                //We zip first
                val zipFileToUpload = fileZipper.getZip(file, context.cacheDir)
                //Then upload and request conversion
                val response = conversionTool.convert(zipFileToUpload, GeoConvert.OUTPUT_TYPE_KML)
                // handleError throws in every case, so the lines after this check run only for a
                // successful response.
                if (!response.isSuccessful) {
                    handleError(response.code())
                }
                val internalCache = context.cacheDir
                val internalCacheFile = File("${internalCache.path}${File.separator}cache.kml")
                // The old cache.kml is removed before the new result is written. The temporary zip
                // is deleted because the upload is finished.
                internalCacheFile.delete()
                zipFileToUpload.delete()
                //Then save response
                conversionTool.writeLocalFile(internalCacheFile, response.body()!!)
                //Then read response
                val shapeModels: List<ShapeModel>
                shapeModels =
                    shapeFileHelper.readFile(internalCacheFile, ShapeImport.FileType.KML)!!
                val fields = convertShapeModelToFieldModel(shapeModels)
                if (fields.isNotEmpty()) {
                    observer.onSuccess(fields)
                } else {
                    observer.onError(UnprocessableFileException())
                }
            }
            if (file.name.matches(otherFilesPattern.toRegex())) {
                // These formats need no zipping, so the selected file itself is uploaded.
                val response = conversionTool.convert(file, GeoConvert.OUTPUT_TYPE_KML)
                if (!response.isSuccessful) {
                    handleError(response.code())
                    return
                }
                val internalCache = context.cacheDir
                val internalCacheFile = File("${internalCache.path}${File.separator}cache.kml")
                internalCacheFile.delete()
                conversionTool.writeLocalFile(internalCacheFile, response.body()!!)
                val shapeModels = shapeFileHelper.readFile(internalCacheFile, ShapeImport.FileType.KML)!!
                val fields = convertShapeModelToFieldModel(shapeModels)
                if (fields.isNotEmpty()) {
                    observer.onSuccess(fields)
                } else {
                    observer.onError(UnprocessableFileException())
                }
            }

        }catch (e: Exception){
            observer.onError(e)
        }
    }

    /**
     * Keeps only POLYGON shapes with at least three points. Each kept shape takes its position in
     * the input list as its id. For example, shapes [point, polygon, polygon with 2 points,
     * polygon] give fields with ids 1 and 3.
     */
    fun convertShapeModelToFieldModel(shapes: List<ShapeModel>): List<ImportFieldModel>{
        val fields = mutableListOf<ImportFieldModel>()
        shapes.forEachIndexed { index, shape ->
            if (shape.type == ShapeImport.Shape.POLYGON &&
                shape.coordinates.size >= 3){ // We have to have 3 or more points to make a field as surface
                fields.add(ImportFieldModel(index.toLong(), shape))
            }
        }
        return fields
    }

    /**
     * Always throws. A 400 status means an unsupported format, 422 means an unprocessable file,
     * and any other status gives a RuntimeException with the localized try-again message.
     */
    fun handleError(errorCode: Int){
        when(errorCode){
            400 ->{
                throw NotSupportedFileFormatException()
            }
            422 ->{
                throw UnprocessableFileException()
            }
            else ->{
                throw java.lang.RuntimeException(context.getString(R.string.error_try_again))
            }
        }
    }
}

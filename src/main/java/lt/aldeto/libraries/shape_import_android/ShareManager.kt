/*
 * Turns lists of shareable measures into export output, or posts them to a share server and
 * returns the link it gives back. KML is written locally by kmlMaker, and KMZ comes from kmzMaker,
 * which is built on that same kmlMaker. Esri shape and GeoJSON are made by writing a temporary KML
 * into cacheDir, sending it to the conversion API, streaming the response to the target and then
 * deleting the temporary file. Two exportToFle overloads choose the generator by ExportType, one
 * writing to a File and one to an OutputStream. Request failures in these network paths surface as
 * NetworkFailedException.
 */
package lt.aldeto.libraries.shape_import_android

import java.io.File
import java.io.IOException
import java.io.OutputStream
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.enums.ConvertType
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.models.share.ShareMetaModel
import lt.aldeto.libraries.shape_import_android.models.share.ShareTypeAdapterFactory
import lt.aldeto.libraries.shape_import_android.models.share.ShareableMeasureInterface
import lt.aldeto.libraries.shape_import_android.models.share.ShareablePictureInterface
import lt.aldeto.libraries.shape_import_android.serializer.KmlMaker
import lt.aldeto.libraries.shape_import_android.serializer.KmzMaker
import lt.aldeto.libraries.shape_import_android.serializer.ShareMeasureJsonGenerator
import lt.aldeto.libraries.shape_import_android.utils.FileConversionUtil
import java.util.LinkedHashMap
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

/**
 * This is helper class to easel the process of exporting measurement to shareable file of via link
 * @property cacheDir file to which temporary shape static file will be saved
 * @property apiProvider object which will provide us with configured instances of required Retrofit APIs
 */
open class ShareManager<LatLngType> constructor(private var cacheDir: File, private var apiProvider: RetrofitProviderInterface, coordinatesAdapter: CoordinatesAdapter<LatLngType>) {
    private var fileConversionUtil = FileConversionUtil()
    private var kmlMaker = KmlMaker(coordinatesAdapter)
    /**
     * KMZ output is produced through the same KmlMaker instance, so KMZ and KML exports share one
     * coordinate conversion.
     */
    private var kmzMaker = KmzMaker(kmlMaker)
    /**
     * One factory instance is shared by webJsonMaker and by the Gson built in shareAsLink, so both
     * use the same type adapters.
     */
    private var shareTypeAdapterFactory = ShareTypeAdapterFactory(coordinatesAdapter)
    private var webJsonMaker = ShareMeasureJsonGenerator(shareTypeAdapterFactory)
    /**
     * Method to export measurement objects to provided file in given format
     *
     * @throws NetworkFailedException when file, being sent to conversion server, will return non successful response
     * @param file File to export to
     * @param sharedMeasures List<ShareableMeasureInterface> list of ShareableMeasuteObjects to be exported to file
     * @param exportType ExportType
     */
    @Throws(NetworkFailedException::class, IOException::class)
    open fun exportToFle(file: File, sharedMeasures: List<ShareableMeasureInterface>, exportType: ExportType) {

        // WEB_SHARE and GPX are rejected with IllegalArgumentException, which is unchecked and not
        // in the @Throws list, so callers that catch only the declared exceptions will not catch
        // it.
        when(exportType) {
            ExportType.KMZ -> generateKmz(file, sharedMeasures)
            ExportType.KML -> generateKml(file, sharedMeasures)
            ExportType.ESRI_SHAPE -> generateShp(file, sharedMeasures)
            ExportType.GEO_JSON -> generateGeoJson(file, sharedMeasures)
            ExportType.WEB_SHARE -> throw IllegalArgumentException("you can't export web share format to file")
            ExportType.GPX -> throw IllegalArgumentException("GPX export is made by serialize.ShareManager")
        }
    }

    /**
     * Method to export measurement objects as link to publicly available URL
     *
     * @throws NetworkFailedException when sending to share server fails or returns non successful response
     * @param sharedMeasures List<ShareableMeasureInterface> list of ShareableMeasuteObjects to be shared
     * @param pictures List<ShareablePictureInterface> list of ShareablePictureInterface objects to be shared
     * @return String URL returned by share server
     */
    @Throws(NetworkFailedException::class)
    open fun shareAsLink(sharedMeasures: List<ShareableMeasureInterface>, pictures: List<ShareablePictureInterface>, metaData: ShareMetaModel): String {
        // prepare object
        val model = webJsonMaker.generateGson(sharedMeasures, pictures, metaData)

        // send to server
        try {
            // A fresh Gson is built on each call with the shared factory registered, so the types
            // the factory handles are serialized by its adapters rather than by reflection.
            val json = GsonBuilder().registerTypeAdapterFactory(shareTypeAdapterFactory).create().toJson(model)
            // execute() is Retrofit's synchronous call, so the calling thread blocks until the
            // server answers.
            val response = apiProvider.shareApi.postShare(RequestBody.create("application/json".toMediaType(), json)).execute()
            if(response.isSuccessful) {
                // If the body or its url is null, the resulting NullPointerException is caught
                // below and rethrown as NetworkFailedException.
                return response.body()!!.url!!
            } else {
                // This throw is inside the try, so the catch below wraps it again; the caller sees
                // the outer exception, and the HTTP code and error body are only on its cause.
                throw NetworkFailedException(response.code(), response.errorBody()?.string() ?: "", "Request was unsuccessful")
            }
        } catch (thr: Throwable) {
            throw NetworkFailedException(thr, "Failed to send ${sharedMeasures.size} measures to share server")
        }
    }

    @Throws(NetworkFailedException::class, IOException::class)
    protected open fun generateShp(file: File, sharedMeasures: List<ShareableMeasureInterface>) {
        // The temporary name keeps the target's base name with a .kml extension, for example
        // target plots.shp gives cacheDir/plots.kml.
        val tempKml = File(cacheDir.toString() + File.separator + "${file.nameWithoutExtension}.kml")
        // This runs before the try, so an IOException while writing the temporary KML reaches the
        // caller directly rather than as NetworkFailedException.
        kmlMaker.streamToFile(tempKml, sharedMeasures)
        try {
            // The KML is uploaded with the shape output parameter, and the converted file comes
            // back as the response body.
            val response = fileConversionUtil.convert(tempKml, ConvertType.OUTPUT_SHAPE.requestParameter, apiProvider.geoConversionApi)
            if(response.isSuccessful) {
                fileConversionUtil.streamResponseToFile(file, response.body()!!)
            } else {
                throw NetworkFailedException(response.code(), response.errorBody()?.string() ?: "", "Request was unsuccessful")
            }
        } catch (thr: Throwable) {
            // Every failure inside the try is reported as NetworkFailedException, including
            // IOExceptions from writing the response into the target file.
            throw NetworkFailedException(thr,"Failed to send ${file.name} to conversion server")
        } finally {
            // Runs on success and on failure, so the temporary KML does not stay in cacheDir after
            // a conversion attempt; the result of delete is not checked.
            tempKml.delete()
        }
    }

    @Throws(NetworkFailedException::class, IOException::class)
    protected open fun generateGeoJson(file: File, sharedMeasures: List<ShareableMeasureInterface>) {
        // Same temporary naming as generateShp, so a target data.geojson uses cacheDir/data.kml.
        val tempKml = File(cacheDir.toString() + File.separator + "${file.nameWithoutExtension}.kml")
        kmlMaker.streamToFile(tempKml, sharedMeasures)
        try {
            // Only the requested output type differs from generateShp; the upload, the error
            // wrapping and the cleanup are the same.
            val response = fileConversionUtil.convert(tempKml, ConvertType.OUTPUT_GEOJSON.requestParameter, apiProvider.geoConversionApi)
            if(response.isSuccessful) {
                fileConversionUtil.streamResponseToFile(file, response.body()!!)
            } else {
                throw NetworkFailedException(response.code(), response.errorBody()?.string() ?: "", "Request was unsuccessful")
            }
        } catch (thr: Throwable) {
            throw NetworkFailedException(thr, "Failed to send ${file.name} to conversion server")
        } finally {
            tempKml.delete()
        }
    }

    @Throws(IOException::class)
    protected open fun generateKmz(file: File, sharedMeasures: List<ShareableMeasureInterface>) {
        // A single entry keyed by the target file's own name holds all measures, for example
        // "field.kmz" mapped to the whole list.
        val map = LinkedHashMap<String, List<ShareableMeasureInterface>>()
        map[file.name] = sharedMeasures
        kmzMaker.zip(map, file)
    }

    @Throws(IOException::class)
    protected open fun generateKml(file: File, sharedMeasures: List<ShareableMeasureInterface>) {
        // KML needs no conversion, so it is written straight to the target with no network call
        // and no temporary file.
        kmlMaker.streamToFile(file, sharedMeasures)
    }

    /**
     * Methood to export measurement objects to provided output stream in given format
     *
     * @throws NetworkFailedException when file, being sent to conversion server, will return non successful response
     * @param fileNameWithExtension String
     * @param outputStream OutputStream
     * @param sharedMeasures List<ShareableMeasureInterface>
     * @param exportType ExportType
     */
    @Throws(NetworkFailedException::class, IOException::class)
    open fun exportToFle(fileNameWithExtension: String, outputStream: OutputStream, sharedMeasures: List<ShareableMeasureInterface>, exportType: ExportType) {

        // The stream overload uses the same dispatch as the File overload and rejects the same two
        // types.
        when(exportType) {
            ExportType.KMZ -> generateKmz(fileNameWithExtension, outputStream, sharedMeasures)
            ExportType.KML -> generateKml(fileNameWithExtension, outputStream, sharedMeasures)
            ExportType.ESRI_SHAPE -> generateShp(fileNameWithExtension, outputStream, sharedMeasures)
            ExportType.GEO_JSON -> generateGeoJson(fileNameWithExtension, outputStream, sharedMeasures)
            ExportType.WEB_SHARE -> throw IllegalArgumentException("you can't export web share format to file")
            ExportType.GPX -> throw IllegalArgumentException("GPX export is made by serialize.ShareManager")
        }
    }

    @Throws(NetworkFailedException::class, IOException::class)
    protected open fun generateShp(filename: String, outputStream: OutputStream, sharedMeasures: List<ShareableMeasureInterface>) {
        // Unlike the File overload, the given filename is used unchanged for the temporary KML, so
        // "plots.shp" gives cacheDir/plots.shp holding KML content.
        val tempKml = File(cacheDir.toString() + File.separator + filename)
        kmlMaker.streamToFile(tempKml, sharedMeasures)
        try {
            val response = fileConversionUtil.convert(tempKml, ConvertType.OUTPUT_SHAPE.requestParameter, apiProvider.geoConversionApi)
            if(response.isSuccessful) {
                // The converted response is streamed into the caller's stream instead of a file.
                fileConversionUtil.streamResponseToFile(outputStream, response.body()!!)
            } else {
                throw NetworkFailedException(response.code(), response.errorBody()?.string() ?: "", "Request was unsuccessful")
            }
        } catch (thr: Throwable) {
            throw NetworkFailedException(thr, "Failed to send $filename to conversion server")
        } finally {
            // The temporary file is removed whether the conversion succeeded or failed.
            tempKml.delete()
        }
    }

    @Throws(NetworkFailedException::class, IOException::class)
    protected open fun generateGeoJson(filename: String, outputStream: OutputStream, sharedMeasures: List<ShareableMeasureInterface>) {
        // The temporary file takes the caller's filename as given, the same way generateShp's
        // stream overload names it.
        val tempKml = File(cacheDir.toString() + File.separator + filename)
        kmlMaker.streamToFile(tempKml, sharedMeasures)
        try {
            val response = fileConversionUtil.convert(tempKml, ConvertType.OUTPUT_GEOJSON.requestParameter, apiProvider.geoConversionApi)
            if(response.isSuccessful) {
                fileConversionUtil.streamResponseToFile(outputStream, response.body()!!)
            } else {
                throw NetworkFailedException(response.code(), response.errorBody()?.string() ?: "", "Request was unsuccessful")
            }
        } catch (thr: Throwable) {
            throw NetworkFailedException(thr, "Failed to send $filename to conversion server")
        } finally {
            tempKml.delete()
        }
    }

    @Throws(IOException::class)
    protected open fun generateKmz(filename: String, outputStream: OutputStream, sharedMeasures: List<ShareableMeasureInterface>) {
        val map = LinkedHashMap<String, List<ShareableMeasureInterface>>()
        // The caller's filename is the only key, and it maps to the full list of measures.
        map[filename] = sharedMeasures
        kmzMaker.zip(map, outputStream)
    }

    @Throws(IOException::class)
    protected open fun generateKml(filename: String, outputStream: OutputStream, sharedMeasures: List<ShareableMeasureInterface>) {
        // The KML is written straight to the caller's stream.
        kmlMaker.streamToFile(outputStream, sharedMeasures)
    }
}

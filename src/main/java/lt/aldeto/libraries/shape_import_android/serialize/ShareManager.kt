package lt.aldeto.libraries.shape_import_android.serialize

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.File
import java.io.OutputStream
import java.util.LinkedHashMap

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.api.ShareApi
import lt.aldeto.libraries.shape_import_android.api.response.ShareApiSuccessResponse
import lt.aldeto.libraries.shape_import_android.enums.ConvertType
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.geometries.BaseGeometryInterface
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareMetaModel
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareTypeAdapterFactory
import lt.aldeto.libraries.shape_import_android.serialize.models.ShareablePictureInterface
import lt.aldeto.libraries.shape_import_android.serialize.serializer.GPXMaker
import lt.aldeto.libraries.shape_import_android.serialize.serializer.KmlMaker
import lt.aldeto.libraries.shape_import_android.serialize.serializer.KmzMaker
import lt.aldeto.libraries.shape_import_android.serialize.serializer.ShareMeasureJsonGenerator
import lt.aldeto.libraries.shape_import_android.utils.CoordinatesClipper
import lt.aldeto.libraries.shape_import_android.utils.FileConversionUtil

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import retrofit2.Response

/**
 * Main class that produces shared files and has interface to share data over web link
 * @param LatLngType - object holding geo position of point
 * @param coordinatesAdapter - adapter used by kml and gpx makers to read [LatLngType]
 * @property cacheDir - directory to store temporary files
 * @property apiProvider - api provider that can return geo conversion api and [ShareApi]
 * @property adapterFactory - parametrized adapter factory used to serialize [LatLngType] for web share
 */
open class ShareManager<LatLngType>(
        var cacheDir: File,
        var apiProvider: RetrofitProviderInterface,
        coordinatesAdapter: CoordinatesAdapter<LatLngType>,
        var adapterFactory: ShareTypeAdapterFactory<LatLngType>
) {

    /**
     * The makers below are built once from the constructor arguments. kmzMaker holds the kmlMaker
     * present at construction, so reassigning kmlMaker later does not change KMZ output.
     */
    var fileConversionUtil:FileConversionUtil = FileConversionUtil()
    var kmlMaker = KmlMaker<LatLngType>(coordinatesAdapter)
    var kmzMaker = KmzMaker(kmlMaker)
    var gpxMaker = GPXMaker(coordinatesAdapter,CoordinatesClipper())
    /**
     * Captures adapterFactory at construction. Reassigning adapterFactory later affects
     * getGsonWithAdapterFactory but not this generator.
     */
    var webJsonMaker =
            ShareMeasureJsonGenerator(adapterFactory)
    /**
     * Method to export [sharedMeasures] into [file] using format given by [exportType]
     * @param file - file that will hold data
     * @param sharedMeasures - measures that have to be serialized
     */
    @Throws(NetworkFailedException::class)
    open fun exportToFle(
        file:File,
        sharedMeasures: List<BaseGeometryInterface<LatLngType>>,
        exportType: ExportType
    ) {
        // WEB_SHARE has no file form; use shareAsLink for it.
        when (exportType) {
            ExportType.ESRI_SHAPE -> generateShp(file, sharedMeasures)
            ExportType.GEO_JSON -> generateGeoJson(file, sharedMeasures)
            ExportType.KML -> generateKml(file, sharedMeasures)
            ExportType.KMZ -> generateKmz(file, sharedMeasures)
            ExportType.GPX -> generateGPX(file, sharedMeasures)
            ExportType.WEB_SHARE -> throw IllegalArgumentException("you can't export web share format to file")
        }
    }
    /**
     * fileNameWithExtension only matters for GEO_JSON and ESRI_SHAPE, where it names the
     * intermediate file, and for KMZ, where it names the archive entry. KML and GPX ignore it.
     */
    @Throws(NetworkFailedException::class)
    open fun exportToFle(
        fileNameWithExtension:String,
        outputStream: OutputStream,
        sharedMeasures: List<BaseGeometryInterface<LatLngType>>,
        exportType: ExportType
    ) {
        when (exportType) {
            ExportType.ESRI_SHAPE -> generateShp(fileNameWithExtension, outputStream, sharedMeasures)
            ExportType.GEO_JSON -> generateGeoJson(fileNameWithExtension, outputStream, sharedMeasures)
            ExportType.KML -> generateKml(fileNameWithExtension, outputStream, sharedMeasures)
            ExportType.KMZ -> generateKmz(fileNameWithExtension, outputStream, sharedMeasures)
            ExportType.GPX -> generateGPX(fileNameWithExtension, outputStream, sharedMeasures)
            ExportType.WEB_SHARE -> throw IllegalArgumentException("you can't export web share format to file")
        }
    }

    /**
     * GPX, KML and KMZ are produced locally; only GeoJSON and shapefile output goes through the
     * conversion server.
     */
    protected open fun generateGPX(
        file: File,
        sharedMeasures: List<BaseGeometryInterface<LatLngType>>
    ){
        gpxMaker.streamToFile(file, sharedMeasures)

    }
    protected open fun generateGPX(
        filename:String,
        outputStream: OutputStream,
        sharedMeasures: List<BaseGeometryInterface<LatLngType>>
    ){
        gpxMaker.streamToFile(outputStream, sharedMeasures)

    }

    /**
     * method to provide geojson file data maker
     * @param file - file to save provided data as geo json file
     * @param sharedMeasures - measures that needs to be saved
     */
    @Throws(NetworkFailedException::class)
    protected open fun generateGeoJson(
        file:File,
        sharedMeasures: List<BaseGeometryInterface<LatLngType>>
    ) {

        // The KML copy sits in cacheDir under the target's base name, e.g. field.geojson becomes
        // cacheDir/field.kml.
        val intermediateKML = File(cacheDir.toString() + File.separator +
                file.nameWithoutExtension + ".kml")
        // This runs before the try, so a failure writing the KML is not wrapped in
        // NetworkFailedException and skips the finally cleanup.
        kmlMaker.streamToFile(intermediateKML,sharedMeasures)
        // The catch takes every Throwable, including the non-success exception thrown inside it
        // and a null body, and rewraps it, so callers only ever see NetworkFailedException from
        // this block.
        try {
            val freshfullResponse = fileConversionUtil.convert(
                    intermediateKML,
                    ConvertType.OUTPUT_GEOJSON.requestParameter,
                    apiProvider.geoConversionApi
            )
            if (freshfullResponse.isSuccessful) {
                fileConversionUtil.streamResponseToFile(file,freshfullResponse.body()!!)
            } else {
                throw NetworkFailedException(
                        freshfullResponse.code(),
                        freshfullResponse.errorBody()?.string() ?: "",
                        "Request was unsuccessful")
            }
        } catch (e: Throwable) {
            throw NetworkFailedException(e,
                    "Failed to send ${file.name} to conversion server")
        }finally {
            // Runs on success and failure alike, so the intermediate KML never outlives the call
            // once the try is entered.
            intermediateKML.delete()
        }
    }

    /**
     * method to provide geojson file data maker
     * @param outputStream - stream to produce geojson data to
     * @param sharedMeasures - measures that needs to be saved
     */
    @Throws(NetworkFailedException::class)
    protected open fun generateGeoJson(
        filename:String,
        outputStream: OutputStream,
        sharedMeasures: List<BaseGeometryInterface<LatLngType>>
    ) {

        // The name is used as given, extension included, e.g. field.geojson becomes
        // cacheDir/field.geojson holding KML.
        val intermediateKML = File(cacheDir.toString() + File.separator +
                filename)
        kmlMaker.streamToFile(intermediateKML,sharedMeasures)
        try {
            val freshfullResponse = fileConversionUtil.convert(
                    intermediateKML,
                    ConvertType.OUTPUT_GEOJSON.requestParameter,
                    apiProvider.geoConversionApi
            )
            if (freshfullResponse.isSuccessful) {
                fileConversionUtil.streamResponseToFile(outputStream,freshfullResponse.body()!!)
            } else {
                throw NetworkFailedException(
                        freshfullResponse.code(),
                        freshfullResponse.errorBody()?.string() ?: "",
                        "Request was unsuccessful")
            }
        } catch (e: Throwable) {
            throw NetworkFailedException(e,
                    "Failed to send $filename to conversion server")
        }finally {
            intermediateKML.delete()
        }
    }

    /**
     * method to provide kml file data maker
     * @param file - file to save provided data as kml file
     * @param sharedMeasures - measures that needs to be saved
     */
    protected open fun generateKml(file:File,sharedMeasures: List<BaseGeometryInterface<LatLngType>>) {

        kmlMaker.streamToFile(file,sharedMeasures)
    }

    /**
     * method to provide kml file data maker
     * @param outputStream - stream to produce kml data to
     * @param sharedMeasures - measures that needs to be saved
     */
    protected open fun generateKml(
        filename:String,
        outputStream: OutputStream,
        sharedMeasures: List<BaseGeometryInterface<LatLngType>>
    ) {

        kmlMaker.streamToFile(outputStream,sharedMeasures)
    }

    /**
     * method to provide kmz file data maker
     * @param file - file to save provided data as kmz file
     * @param sharedMeasures - measures that needs to be saved
     */
    protected open fun generateKmz(
            file:File,
            sharedMeasures: List<BaseGeometryInterface<LatLngType>>
    ) {
        val nameShape = LinkedHashMap<String,List<BaseGeometryInterface<LatLngType>>>()
        // KmzMaker takes a name-to-geometries map. Here it holds a single entry keyed by the whole
        // output name, e.g. field.kmz.
        nameShape[file.name]=sharedMeasures

        kmzMaker.zip(nameShape, file)
    }
    /**
     * method to provide kmz file data maker
     * @param outputStream - stream to produce kmz data to
     * @param sharedMeasures - measures that needs to be saved
     */
    protected open fun generateKmz(
        filename:String,
        outputStream: OutputStream,
        sharedMeasures: List<BaseGeometryInterface<LatLngType>>
    ) {
        val nameShape = LinkedHashMap<String,List<BaseGeometryInterface<LatLngType>>>()
        // The single archive entry is keyed by the caller's filename exactly as passed.
        nameShape[filename]=sharedMeasures

        kmzMaker.zip(nameShape, outputStream)
    }

    /**
     * method to provide shp file data maker
     * @param file - file to save provided data as shp file
     * @param sharedMeasures - measures that needs to be saved
     */
    @Throws(NetworkFailedException::class)
    protected open fun generateShp(
        file:File,
            sharedMeasures: List<BaseGeometryInterface<LatLngType>>
    ) {

        // Same flow as GeoJSON, but requesting shapefile output, e.g. parcels.shp becomes
        // cacheDir/parcels.kml.
        val intermediateKML = File(cacheDir.toString() + File.separator +
                file.nameWithoutExtension + ".kml")
        kmlMaker.streamToFile(intermediateKML,sharedMeasures)
        try {
            val freshfullResponse = fileConversionUtil.convert(
                    intermediateKML,
                    ConvertType.OUTPUT_SHAPE.requestParameter,
                    apiProvider.geoConversionApi
            )
            if (freshfullResponse.isSuccessful) {
                fileConversionUtil.streamResponseToFile(file,freshfullResponse.body()!!)
            } else {
                throw NetworkFailedException(
                        freshfullResponse.code(),
                        freshfullResponse.errorBody()?.string() ?: "",
                        "Request was unsuccessful")
            }
        } catch (e: Throwable) {
            throw NetworkFailedException(e,
                    "Failed to send ${file.name} to conversion server")
        }finally {
            intermediateKML.delete()
        }
    }
    /**
     * method to provide shp file data maker
     * @param outputStream - stream to produce shp data to
     * @param sharedMeasures - measures that needs to be saved
     */
    @Throws(NetworkFailedException::class)
    protected open fun generateShp(
        filename:String,
        outputStream: OutputStream,
        sharedMeasures: List<BaseGeometryInterface<LatLngType>>
    ) {

        // As in the GeoJSON stream variant, filename keeps its extension, so the intermediate file
        // carries the caller's name.
        val intermediateKML = File(cacheDir.toString() + File.separator +
                filename)
        kmlMaker.streamToFile(intermediateKML,sharedMeasures)
        try {
            val freshfullResponse = fileConversionUtil.convert(
                    intermediateKML,
                    ConvertType.OUTPUT_SHAPE.requestParameter,
                    apiProvider.geoConversionApi
            )
            if (freshfullResponse.isSuccessful) {
                fileConversionUtil.streamResponseToFile(outputStream,freshfullResponse.body()!!)
            } else {
                throw NetworkFailedException(
                        freshfullResponse.code(),
                        freshfullResponse.errorBody()?.string() ?: "",
                        "Request was unsuccessful")
            }
        } catch (e: Throwable) {
            throw NetworkFailedException(e,
                    "Failed to send $filename to conversion server")
        }finally {
            intermediateKML.delete()
        }
    }

    /**
     * method to attach parametrized adapter to type deserialisation
     * @return [Gson] with proper adapters
     */
    open fun getGsonWithAdapterFactory(): Gson =
            GsonBuilder().registerTypeAdapterFactory(adapterFactory).create()

    /**
     * Method to share [sharedMeasures] with [pictures] with [metaData] as web link
     * @param sharedMeasures - list of geo objects to be shared
     * @param pictures - list of location holders with data of photo that required to be stored on share server
     * @param metaData - measure data, like description and name
     * @return [String] url where data can be found
     */
    open fun shareAsLink(
            sharedMeasures: List<BaseGeometryInterface<LatLngType>>,
            pictures: List<ShareablePictureInterface<LatLngType>>,
            metaData: ShareMetaModel
    ): String {

        // Built outside the try, so failures while generating the model propagate unwrapped.
        val shareModel = webJsonMaker.generateGson(sharedMeasures, pictures, metaData)
        try {

            val gson = getGsonWithAdapterFactory()
            webJsonMaker.generateGsonString(sharedMeasures, pictures, metaData)
            // Serialised through the factory-aware Gson so LatLngType values inside the model use
            // adapterFactory.
            val body = RequestBody.create("application/json".toMediaType(), gson.toJson(shareModel))
            val freshfullResponse: Response<ShareApiSuccessResponse> =
                    apiProvider.shareApi.postShare(body).execute()
            if (freshfullResponse.isSuccessful) {
                // A missing body or url throws here and is rewrapped by the catch below.
                return freshfullResponse.body()!!.url!!
            } else {
                throw NetworkFailedException(
                        freshfullResponse.code(),
                        freshfullResponse.errorBody()?.string() ?: "",
                        "Request was unsuccessful")
            }
        } catch (e: Throwable) {
            // Every failure surfaces as NetworkFailedException whose message includes the measure
            // count, e.g. "Failed to send 3 measures to share server".
            throw NetworkFailedException(e,
                    "Failed to send ${sharedMeasures.size} measures to share server")
        }

    }
}

/*
 * Writes a list of shareable measures to a file in a chosen export format and emits that file's
 * path through a Single, running on the subscribing thread. The output name is built from path,
 * name and getExtentionFromFormat. Each supported ExportFormat is mapped to the library's
 * ExportType and passed to ShareManager.exportToFle. ShareManager gets the cache directory, the
 * same Retrofit provider setup as the import task and the coordinatesAdapter that the share API
 * Gson also uses. A PDF request throws, and any failure is delivered through onError.
 */
package lt.bratero.gpsfarmguide.measurement_import.geoconvert

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposables
import java.io.File
import lt.aldeto.libraries.shape_import_android.ShareManager
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.api.ShareApi
import lt.aldeto.libraries.shape_import_android.enums.ExportType
import lt.aldeto.libraries.shape_import_android.models.share.ShareTypeAdapterFactory
import lt.aldeto.libraries.shape_import_android.models.share.ShareableMeasureInterface
import lt.bratero.gpsfarmguide.utils.RetroUtils
import retrofit2.converter.gson.GsonConverterFactory

class WriteToCacheFileTask(val context: Context, private val shapes: List<ShareableMeasureInterface>, private val path: File, private val name: String, private val outputFormat: ExportFormat): Single<String>() {
    val coordinatesAdapter: CoordinatesAdapter<LatLng> = CoordinatesAdapterImportToGms()
    private val retrofitProviderInterface = object :
        RetrofitProviderInterface {

        override fun getGeoConversionApi(): GeoEntitiesConversionApi {
            return RetroUtils.createRetrofit(
                context,
                GsonConverterFactory.create(),
                "https://conversion.example"
            )
                .create(GeoEntitiesConversionApi::class.java)
        }


        // Share API client; its Gson needs the coordinates adapter for shared shapes
        override fun getShareApi(): ShareApi {
            val gson : Gson = GsonBuilder()
                .registerTypeAdapterFactory(
                    ShareTypeAdapterFactory(
                        coordinatesAdapter
                    )
                )
                .create()
            val gsonConvertorFactory = GsonConverterFactory.create(gson)

            return RetroUtils.createRetrofit(context, gsonConvertorFactory, "https://share.example")
                .create(ShareApi::class.java)
        }
    }


    /**
     * It must stay declared after retrofitProviderInterface and coordinatesAdapter, because
     * property initializers run top to bottom.
     */
    private val export = ShareManager(context.cacheDir, retrofitProviderInterface, coordinatesAdapter)

    override fun subscribeActual(observer: SingleObserver<in String?>) {
        observer.onSubscribe(Disposables.empty())
        try {
            // For example, a path of /x/out, the name "Field1" and KMZ give /x/out/Field1.kmz; an
            // ESRI shape export gets the ".zip" extension.
            val outputFile = File("${path.path}${File.separator}${name}.${getExtentionFromFormat(outputFormat)}")

            // Each supported branch writes the file first and then yields its path, so the emitted
            // path names a file that exportToFle has already written.
            val returnStr = when (outputFormat) {
                ExportFormat.EXPORT_TYPE_KML -> {
                    export.exportToFle(outputFile, shapes, ExportType.KML)
                    outputFile.path
                }
                ExportFormat.EXPORT_TYPE_KMZ -> {
                    export.exportToFle(outputFile, shapes, ExportType.KMZ)
                    outputFile.path
                }
                ExportFormat.EXPORT_TYPE_GEO_JSON -> {
                    export.exportToFle(outputFile, shapes, ExportType.GEO_JSON)
                    outputFile.path
                }
                ExportFormat.EXPORT_TYPE_ESRI_SHAPE_FILE -> {
                    export.exportToFle(outputFile, shapes, ExportType.ESRI_SHAPE)
                    outputFile.path
                }
                ExportFormat.EXPORT_TYPE_PDF -> {
                    // The thrown Exception is caught below and reaches the observer as onError.
                    throw Exception("This doesn't handle pdf export")
                }
                else -> null
            }
            // A format with no branch leaves returnStr null, so the !! throws
            // NullPointerException, which the catch forwards to onError.
            observer.onSuccess(returnStr!!)
        } catch (e: Throwable) {
            observer.onError(e)
        }
    }

    /**
     * Formats without an entry, such as PDF, map to "", which would leave the file name ending in
     * a bare dot.
     */
    private fun getExtentionFromFormat(format: ExportFormat): String {
        return when(format) {
            ExportFormat.EXPORT_TYPE_KML -> "kml"
            ExportFormat.EXPORT_TYPE_KMZ -> "kmz"
            ExportFormat.EXPORT_TYPE_GEO_JSON -> "geojson"
            ExportFormat.EXPORT_TYPE_ESRI_SHAPE_FILE -> "zip"
            else -> ""
        }
    }

}

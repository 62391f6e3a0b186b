/*
 * Runs a file export as an RxJava Single that emits the destination Uri once the shapes have been
 * written. On subscribe it opens an output stream for the Uri through the content resolver.
 * ShareManager then writes the shapes in the chosen format and the stream is closed. ShareManager
 * is given the cache directory, the LatLng coordinate adapter and a provider that builds the
 * conversion and share APIs with Retrofit.
 */
package lt.bratero.gpsfarmguide.measurement_import.geoconvert

import android.content.Context
import android.net.Uri

import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposables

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

class ExportFileTask(val context: Context, private val shapes: List<ShareableMeasureInterface>, private val uri: Uri, private val name: String, private val outputFormat: ExportFormat) : Single<Uri>() {
    val coordinatesAdapter: CoordinatesAdapter<LatLng> = CoordinatesAdapterImportToGms()
    private val retrofitProviderInterface = object : RetrofitProviderInterface {
        override fun getGeoConversionApi(): GeoEntitiesConversionApi {
            return RetroUtils.createRetrofit(
                    context,
                    GsonConverterFactory.create(),
                    "https://shapes-api.example"
            ).create(GeoEntitiesConversionApi::class.java)
        }

        override fun getShareApi(): ShareApi {
            val gsonBuilder= GsonBuilder()
            // The share API's Gson gets the library's type adapter factory built on the LatLng
            // adapter, so shareable measures serialize with these coordinates.
            gsonBuilder.registerTypeAdapterFactory(ShareTypeAdapterFactory(coordinatesAdapter))
            val converterFactory = GsonConverterFactory.create(gsonBuilder.create())

            return RetroUtils.createRetrofit(
                    context,
                    converterFactory,
                    "https://sharing-api.example"
            ).create(ShareApi::class.java)
        }
    }
    private val export = ShareManager<LatLng>(context.cacheDir, retrofitProviderInterface, coordinatesAdapter)
    override fun subscribeActual(observer: SingleObserver<in Uri>) {
        // The work runs synchronously on the subscribing thread, and the empty disposable cannot
        // cancel it.
        observer.onSubscribe(Disposables.empty())
        try {
            // use closes the stream even when writing throws. A null stream fails at the !! and,
            // like every other error, reaches observer.onError.
            context.contentResolver.openOutputStream(uri).use { stream ->
            when(outputFormat){
                ExportFormat.EXPORT_TYPE_KML -> export.exportToFle(name, stream!!, shapes, ExportType.KML)
                ExportFormat.EXPORT_TYPE_KMZ -> export.exportToFle(name, stream!!, shapes, ExportType.KMZ)
                ExportFormat.EXPORT_TYPE_GEO_JSON -> export.exportToFle(name, stream!!, shapes, ExportType.GEO_JSON)
                ExportFormat.EXPORT_TYPE_ESRI_SHAPE_FILE -> export.exportToFle(name, stream!!, shapes, ExportType.ESRI_SHAPE)
                // PDF is not written here; the thrown exception is reported through onError.
                ExportFormat.EXPORT_TYPE_PDF -> throw  Exception("This doesn't handle pdf export")

            }
            }
            observer.onSuccess(uri)
        } catch (throwable: Throwable) {
            observer.onError(throwable)
        }
    }
}

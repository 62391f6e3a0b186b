/*
 * Uploads shareable measurements and emits a link for them, as an Observable whose work runs
 * synchronously inside subscribeActual on whichever thread subscribes. A ShareManager is built
 * from the cache directory, a coordinates adapter to map LatLng values, and a provider that
 * creates Retrofit clients for the conversion and share APIs. Each subscription reads the area and
 * distance units from preferences, calls shareAsLink, and then emits either the link followed by
 * completion, or the error after recording it.
 */
package lt.bratero.gpsfarmguide.measurement_import.share

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables
import lt.aldeto.libraries.shape_import_android.ShareManager
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.api.ShareApi
import lt.aldeto.libraries.shape_import_android.models.share.ShareMetaModel
import lt.aldeto.libraries.shape_import_android.models.share.ShareTypeAdapterFactory
import lt.aldeto.libraries.shape_import_android.models.share.ShareableMeasureInterface
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.CoordinatesAdapterImportToGms
import lt.bratero.gpsfarmguide.utils.Preferences
import lt.bratero.gpsfarmguide.utils.RetroUtils
import retrofit2.converter.gson.GsonConverterFactory

class FieldsShareUploadTask(
    @SuppressLint("StaticFieldLeak") val context: Context,
    private val shareModels: List<ShareableMeasureInterface>
) : Observable<String>() {
    companion object

    private var observer: Observer<in String>? = null
    /**
     * The same adapter goes to both ShareManager and the share API's Gson type adapter factory, so
     * coordinates are handled the same way on both sides.
     */
    val coordinatesAdapter: CoordinatesAdapter<LatLng> = CoordinatesAdapterImportToGms()
    private val retrofitProviderInterface = object: RetrofitProviderInterface {
        override fun getGeoConversionApi(): GeoEntitiesConversionApi {
            val retrofit = RetroUtils.createRetrofit(
                context, GsonConverterFactory.create(), "https://conversion.example")
            return retrofit.create(GeoEntitiesConversionApi::class.java)
        }

        override fun getShareApi(): ShareApi {
            // Only the share API registers ShareTypeAdapterFactory, so share models serialize
            // their coordinates through coordinatesAdapter, while the conversion API uses plain
            // Gson.
            val gson = GsonBuilder()
            gson.registerTypeAdapterFactory(ShareTypeAdapterFactory(coordinatesAdapter))
            val retrofit = RetroUtils.createRetrofit(
                context,
                GsonConverterFactory.create(gson.create()),
                "https://links.example"
            )
            return retrofit.create(ShareApi::class.java)
        }
    }
    private val export = ShareManager(context.cacheDir, retrofitProviderInterface, coordinatesAdapter)

    override fun subscribeActual(observer: Observer<in String>) {
        // The Disposable given here is empty, so disposing the subscription does not stop an
        // upload that has already started.
        observer.onSubscribe(Disposables.empty())
        this.observer = observer

        // Each list holds one unit id, read at subscription time, so a changed setting applies to
        // the next subscription.
        val areaUnits = ArrayList<String>()
        val distanceUnits = ArrayList<String>()
        areaUnits.add(Preferences.getPreferences().getAreaUnit().id)
        distanceUnits.add(Preferences.getPreferences().getDistanceUnit().id)
        val shareMetaModel = ShareMetaModel(164, "Android", "1.8.1",
            areaUnits, distanceUnits)

        try {

            // This call blocks the subscribing thread, so callers pick the thread through
            // subscribeOn.
            val url = export.shareAsLink(shareModels, arrayListOf(), shareMetaModel)
            observer.onNext(url)
            observer.onComplete()
        } catch (th: Throwable) {
            // Every failure is recorded and printed before it reaches the observer.
            FirebaseCrashlytics.getInstance().recordException(th)
            th.printStackTrace()
            observer.onError(th)
        }
    }
}

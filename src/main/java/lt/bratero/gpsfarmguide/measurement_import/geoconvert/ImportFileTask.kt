/*
 * Imports a user-picked file from a content Uri as a list of MeasuringModel, delivered through a
 * Single. The Single does its work on the subscribing thread. It finds the file's extension,
 * copies the stream into a temp file in filesDir, hands that file to ImportManager and keeps only
 * the MeasuringModel results. ImportManager asks the anonymous RetrofitProviderInterface for the
 * conversion and share API clients. The share client's Gson uses the same coordinatesAdapter that
 * ImportAdapter wraps. Network failures that carry an HTTP code are turned into app exceptions by
 * handleError; every other failure goes to onError unchanged.
 */
package lt.bratero.gpsfarmguide.measurement_import.geoconvert

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposables
import java.io.File
import java.io.IOException
import lt.aldeto.libraries.shape_import_android.ImportManager
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi
import lt.aldeto.libraries.shape_import_android.api.ShareApi
import lt.aldeto.libraries.shape_import_android.exceptions.FileParsingFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.SuitableImporterNotFoundException
import lt.aldeto.libraries.shape_import_android.models.share.ShareTypeAdapterFactory
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.exceptions.NotSupportedFileFormatException
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.exceptions.UnprocessableFileException
import lt.bratero.gpsfarmguide.models.MeasuringModel
import lt.bratero.gpsfarmguide.utils.RetroUtils
import retrofit2.converter.gson.GsonConverterFactory

class ImportFileTask(val context: Context, private val fileUri: Uri): Single<List<MeasuringModel>>() {
    val coordinatesAdapter: CoordinatesAdapter<LatLng> = CoordinatesAdapterImportToGms()
    private val importAdapter = ImportAdapter(coordinatesAdapter)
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
     * Kotlin initializes properties in declaration order, so this line must stay below
     * importAdapter and retrofitProviderInterface, or ImportManager would receive null for them.
     */
    private val importManager = ImportManager(retrofitProviderInterface, importAdapter, context.cacheDir)

    override fun subscribeActual(observer: SingleObserver<in List<MeasuringModel>?>) {
        // The empty disposable means disposing the subscription does not cancel the copy or the
        // import.
        observer.onSubscribe(Disposables.empty())
        try {
            val fileExtension = getFileExtension(fileUri)
            // When no extension is found, the error is reported before the content stream is ever
            // opened.
            if(fileExtension == null) {
                observer.onError(FileParsingFailedException(context.getString(R.string.error_import_422_file_read_error_description)))
                return
            }
            val src = context.contentResolver.openInputStream(fileUri)
            // The name is fixed per extension, so each import with the same extension overwrites
            // the previous temp file.
            val tempFile =
                File("${context.filesDir}${File.separator}temp.$fileExtension")

            // Without an input stream nothing is copied and the temp file is imported as it is
            src?.use { input ->
                tempFile.outputStream().use { fileOut ->
                    input.copyTo(fileOut)
                    fileOut.flush()
                }
            }

            // Results that are not MeasuringModel are dropped; for example, three imported
            // entities of which one is another type give a list of two.
            val shapesImported = importManager.importFromFile(tempFile).filterIsInstance<MeasuringModel>()
            observer.onSuccess(shapesImported)
            tempFile.delete()
        } catch (e: FileParsingFailedException) {
            observer.onError(e)
        } catch (e: NetworkFailedException) {
            // A code maps to an app exception, for example 400 to NotSupportedFileFormatException;
            // without a code the library exception is passed on as it is.
            if (e.responseCode != null) {
                observer.onError(
                    handleError(
                        e.responseCode!!
                    )
                )
                return
            }
            observer.onError(e)
        } catch (e: SuitableImporterNotFoundException) {
            observer.onError(e)
        } catch (e: Exception) {
            observer.onError(e)
        }
    }

    /**
     * Any code other than 400 or 422, for example 500, becomes a generic RuntimeException carrying
     * the localized try-again text.
     */
    fun handleError(it: Int) : Throwable {
        return when (it) {
            400 -> {
                NotSupportedFileFormatException()
            }
            422 -> {
                UnprocessableFileException()
            }
            else -> RuntimeException(context.getString(R.string.error_try_again))
        }
    }

    // Extension from the display name, falling back to the MIME type
    @Throws(IOException::class)
    fun getFileExtension(uri: Uri): String? {
        val cursor =
            context.contentResolver
                .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null, null)
        var extension: String? = null
        cursor?.use {
            it.moveToFirst()
            val fileName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            // File(...).name drops any path part, and the last dot segment wins: "field.kml" gives
            // "kml" and "a.shp.zip" gives "zip", while "README" has one segment and leaves
            // extension null.
            val split = File(fileName).name.split(".")
            if(split.size > 1) {
                extension = split.last()
            }
        }
        // isEmpty covers both null and "", so a name such as "field." also falls back to the MIME
        // type.
        if (TextUtils.isEmpty(extension)) {
            val mimeType = context.contentResolver.getType(uri)!!
            // The MIME map can return null, which subscribeActual reports as a file read error.
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        }
        return extension
    }

}

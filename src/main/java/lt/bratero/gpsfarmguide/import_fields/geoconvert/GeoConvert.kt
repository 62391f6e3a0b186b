/*
 * Sends files to a remote conversion service and saves the results to disk. The Retrofit API is
 * built once per instance in init. convert posts the file and the target format as multipart parts
 * and returns the raw response. Because it uses execute, the calling thread waits until the
 * response arrives. writeLocalFile then streams a response body into a local file.
 */
package lt.bratero.gpsfarmguide.import_fields.geoconvert

import android.content.Context
import android.webkit.MimeTypeMap

import java.io.File
import java.io.FileOutputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory

class GeoConvert(context: Context) {

    private val api: GeoEntitiesConversionApi


    companion object {
        const val OUTPUT_TYPE_KML = "kml"
    }


    init {
        api = RetroUtils.createRetrofit(context, GsonConverterFactory.create(), "https://geotools.dev.example").create(GeoEntitiesConversionApi::class.java)
    }

    fun convert(file: File, output: String): Response<ResponseBody> {
        val extension = file.extension
        // An extension with no known MIME type gives an empty string, which toMediaTypeOrNull
        // turns into null, so the part is sent without a content type.
        val fileType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension) ?: ""
        val reqFile = RequestBody.create(fileType.toMediaTypeOrNull(), file)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("upload", file.name, reqFile)
        // The target format goes as a separate form field, for example "kml" when OUTPUT_TYPE_KML
        // is passed.
        val outputFormat: MultipartBody.Part = MultipartBody.Part.createFormData("format", output)
        return api.uploadShapeFile(body, outputFormat).execute()
    }

    fun writeLocalFile(file: File, body: ResponseBody){
        val fos = FileOutputStream(file)
        val contentType = body.contentType()
        if (contentType != null) {
            contentType.subtype

        }
        // Copies the body into the file byte for byte, and use closes both streams even if the
        // copy fails.
        body.byteStream().use { inputStream ->
            fos.use { fos ->
                inputStream.copyTo(fos)
            }
        }
    }

}

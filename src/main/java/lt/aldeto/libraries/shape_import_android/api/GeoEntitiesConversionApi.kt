/*
 * Retrofit service that posts a multipart request to /convert carrying the file and the requested
 * output format; @Streaming lets callers read the reply as a stream instead of having it buffered
 * in memory.
 */
package lt.aldeto.libraries.shape_import_android.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

interface GeoEntitiesConversionApi {
    @Streaming
    @Multipart
    @POST("/convert")
    fun convertFile(
        @Part file: MultipartBody.Part,
        @Part outputFormat: MultipartBody.Part
    ): Call<ResponseBody>
}

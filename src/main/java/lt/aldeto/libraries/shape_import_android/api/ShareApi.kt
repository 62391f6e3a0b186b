/*
 * Retrofit endpoint that posts a prebuilt JSON body to /upload and reads the reply as a
 * ShareApiSuccessResponse.
 */
package lt.aldeto.libraries.shape_import_android.api

import lt.aldeto.libraries.shape_import_android.api.response.ShareApiSuccessResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ShareApi {
    @Headers(value = ["content-type: application/json"])
    @POST("/upload")
    fun postShare(@Body model: RequestBody): Call<ShareApiSuccessResponse>
}

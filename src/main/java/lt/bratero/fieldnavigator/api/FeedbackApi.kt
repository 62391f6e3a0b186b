/*
 * Retrofit interface that posts a feedback report as a JSON body and returns the raw response.
 */
package lt.bratero.fieldnavigator.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FeedbackApi {

    @Headers("Content-Type: application/json")
    @POST("/api/issues")

    fun postFeedback(@Body feedback: FeedbackModel):  Call<ResponseBody>
}

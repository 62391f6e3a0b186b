/*
 * Declares a Retrofit service that sends a review to the server's ratings endpoint.
 */
package lt.bratero.ratemeplease.api.services

import lt.bratero.ratemeplease.api.models.ReviewModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingApi {

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and the response body is
     * not parsed.
     */
    @POST("/ratings")
    fun postReview(@Body review: ReviewModel): Call<ResponseBody>

}

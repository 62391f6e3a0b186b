/*
 * Declares the Retrofit endpoint that posts a feedback model as the request body and returns the
 * raw response.
 */
package com.aldeto.feedme.api.services

import com.aldeto.feedme.api.models.FeedbackModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Endpoints of the review retrofit api
 */
interface FeedBackApi {
    /**
     * The leading slash resolves the path from the base URL's host root, dropping any path on the
     * base URL.
     */
    @POST("/feedbacks")
    fun postFeedback(@Body feedbackModel: FeedbackModel?): Call<ResponseBody>
}

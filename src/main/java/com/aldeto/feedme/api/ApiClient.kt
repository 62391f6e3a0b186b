/*
 * Sends user feedback to the configured server with Retrofit and Moshi. The Context overload
 * gathers the package name, the feedback text from the bundle, the current question and device
 * details into a FeedbackModel. The model overload enqueues the request asynchronously and reports
 * the body or the error text through optional callbacks. The base URL is read from Conf.ins when
 * the client is built, so a Conf set later does not change an existing client.
 */
package com.aldeto.feedme.api

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.aldeto.feedme.Conf
import com.aldeto.feedme.FeedMe
import com.aldeto.feedme.api.models.FeedbackModel
import com.aldeto.feedme.api.models.UserModel
import com.aldeto.feedme.api.services.FeedBackApi
import com.aldeto.feedme.utils.DeviceInfoUtils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClient {
    val TAG:String = "ApiClient"
    private val retrofit = Retrofit.Builder().baseUrl(Conf.ins.apiUrl).addConverterFactory(MoshiConverterFactory.create()).build()
    private val reviewApi = retrofit.create(FeedBackApi::class.java)

    fun postFeedBack(context: Context, bundle: Bundle, appVersion:String) {
        postFeedBack(context,bundle,appVersion, null, null)
    }

    fun postFeedBack(context: Context, bundle: Bundle, appVersion:String, res: ((ResponseBody) -> Unit)?, err: ((String) -> Unit)?) {

        val apmName = context.applicationInfo.packageName

        // A missing feedback entry becomes an empty string rather than null.
        val feedback:String = bundle.getString(FeedMe.BUNDLE_FEEDBACK) ?: ""
        val question = Conf.ins.question
        val deviceLanguage = DeviceInfoUtils.getDeviceLanguage()
        val deviceCountry = DeviceInfoUtils.getDeviceCountry()
        val deviceManufacturer = DeviceInfoUtils.getDeviceManufacturer()
        val deviceModel = DeviceInfoUtils.getDeviceModel()
        val deviceOS = DeviceInfoUtils.getDeviceOS()

        // The first two fields and the last are sent as empty strings.
        val userData:UserModel = UserModel("", "", deviceLanguage, deviceCountry, deviceManufacturer, deviceModel, deviceOS, appVersion, "")
        val requestData : FeedbackModel = FeedbackModel(apmName, question, feedback, userData)
        postFeedBack(requestData, res, err)
    }

    fun postFeedBack(model: FeedbackModel, res: ((ResponseBody) -> Unit)?, err: ((String) -> Unit)?) {
        reviewApi.postFeedback(model).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
                // Transport failures pass the exception's text to err, or "null" if there is no
                // exception.
                err?.invoke(e.toString())
                e?.printStackTrace()
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                Log.d(TAG, response?.code().toString())
                // Non-2xx codes take the else branch and pass the error body's text to err.
                if (response!!.isSuccessful) {
                    res?.invoke(response.body()!!)
                } else {
                    err?.invoke(response.errorBody()!!.string())
                }
            }
        })
    }
}

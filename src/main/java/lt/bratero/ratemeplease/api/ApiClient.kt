/*
 * Sends a star rating and feedback to the rating service as JSON through Retrofit. The Bundle
 * overload gathers review and device fields into a ReviewModel and passes it to the model
 * overload, which enqueues the call asynchronously and hands either the response body or the error
 * text to optional callbacks. Each ApiClient builds its Retrofit instance from Conf.ins.apiUrl, so
 * that value must be set before a client is constructed.
 */
package lt.bratero.ratemeplease.api

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import java.util.Locale
import lt.bratero.ratemeplease.Conf
import lt.bratero.ratemeplease.RateMePls
import lt.bratero.ratemeplease.api.models.ReviewModel
import lt.bratero.ratemeplease.api.models.UserModel
import lt.bratero.ratemeplease.api.services.RatingApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Http call class
 *
 */
class ApiClient {

    val TAG = "ApiClient"

    /**
     * Gson serialises ReviewModel by field name, so the snake_case property names become the JSON
     * keys.
     */
    private val retrofit = Retrofit.Builder().baseUrl(Conf.ins.apiUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()

    private val reviewApi = retrofit.create(RatingApi::class.java)

    fun postReview(ctx: Context, b: Bundle, appVersion:String) {
        return postReview(ctx, b, appVersion, null, null)
    }

    fun postReview(ctx: Context, b: Bundle, appVersion:String, onSuccess: ((ResponseBody) -> Unit)? = null,
                   onError: ((error: String) -> Unit)? = null) {
        // Locale lists exist from API 24; older devices read the single deprecated locale instead,
        // so en_US yields "US" either way.
        val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctx.resources.configuration.locales[0].country
        } else {
            ctx.resources.configuration.locale.country
        }

        // Missing feedback becomes an empty string, and a missing star value reads as 0f through
        // getFloat's default.
        val ratingModel = ReviewModel(
                app_package_name = ctx.applicationInfo.packageName,
                message = b.getString(RateMePls.BUNDLE_RATING_FEEDBACK) ?: "",
                rating = b.getFloat(RateMePls.BUNDLE_RATING_STARS),
                user = UserModel(
                        email = b.getString(RateMePls.BUNDLE_RATING_EMAIL, ""),
                        device_language = Locale.getDefault().language,
                        device_country = country,
                        device_id = "",
                        app_version = appVersion,
                        device_manufacturer = Build.MANUFACTURER,
                        device_model = Build.MODEL,
                        device_operating_system = Build.VERSION.RELEASE

                )
        )

        postReview(ratingModel, onSuccess, onError)
    }

    fun postReview(model: ReviewModel, onSuccess: ((ResponseBody) -> Unit)? = null,
                   onError: ((error: String) -> Unit)? = null) {

        reviewApi.postReview(model).enqueue(object : Callback<ResponseBody> {
            // Runs on transport failures such as no network, not on HTTP error codes; a null t is
            // passed on as the text "null".
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                onError?.invoke(t.toString())
                t?.printStackTrace()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.d(TAG, response.code().toString())

                // Non-2xx responses go to onError with the raw error body text.
                if (response.isSuccessful) {
                    onSuccess?.invoke(response.body()!!)
                } else {
                    onError?.invoke(response.errorBody()!!.string())
                }

            }
        })
    }


}

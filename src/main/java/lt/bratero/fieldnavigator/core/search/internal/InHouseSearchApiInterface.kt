/*
 * Retrofit interface for GET /api. Both overloads send the search phrase as q, and one also sends
 * lat and lon as a location bias.
 */
package lt.bratero.fieldnavigator.core.search.internal

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface InHouseSearchApiInterface {

    @GET("/api")
    fun getAutocomplete(@Query("lat") lat: Double, @Query("lon") lon: Double, @Query("q") format: String?): Call<InHouseFeaturesList>

    @GET("/api")
    fun getAutocomplete(@Query("q") format: String?): Call<InHouseFeaturesList>
}

/*
 * Retrofit calls to the autocomplete endpoint, in two forms: one sends only the key and query, the
 * other also restricts results with a viewbox string.
 */
package lt.bratero.fieldnavigator.core.search.locationiq

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LQApiInterface {

    @GET("/v1/autocomplete.php")
    fun getAutocomplete(@Query("key") token: String, @Query("q") searchString: String) : Call<List<LQPlace>>


    @GET("/v1/autocomplete.php")
    fun getAutocomplete(@Query("key") token: String,
                        @Query("viewbox") viewbox: String,
                        @Query("q") searchString: String) : Call<List<LQPlace>>
}

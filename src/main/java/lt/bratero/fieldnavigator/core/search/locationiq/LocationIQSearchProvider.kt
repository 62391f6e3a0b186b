/*
 * Adapts LocationIQ autocomplete to PlaceSearchProviderInterface. getSuggestions chooses one of
 * the two LQApiInterface calls depending on whether a location bias is given. It enqueues that
 * call asynchronously and converts each returned LQPlace into a SearchEntity. The listener gets
 * either the result list with a null code, or null with an error code: -1 on transport failure,
 * otherwise the HTTP status. getPlaceDetails answers null at once because each suggestion already
 * carries its coordinates.
 */
package lt.bratero.fieldnavigator.core.search.locationiq

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.maps.android.SphericalUtil
import lt.bratero.fieldnavigator.core.search.PlaceSearchProviderInterface
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

class LocationIQSearchProvider(
    val key: String,
    val api: LQApiInterface,
) : PlaceSearchProviderInterface {

    override fun getPlaceDetails(placeID: String, listener: (LatLng?) -> Unit) {
        listener.invoke(null)
    }

    override fun getSuggestions(locationBias: LatLng?, searchPhrase: String, listener: (ArrayList<SearchEntity>?, Int?) -> Unit) {
        var request: Call<List<LQPlace>>? = null
        request = if (locationBias != null) {
            // Offsetting the bias point 500 km toward 225° and 45° places the corners about 354 km
            // south and west, and north and east, of it, giving a box roughly 707 km on each side.
            val uiBounds = RectangularBounds.newInstance(
                SphericalUtil.computeOffset(locationBias, 500000.0, 225.0),
                SphericalUtil.computeOffset(locationBias, 500000.0, 45.0)
            )

            // The viewbox is sent as northeast longitude and latitude, followed by southwest
            // longitude and latitude.
            api.getAutocomplete(key, "${uiBounds.northeast.longitude},${uiBounds.northeast.latitude},${uiBounds.southwest.longitude},${uiBounds.southwest.latitude}", searchPhrase)
        } else {
            api.getAutocomplete(key, searchPhrase)
        }
        request.enqueue(object: Callback<List<LQPlace>> {
            override fun onFailure(call: Call<List<LQPlace>>, t: Throwable) {
                listener.invoke(null, -1)
            }

            override fun onResponse(call: Call<List<LQPlace>>, response: Response<List<LQPlace>>) {
                if (response.isSuccessful) {
                    val results = arrayListOf<SearchEntity>()
                    response.body()?.let { features ->
                        features.forEach {
                            results.add(
                                SearchEntity(
                                    placeId = it.osmId ?: "",
                                    placeType = SearchEntity.PlaceType.PLACE,
                                    description = it.displayName ?: "",
                                    location = PointWktModel(LatLng(it.lat!!.toDouble(), it.lon!!.toDouble())),
                                    lastSearchAt = Date())
                            )
                        }
                    }
                    // A successful response with a null or empty body still delivers an empty
                    // list, not null.
                    listener.invoke(results, null)
                } else {
                    listener.invoke(null, response.code())
                }
            }

        })
    }
}

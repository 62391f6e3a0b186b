/*
 * Adapts the Google Places client to the app's place search interface. getSuggestions turns a
 * typed phrase into autocomplete suggestions wrapped as SearchEntity rows, and getPlaceDetails
 * resolves a chosen place ID to coordinates. Both calls return immediately, and results reach the
 * caller only through its listener once the Places task completes. The injected PlacesClient is
 * the only state they share.
 */
package lt.bratero.fieldnavigator.core.search.googleplace

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.SphericalUtil
import lt.bratero.fieldnavigator.core.search.PlaceSearchProviderInterface
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import java.util.Date

class GooglePlaceSearchProvider (private val mPlacesClient : PlacesClient) : PlaceSearchProviderInterface {
    companion object {
        /**
         * Distance in metres from the bias centre to each corner of the box, measured along the
         * diagonals; 500000 / √2 gives about 353.6 km north-south and east-west from the centre to
         * each edge.
         */
        const val BIAS_AREA = 500000.0
    }

    override fun getPlaceDetails(placeID: String, listener: (LatLng?) -> Unit) {
        // Only coordinates are requested, so no other Place fields are filled in on the result.
        val placeFields: List<Place.Field> = listOf(Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.builder(placeID, placeFields).build()

        mPlacesClient.fetchPlace(request)
            .addOnSuccessListener {
                listener(it.place.latLng)
            }
            .addOnFailureListener { exception: Exception ->
                listener(null)
            }
    }

    override fun getSuggestions(locationBias: LatLng?,
                                searchPhrase: String,
                                listener: (list: ArrayList<SearchEntity>?, status_code: Int?) -> Unit) {
        val predictionRequestBuilder = FindAutocompletePredictionsRequest.builder()
        // With no location, the request carries no bias and the search is not steered toward any
        // area.
        if (locationBias != null) {
            // Bias results to a box around the location: south-west and north-east corners
            predictionRequestBuilder.setLocationBias(
                RectangularBounds.newInstance(
                    SphericalUtil.computeOffset(
                        locationBias,
                        BIAS_AREA,
                        225.0
                    ),
                    SphericalUtil.computeOffset(
                        locationBias,
                        BIAS_AREA,
                        45.0
                    )))
        }

        val request = predictionRequestBuilder
            .setQuery(searchPhrase)
            .build()
        mPlacesClient.findAutocompletePredictions(request)
            .addOnSuccessListener {response ->
                val list = ArrayList<SearchEntity>()
                // Each prediction becomes a PLACE entity stamped with the current time;
                // getFullText(null) applies no styling, so the name is plain text.
                for (prediction : AutocompletePrediction in response.autocompletePredictions) {
                    list.add(SearchEntity(
                        prediction.placeId,
                        SearchEntity.PlaceType.PLACE,
                        prediction.getFullText(null).toString(),
                        null,
                        Date()
                    ))
                }
                // Outcomes are told apart by which argument is null: success gives a list and no
                // code, failure gives a status code and no list, and cancellation gives neither.
                listener(list, null)
            }
            .addOnFailureListener {
                listener(null, (it as ApiException).statusCode)
            }
            .addOnCanceledListener {
                listener(null, null)
            }
    }

}

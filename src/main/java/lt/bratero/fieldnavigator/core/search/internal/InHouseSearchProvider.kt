/*
 * Place search over the Retrofit API. getSuggestions chooses the overload by whether a bias
 * location is given, enqueues the call, and turns each returned feature into a SearchEntity
 * described by constructDescription. Results and errors reach the caller only through the
 * listener, after the call completes. getPlaceDetails always answers null, so callers must rely on
 * the location already stored in each suggestion.
 */
package lt.bratero.fieldnavigator.core.search.internal

import com.google.android.gms.maps.model.LatLng
import lt.bratero.fieldnavigator.core.search.PlaceSearchProviderInterface
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

class InHouseSearchProvider(val api: InHouseSearchApiInterface) : PlaceSearchProviderInterface {

    override fun getPlaceDetails(
        placeID: String,
        listener: (location: LatLng?) -> Unit
    ) {
        // Details lookup is not supported by this provider
        listener.invoke(null)
    }

    /**
     * Appends each non-null part in a fixed order with a space after it. The result ends with a
     * space, and it is empty when every part is null. For example, name "A" and city "B" give "A B
     * ".
     */
    fun constructDescription(properties: InHouseProperties): String {
        return (if (properties.name != null) "${properties.name} " else "") +
                (if (properties.street != null) "${properties.street} " else "") +
                (if (properties.houseNumber != null) "${properties.houseNumber} " else "") +
                (if (properties.city != null) "${properties.city} " else "") +
                (if (properties.postcode != null) "${properties.postcode} " else "") +
                (if (properties.state != null) "${properties.state} " else "") +
                (if (properties.country != null) "${properties.country} " else "")

    }

    override fun getSuggestions(locationBias: LatLng?, searchPhrase: String, listener: (results: ArrayList<SearchEntity>?, errorCode: Int?) -> Unit) {
        // With no bias, the one-argument overload is used, so lat and lon are left out of the
        // query.
        val call = if (locationBias == null) {
            api.getAutocomplete(searchPhrase)
        } else {
            api.getAutocomplete(locationBias.latitude, locationBias.longitude, searchPhrase)
        }

        call.enqueue(object : Callback<InHouseFeaturesList> {
            override fun onFailure(call: Call<InHouseFeaturesList>, t: Throwable) {
                // A transport failure, or a body that cannot be parsed, is reported as error code
                // -1 with null results.
                listener.invoke(null, -1)
            }

            override fun onResponse(call: Call<InHouseFeaturesList>, response: Response<InHouseFeaturesList>) {
                if (response.isSuccessful) {
                    val output = ArrayList<SearchEntity>()
                    // A missing body or features list gives an empty list, not an error. A feature
                    // with no properties, geometry or coordinates throws inside this callback.
                    // Index 1 is used as latitude because GeoJSON puts longitude first.
                    response.body()?.features?.forEach { feature ->
                        output.add(SearchEntity(
                            placeId = feature.properties!!.osmId.toString(),
                            placeType = SearchEntity.PlaceType.PLACE,
                            description = constructDescription(feature.properties!!),
                            location = PointWktModel(
                                LatLng(
                                    feature.geometry!!.coordinates!![1],
                                    feature.geometry!!.coordinates!![0]
                                )
                            ),
                            lastSearchAt = Date()
                        ))
                    }
                    listener.invoke(output, null)
                } else {
                    // Any non-2xx status, such as 404, is passed through as the error code, with
                    // null results.
                    listener.invoke(null, response.code())
                }
            }
        })

    }
}

/*
 * Contract each search backend implements: suggestions for a phrase, optionally biased by
 * location, and coordinates for a place ID, both via callbacks.
 */
package lt.bratero.fieldnavigator.core.search

import com.google.android.gms.maps.model.LatLng

import java.util.ArrayList

import lt.bratero.fieldnavigator.data.database.entity.SearchEntity

interface PlaceSearchProviderInterface {
	fun getSuggestions(locationBias: LatLng?, searchPhrase: String, listener: (ArrayList<SearchEntity>?, Int?) -> Unit)
	fun getPlaceDetails(placeID:String, listener: ((LatLng?)-> Unit))
}

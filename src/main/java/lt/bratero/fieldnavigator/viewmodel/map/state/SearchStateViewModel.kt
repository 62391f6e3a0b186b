/*
 * Drives a map search screen and publishes its state to the view. The host view must call
 * attachToView first, because onAttach uses the scope with `!!` while it asks the factory for a
 * place-search provider, and the provider arrives later through a callback. A typed query merges
 * local field matches with provider suggestions into resultsList, and an empty query loads saved
 * searches instead. A chosen result is resolved to a field or a located place and emitted through
 * stateFlow, and consumeState returns the screen to idle once the view has handled it.
 */
package lt.bratero.fieldnavigator.viewmodel.map.state

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import lt.bratero.fieldnavigator.core.ConnectionManager
import lt.bratero.fieldnavigator.core.search.PlaceSearchProviderFactory
import lt.bratero.fieldnavigator.core.search.PlaceSearchProviderInterface
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.SearchRepository

class SearchStateViewModel(
    val placeSearchProviderFactory: PlaceSearchProviderFactory,
    val placesClient: PlacesClient,
    val repository: SearchRepository,
    val fieldsRepository: FieldsRepository,
    val connectionManager: ConnectionManager
) {

    /**
     * The view observes these states, and consumeState resets the value to IdleViewState after an
     * ending or error state has been handled.
     */
    sealed class SearchViewState

    class IdleViewState : SearchViewState()

    class ErrorSearchState(val error: Int) : SearchViewState()

    class EndingFieldViewState(val field: FieldWithGroup) : SearchViewState()

    class EndingPlaceViewState(val searchEntity: SearchEntity) : SearchViewState()

    class EndingPlaceError(val int: Int) : SearchViewState()

    var sceneArgument: Bundle? = null
    var scope: CoroutineScope? = null
    /**
     * Stays null until the factory callback runs, so getData and setNewSearch check it before
     * asking for details or suggestions.
     */
    var searchProvider: PlaceSearchProviderInterface? = null

    val resultsList = MutableLiveData<List<SearchEntity>>(mutableListOf())

    /**
     * Kept so that each new query cancels the search still running for the previous one.
     */
    var searchJob: Job? = null
    var detailsJob: Job? = null

    /**
     * The state classes do not override equals, so each emitted instance is a new value and a
     * repeated IdleViewState still reaches observers.
     */
    private val stateFlow: MutableStateFlow<SearchViewState> = MutableStateFlow(IdleViewState())
    var stateLiveData: LiveData<SearchViewState> = stateFlow.asLiveData()

    /**
     * Lazy, so the connection flow is wrapped only when something first reads it.
     */
    val connection: LiveData<Boolean> by lazy {
        connectionManager.internetStateFlow.asLiveData()
    }

    fun attachToView(scope: CoroutineScope) {
        this.scope = scope
    }

    fun onAttach(sceneArgument: Bundle?) {
        this.sceneArgument = sceneArgument

        placeSearchProviderFactory.obtainProvider(scope!!, placesClient) { provider ->
            this.searchProvider = provider
        }

    }

    fun getData(searchEntity: SearchEntity) {

        scope?.launch(Dispatchers.IO) {
            when (searchEntity.placeType) {
                SearchEntity.PlaceType.PLACE -> {
                    // Sends the entity at once if it already has a location, then again when the
                    // details arrive. Because first() takes whichever comes first, a stored
                    // location skips the wait for details. With no provider and no location,
                    // nothing is sent and first() suspends until the scope is cancelled.
                    val flow = callbackFlow<SearchEntity> {
                        if (searchEntity.location != null) trySendBlocking(searchEntity)

                        searchProvider?.let {
                            it.getPlaceDetails(searchEntity.placeId) {details ->
                                if (details != null)
                                    searchEntity.location =
                                        PointWktModel(details)
                                trySendBlocking(searchEntity)
                            }
                        }

                        // Keeps the channel open until first() cancels the flow after the first
                        // value.
                        awaitClose {

                        }
                    }
                    val foundEntity = flow.first()
                    // The location is still null only when the details callback returned null.
                    if (foundEntity.location == null) {
                        stateFlow.emit(EndingPlaceError(0))
                    } else {
                        stateFlow.emit(EndingPlaceViewState(foundEntity))
                    }
                }
                SearchEntity.PlaceType.FIELD -> {
                    // For FIELD entries the placeId holds a numeric field id, and a non-numeric id
                    // makes toLong throw. If no field is found, no state is emitted.
                    val field = fieldsRepository.getField(searchEntity.placeId.toLong())
                        .first()
                    field?.let {
                        stateFlow.emit(EndingFieldViewState(field))
                    }
                }
            }
        }
    }

    fun setNewSearch(search: String, locationbias: LatLng?) {

        searchJob?.cancel()

        // An empty query shows relevant saved searches instead of running a lookup.
        if (search.isEmpty()) {
            searchJob = scope?.launch(Dispatchers.IO) {
                val flow = repository.getRelevantSearches()
                val result = flow.first()
                resultsList.postValue(result)
            }
            return
        }

        // Matching fields first, then the place suggestions
        val flow = combine(
            fieldsRepository.searchFields(search),
            callbackFlow<List<SearchEntity>> {
                // Without a provider yet, an empty list lets field matches be shown on their own.
                if (searchProvider == null) trySendBlocking(listOf())
                searchProvider?.let {
                    it.getSuggestions(locationbias, search) { results, error ->
                        if (results != null) {
                            scope?.launch(Dispatchers.IO) {
                                stateFlow.emit(IdleViewState())
                            }
                            // On success any earlier error state is cleared before the suggestions
                            // are sent.
                            trySendBlocking(results)
                        } else {
                            scope?.launch(Dispatchers.IO) {
                                stateFlow.emit(
                                    ErrorSearchState(error ?: 0)
                                )
                            }
                            // An empty list on failure still lets combine emit the field matches.
                            trySendBlocking(listOf())
                        }
                    }
                }

                awaitClose {

                }
            }
        ) { fields, results ->
            mutableListOf<SearchEntity>().apply {
                addAll(fields)
                addAll(results)
            }
        }

        searchJob = scope?.launch(Dispatchers.IO) {
            // combine waits for one value from each source, and first() keeps only that first
            // merged list. For example, 2 field matches and 3 suggestions give a list of 5 with
            // the fields first.
            val list = flow.first()
            resultsList.postValue(list)
        }
    }

    fun saveEntityForLater(entity: SearchEntity) {
        // Only located entities are saved, so a saved search can always be shown on the map.
        if (entity.location != null)
            scope?.launch(Dispatchers.IO) {
                repository.saveSearch(entity)
            }
    }

    /**
     * Called by the view after it has acted on an ending or error state, so that state is not
     * handled again.
     */
    fun consumeState() {
        scope?.launch(Dispatchers.IO) {
            stateFlow.emit(IdleViewState())
        }
    }
}

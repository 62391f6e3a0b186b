/*
 * Supplies the map fragment's helpers, state view models, metrics updaters and transition set to
 * Hilt's fragment component. Most helpers are built with no arguments. The view model providers
 * collect repositories, preferences and managers from the graph and pass them positionally to each
 * constructor. None of these providers is scoped, so every injection gets a fresh object. For
 * example, each NavigationStateViewModel built here also gets its own new WastedTimeCalculator.
 */
package lt.bratero.fieldnavigator.di.fragment

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import android.content.Context
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.TransitionSet
import com.google.android.libraries.places.api.net.PlacesClient
import dagger.Module
import dagger.Provides
import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled
import lt.bratero.fieldnavigator.core.ConnectionManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.core.feature.metrics.LineMetricsUpdater
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation
import lt.bratero.fieldnavigator.core.feature.metrics.PolygonMetricsUpdater
import lt.bratero.fieldnavigator.core.resources.ActivityResourceProvider
import lt.bratero.fieldnavigator.core.search.PlaceSearchProviderFactory
import lt.bratero.fieldnavigator.core.spray.WastedTimeCalculator
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.SearchRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.ui.main.fields.sorters.FieldSortUiHelper
import lt.bratero.fieldnavigator.ui.main.map.manager.MapEventManager
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackThumbManager
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider
import lt.bratero.fieldnavigator.ui.main.map.views.NaviLocationButtonController
import lt.bratero.fieldnavigator.viewmodel.map.state.IdleStateViewModel
import lt.bratero.fieldnavigator.viewmodel.map.state.NavigationStateViewModel
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel

@Module
@InstallIn(FragmentComponent::class)
@Suppress("unused")
object MapFragmentModule {

    /**
     * Because this binding is unscoped, two injection sites each receive a separate
     * MapEventManager rather than one shared instance.
     */
    @Provides
    fun provideMapEventManager(): MapEventManager{
        return MapEventManager()
    }

    @Provides
    fun provideMapMeasuresAdapter(@ActivityContext context: Context, unitRenderer: RulerRenderer): MapMeasuresAdapterLabeled {
        // The adapter receives the activity's AssetManager rather than the Context itself,
        // together with the injected RulerRenderer as its unit renderer.
        return MapMeasuresAdapterLabeled(context.assets, unitRenderer)
    }

    @Provides
    fun providesWastedTimeCalculator(): WastedTimeCalculator {
        return WastedTimeCalculator()
    }

    /**
     * The name says spray task, but the binding is NavigationStateViewModel, because Dagger keys
     * on the return type. The arguments are forwarded positionally, so a change to the
     * constructor's parameter order must be mirrored in this call.
     */
    @Provides
    fun provideSprayTask(
        resourceProvider: ActivityResourceProvider,
        wayLinesRepository: WayLinesRepository,
        tracksRepository: TracksRepository,
        preferences: PreferencesManager,
        wastedTimeCalculator: WastedTimeCalculator,
        mFeatureManager: FeatureManager,
        mTrackThumbManager: TrackThumbManager
    ): NavigationStateViewModel {
        return NavigationStateViewModel(
            resourceProvider,
            wayLinesRepository,
            tracksRepository,
            preferences,
            wastedTimeCalculator,
            mFeatureManager,
            mTrackThumbManager
        )
    }

    @Provides
    fun provideIdleStateViewModel(
        fieldsRepository: FieldsRepository,
        preferences: PreferencesManager,
        remoteConfigManager: FirebaseRemoteConfigManager
    ): IdleStateViewModel {

        // The constructor takes remoteConfigManager before preferences, which differs from this
        // function's parameter list. Keep the call's order when editing it.
        return IdleStateViewModel(
            fieldsRepository,
            remoteConfigManager,
            preferences
        )
    }

    /**
     * Each metrics updater wraps whatever MetricsCalculation the graph supplies for this
     * injection.
     */
    @Provides
    fun providePolygonMetricsUpdater(calculation: MetricsCalculation): PolygonMetricsUpdater{
        return PolygonMetricsUpdater(calculation)
    }

    /**
     * The name speaks of a line as an area, but the binding is LineMetricsUpdater.
     */
    @Provides
    fun provideLineAsAreaMetricsUpdater(calculation: MetricsCalculation): LineMetricsUpdater{
        return LineMetricsUpdater(calculation)
    }

    @Provides
    fun provideSearchStateViewModel(
        placeSearchProviderFactory: PlaceSearchProviderFactory,
        placesClient: PlacesClient,
        searchRepository: SearchRepository,
        fieldsRepository: FieldsRepository,
        connectionManager: ConnectionManager
    ): SearchStateViewModel {

        return SearchStateViewModel(
            placeSearchProviderFactory,
            placesClient,
            searchRepository,
            fieldsRepository,
            connectionManager
        )
    }

    @Provides
    fun provideTransitionAnimationSet(): TransitionSet{
        // ChangeBounds and ChangeTransform are added first, then setDuration(100) gives the set
        // and those children 100 ms. Fade, added afterwards, also gets 100 ms, because an AndroidX
        // TransitionSet applies its own duration to transitions added later. Under the default
        // together ordering, all three run at the same time. A new set is built for each
        // injection.
        return TransitionSet()
                .addTransition(ChangeBounds())
                .addTransition(ChangeTransform())
                .setDuration(100)
                .addTransition(Fade())
    }

    @Provides
    fun provideMapLayersListProvider(): MapLayersListProvider{
        // This helper and the two below take no constructor arguments, and each injection gets a
        // new instance.
        return MapLayersListProvider()
    }

    @Provides
    fun provideNaviLocationButtonController(): NaviLocationButtonController{
        return NaviLocationButtonController()
    }

    @Provides
    fun providesFieldSortUiHelper(): FieldSortUiHelper{
        return FieldSortUiHelper()
    }
}

/*
 * Builds a NavigationStateViewModel for injection by taking seven dependencies from Provider
 * fields and passing them to MapFragmentModule.provideSprayTask. The constructor and create() only
 * store the providers, so nothing is resolved until get() runs. Each get() resolves all seven
 * providers in parameter order and calls the module method again. Whether callers share one view
 * model therefore depends on the module and on any scoping wrapped around this factory. A null
 * result from the module fails here instead of reaching the caller.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.core.resources.ActivityResourceProvider;
import lt.bratero.fieldnavigator.core.spray.WastedTimeCalculator;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackThumbManager;
import lt.bratero.fieldnavigator.viewmodel.map.state.NavigationStateViewModel;

public final class MapFragmentModule_ProvideSprayTaskFactory implements Factory<NavigationStateViewModel> {
  private final Provider<ActivityResourceProvider> resourceProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<TracksRepository> tracksRepositoryProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<WastedTimeCalculator> wastedTimeCalculatorProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<TrackThumbManager> mTrackThumbManagerProvider;

  /**
   * Keeps providers rather than resolved values, so building the factory does not construct
   * repositories, managers or the calculator. Argument order must match both get() and
   * provideSprayTask, since all three pass the seven values by position.
   */
  public MapFragmentModule_ProvideSprayTaskFactory(
      Provider<ActivityResourceProvider> resourceProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<WastedTimeCalculator> wastedTimeCalculatorProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<TrackThumbManager> mTrackThumbManagerProvider) {
    this.resourceProvider = resourceProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.wastedTimeCalculatorProvider = wastedTimeCalculatorProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mTrackThumbManagerProvider = mTrackThumbManagerProvider;
  }

  @Override
  public NavigationStateViewModel get() {
    // Providers are resolved left to right in the module method's parameter order. If any provider
    // throws, the module is never reached and no view model is created.
    return provideSprayTask(resourceProvider.get(), wayLinesRepositoryProvider.get(), tracksRepositoryProvider.get(), preferencesProvider.get(), wastedTimeCalculatorProvider.get(), mFeatureManagerProvider.get(), mTrackThumbManagerProvider.get());
  }

  /**
   * Same as the constructor; each call returns a new factory, so sharing one factory is up to the
   * caller.
   */
  public static MapFragmentModule_ProvideSprayTaskFactory create(
      Provider<ActivityResourceProvider> resourceProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<WastedTimeCalculator> wastedTimeCalculatorProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<TrackThumbManager> mTrackThumbManagerProvider) {
    return new MapFragmentModule_ProvideSprayTaskFactory(resourceProvider, wayLinesRepositoryProvider, tracksRepositoryProvider, preferencesProvider, wastedTimeCalculatorProvider, mFeatureManagerProvider, mTrackThumbManagerProvider);
  }

  public static NavigationStateViewModel provideSprayTask(ActivityResourceProvider resourceProvider,
      WayLinesRepository wayLinesRepository, TracksRepository tracksRepository,
      PreferencesManager preferences, WastedTimeCalculator wastedTimeCalculator,
      FeatureManager mFeatureManager, TrackThumbManager mTrackThumbManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null. Code that
    // already holds all seven dependencies can call this static method directly and skip the
    // providers entirely.
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.provideSprayTask(resourceProvider, wayLinesRepository, tracksRepository, preferences, wastedTimeCalculator, mFeatureManager, mTrackThumbManager));
  }
}

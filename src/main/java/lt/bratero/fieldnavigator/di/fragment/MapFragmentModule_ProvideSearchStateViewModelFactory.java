/*
 * Supplies SearchStateViewModel instances from five dependencies: a PlaceSearchProviderFactory, a
 * Places API PlacesClient, a SearchRepository, a FieldsRepository and a ConnectionManager. The
 * constructor and create() only store the five providers. Each get() resolves all of them in
 * declaration order and hands them to MapFragmentModule.INSTANCE.provideSearchStateViewModel. The
 * static method accepts already-resolved values for callers outside the Provider chain. Nothing is
 * cached, so every get() makes a new call into the module.
 */
package lt.bratero.fieldnavigator.di.fragment;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.ConnectionManager;
import lt.bratero.fieldnavigator.core.search.PlaceSearchProviderFactory;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.SearchRepository;
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel;

public final class MapFragmentModule_ProvideSearchStateViewModelFactory implements Factory<SearchStateViewModel> {
  /**
   * This is a Provider that yields a PlaceSearchProviderFactory, not a factory itself; its name
   * adds Provider to the type name.
   */
  private final Provider<PlaceSearchProviderFactory> placeSearchProviderFactoryProvider;

  private final Provider<PlacesClient> placesClientProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public MapFragmentModule_ProvideSearchStateViewModelFactory(
      Provider<PlaceSearchProviderFactory> placeSearchProviderFactoryProvider,
      Provider<PlacesClient> placesClientProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.placeSearchProviderFactoryProvider = placeSearchProviderFactoryProvider;
    this.placesClientProvider = placesClientProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public SearchStateViewModel get() {
    // All five providers are queried on each call, left to right. If any of them throws, the
    // module method is never reached.
    return provideSearchStateViewModel(placeSearchProviderFactoryProvider.get(), placesClientProvider.get(), searchRepositoryProvider.get(), fieldsRepositoryProvider.get(), connectionManagerProvider.get());
  }

  public static MapFragmentModule_ProvideSearchStateViewModelFactory create(
      Provider<PlaceSearchProviderFactory> placeSearchProviderFactoryProvider,
      Provider<PlacesClient> placesClientProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new MapFragmentModule_ProvideSearchStateViewModelFactory(placeSearchProviderFactoryProvider, placesClientProvider, searchRepositoryProvider, fieldsRepositoryProvider, connectionManagerProvider);
  }

  public static SearchStateViewModel provideSearchStateViewModel(
      PlaceSearchProviderFactory placeSearchProviderFactory, PlacesClient placesClient,
      SearchRepository searchRepository, FieldsRepository fieldsRepository,
      ConnectionManager connectionManager) {
    // A null view model from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.provideSearchStateViewModel(placeSearchProviderFactory, placesClient, searchRepository, fieldsRepository, connectionManager));
  }
}

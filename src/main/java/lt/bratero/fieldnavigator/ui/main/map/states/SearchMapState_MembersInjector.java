/*
 * Sets the six dependency fields of an existing SearchMapState from stored providers. The
 * constructor or create captures the providers, injectMembers asks each one for a value in a fixed
 * order, and one public static helper per field does the actual assignment. SearchMapState_Factory
 * calls those same static helpers right after constructing an instance, so a change to how a field
 * is assigned affects both paths.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.ui.main.map.adapters.SearchRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel;

public final class SearchMapState_MembersInjector implements MembersInjector<SearchMapState> {
  private final Provider<SearchStateViewModel> mViewModelProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  /**
   * Resolved separately from mLocationProvider above: the nested AppCustomLocationSource type has
   * its own binding, so the two fields are filled by two independent get() calls.
   */
  private final Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<SearchRecyclerAdapter> mSearchRecyclerAdapterProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers.
   */
  public SearchMapState_MembersInjector(Provider<SearchStateViewModel> mViewModelProvider,
      Provider<CameraManager> mCameraManagerProvider, Provider<AppLocationProvider> mLocationProvider,
      Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<SearchRecyclerAdapter> mSearchRecyclerAdapterProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.mLocationSourceProvider = mLocationSourceProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mSearchRecyclerAdapterProvider = mSearchRecyclerAdapterProvider;
  }

  public static MembersInjector<SearchMapState> create(
      Provider<SearchStateViewModel> mViewModelProvider,
      Provider<CameraManager> mCameraManagerProvider, Provider<AppLocationProvider> mLocationProvider,
      Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<SearchRecyclerAdapter> mSearchRecyclerAdapterProvider) {
    return new SearchMapState_MembersInjector(mViewModelProvider, mCameraManagerProvider, mLocationProvider, mLocationSourceProvider, mUIAnalyticsProvider, mSearchRecyclerAdapterProvider);
  }

  @Override
  public void injectMembers(SearchMapState instance) {
    injectMViewModel(instance, mViewModelProvider.get());
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectMLocationSource(instance, mLocationSourceProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMSearchRecyclerAdapter(instance, mSearchRecyclerAdapterProvider.get());
  }

  /**
   * Direct field write, so the target field must remain accessible from this package; no null
   * check is done on the value.
   */
  public static void injectMViewModel(SearchMapState instance, SearchStateViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectMCameraManager(SearchMapState instance,
      CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMLocationProvider(SearchMapState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectMLocationSource(SearchMapState instance,
      AppLocationProvider.AppCustomLocationSource mLocationSource) {
    instance.mLocationSource = mLocationSource;
  }

  public static void injectMUIAnalytics(SearchMapState instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  /**
   * The adapter is the last field set by both injectMembers and SearchMapState_Factory.get.
   */
  public static void injectMSearchRecyclerAdapter(SearchMapState instance,
      SearchRecyclerAdapter mSearchRecyclerAdapter) {
    instance.mSearchRecyclerAdapter = mSearchRecyclerAdapter;
  }
}

/*
 * Builds a new SearchMapState on each get() call and fills its six dependency fields before
 * returning it. Construction goes through newInstance and the no-argument constructor, and every
 * field is set with the static helpers of SearchMapState_MembersInjector, so the factory and the
 * injector write fields through the same code. The providers are stored once and resolved afresh
 * inside every get().
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.ui.main.map.adapters.SearchRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.viewmodel.map.state.SearchStateViewModel;

public final class SearchMapState_Factory implements Factory<SearchMapState> {
  private final Provider<SearchStateViewModel> mViewModelProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<SearchRecyclerAdapter> mSearchRecyclerAdapterProvider;

  /**
   * Keeps the providers without resolving them; values are requested only inside get().
   */
  public SearchMapState_Factory(Provider<SearchStateViewModel> mViewModelProvider,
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

  @Override
  public SearchMapState get() {
    SearchMapState instance = newInstance();
    SearchMapState_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    SearchMapState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    SearchMapState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    SearchMapState_MembersInjector.injectMLocationSource(instance, mLocationSourceProvider.get());
    SearchMapState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    SearchMapState_MembersInjector.injectMSearchRecyclerAdapter(instance, mSearchRecyclerAdapterProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order.
   */
  public static SearchMapState_Factory create(Provider<SearchStateViewModel> mViewModelProvider,
      Provider<CameraManager> mCameraManagerProvider, Provider<AppLocationProvider> mLocationProvider,
      Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<SearchRecyclerAdapter> mSearchRecyclerAdapterProvider) {
    return new SearchMapState_Factory(mViewModelProvider, mCameraManagerProvider, mLocationProvider, mLocationSourceProvider, mUIAnalyticsProvider, mSearchRecyclerAdapterProvider);
  }

  /**
   * Returns a fresh object with no fields injected; a caller that uses it directly must inject the
   * members itself before the state is used.
   */
  public static SearchMapState newInstance() {
    return new SearchMapState();
  }
}

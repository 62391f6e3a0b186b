/*
 * Builds FieldMergeState objects for Dagger. get creates a fresh instance with the no-argument
 * constructor, then fills its seven dependency fields through the static setters of
 * FieldMergeState_MembersInjector, pulling each value from the matching provider. Construction and
 * field injection are split because the constructor used takes no arguments.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;

public final class FieldMergeState_Factory implements Factory<FieldMergeState> {
  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  /**
   * Only stores the providers; values are requested on each get call, not here.
   */
  public FieldMergeState_Factory(Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.coordinatesEnterDialogProvider = coordinatesEnterDialogProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  /**
   * Static wrapper around the constructor; the seven Provider parameters all have distinct types,
   * so a swapped argument fails to compile.
   */
  public static FieldMergeState_Factory create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new FieldMergeState_Factory(mCameraManagerProvider, mLocationProvider, wayLinesRepositoryProvider, coordinatesEnterDialogProvider, preferenceManagerProvider, mZoomHoldManagerProvider, mUIAnalyticsProvider);
  }

  /**
   * newInstance sets none of the injected fields itself; only the inject calls in get fill them,
   * so a caller using this alone gets an instance without its dependencies.
   */
  public static FieldMergeState newInstance() {
    return new FieldMergeState();
  }

  @Override
  public FieldMergeState get() {
    // Every call makes a new FieldMergeState, so two get calls never return the same object.
    FieldMergeState instance = newInstance();
    // Field writes go through the injector's static setters, so the assignments live in one place;
    // the order matches FieldMergeState_MembersInjector.injectMembers.
    FieldMergeState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldMergeState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldMergeState_MembersInjector.injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    FieldMergeState_MembersInjector.injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    FieldMergeState_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    FieldMergeState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    FieldMergeState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    // Returned only after all seven fields are assigned; if a provider throws midway, the partly
    // filled instance is dropped and never returned.
    return instance;
  }
}

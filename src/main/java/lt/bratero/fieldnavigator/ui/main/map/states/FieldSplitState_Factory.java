/*
 * Builds fully populated FieldSplitState objects for Dagger: get() constructs a new object through
 * its no-argument constructor and then sets ten fields from ten stored providers. It has no
 * setters of its own and calls the static inject methods of FieldSplitState_MembersInjector
 * instead. It calls them in the same order that injector's injectMembers uses, so the two classes
 * must list the same fields. Every get() call yields a separate FieldSplitState.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.database.FieldMergeSplitManager;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog;
import lt.bratero.fieldnavigator.ui.dialog.ProgressDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;

public final class FieldSplitState_Factory implements Factory<FieldSplitState> {
  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider;

  private final Provider<ProgressDialog> progressDialogProvider;

  private final Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<Configs> configProvider;

  /**
   * Stores the providers without resolving any of them; values are pulled only when get() runs,
   * once per built object.
   */
  public FieldSplitState_Factory(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<ProgressDialog> progressDialogProvider,
      Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<Configs> configProvider) {
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.coordinatesEnterDialogProvider = coordinatesEnterDialogProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.mFieldMergeSplitManagerProvider = mFieldMergeSplitManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Creates the object first and injects afterwards, because the fields are set by assignment
   * rather than passed to a constructor. If any provider throws partway, the exception propagates
   * and the half-filled object is never returned. A field added to FieldSplitState_MembersInjector
   * but not called here would stay at its default value on objects built by this factory.
   */
  @Override
  public FieldSplitState get() {
    FieldSplitState instance = newInstance();
    FieldSplitState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldSplitState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldSplitState_MembersInjector.injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    FieldSplitState_MembersInjector.injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    FieldSplitState_MembersInjector.injectProgressDialog(instance, progressDialogProvider.get());
    FieldSplitState_MembersInjector.injectMFieldMergeSplitManager(instance, mFieldMergeSplitManagerProvider.get());
    FieldSplitState_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    FieldSplitState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    FieldSplitState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    // Config is set last; the setters here only assign, so nothing depends on that order, but it
    // matches injectMembers so both paths fill fields the same way.
    FieldSplitState_MembersInjector.injectConfig(instance, configProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same ten providers in the same order.
   */
  public static FieldSplitState_Factory create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<ProgressDialog> progressDialogProvider,
      Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<Configs> configProvider) {
    return new FieldSplitState_Factory(mCameraManagerProvider, mLocationProvider, wayLinesRepositoryProvider, coordinatesEnterDialogProvider, progressDialogProvider, mFieldMergeSplitManagerProvider, preferenceManagerProvider, mZoomHoldManagerProvider, mUIAnalyticsProvider, configProvider);
  }

  /**
   * Returns a bare FieldSplitState whose injected fields are all unset; get() relies on it and
   * then fills them.
   */
  public static FieldSplitState newInstance() {
    return new FieldSplitState();
  }
}

/*
 * Builds FieldMergeSelectionState objects for Dagger. The constructor keeps ten providers. get()
 * creates the bare state through newInstance(), takes one value from each provider in a fixed
 * order, passes each value to the matching static inject method of
 * FieldMergeSelectionState_MembersInjector, and then returns the state. Every get() call returns a
 * new state object, while create() and the constructor only store providers and resolve nothing.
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

public final class FieldMergeSelectionState_Factory implements Factory<FieldMergeSelectionState> {
  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider;

  /**
   * The only PreferencesManager provider in this factory; its value goes to
   * injectPreferenceManager.
   */
  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<ProgressDialog> progressDialogProvider;

  private final Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider;

  /**
   * Supplies the Configs object passed to injectConfig, which is the last inject call in get().
   */
  private final Provider<Configs> configProvider;

  /**
   * All ten parameters have different Provider types, so a misordered call fails to compile rather
   * than wiring a value to the wrong inject method.
   */
  public FieldMergeSelectionState_Factory(Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<ProgressDialog> progressDialogProvider,
      Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider,
      Provider<Configs> configProvider) {
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.coordinatesEnterDialogProvider = coordinatesEnterDialogProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.mFieldMergeSplitManagerProvider = mFieldMergeSplitManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FieldMergeSelectionState get() {
    // Starts from a state object with nothing injected yet.
    FieldMergeSelectionState instance = newInstance();
    // Providers are called one at a time in this order. An exception from any of them ends get()
    // before the instance is returned.
    FieldMergeSelectionState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldMergeSelectionState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldMergeSelectionState_MembersInjector.injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    FieldMergeSelectionState_MembersInjector.injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    FieldMergeSelectionState_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    FieldMergeSelectionState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    FieldMergeSelectionState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    FieldMergeSelectionState_MembersInjector.injectProgressDialog(instance, progressDialogProvider.get());
    FieldMergeSelectionState_MembersInjector.injectMFieldMergeSplitManager(instance, mFieldMergeSplitManagerProvider.get());
    FieldMergeSelectionState_MembersInjector.injectConfig(instance, configProvider.get());
    // Returned only after all ten inject calls have completed.
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order; it calls no provider, so
   * nothing is resolved until get().
   */
  public static FieldMergeSelectionState_Factory create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<ProgressDialog> progressDialogProvider,
      Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider,
      Provider<Configs> configProvider) {
    return new FieldMergeSelectionState_Factory(mCameraManagerProvider, mLocationProvider, wayLinesRepositoryProvider, coordinatesEnterDialogProvider, preferenceManagerProvider, mZoomHoldManagerProvider, mUIAnalyticsProvider, progressDialogProvider, mFieldMergeSplitManagerProvider, configProvider);
  }

  /**
   * Gives the bare object; using it without the inject calls leaves its dependencies unset.
   */
  public static FieldMergeSelectionState newInstance() {
    return new FieldMergeSelectionState();
  }
}

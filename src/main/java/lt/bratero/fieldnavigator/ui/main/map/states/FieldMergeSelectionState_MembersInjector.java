/*
 * Sets the dependency fields of an already constructed FieldMergeSelectionState through Dagger's
 * MembersInjector contract. The injector keeps one javax.inject Provider per dependency, ten in
 * all. injectMembers pulls a value from each provider and passes it to a static setter that
 * assigns the matching field on the instance. The static setters work without an injector object,
 * so other code can write single fields directly. Nothing is requested from a provider until
 * injectMembers runs, and each run asks every provider again.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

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

public final class FieldMergeSelectionState_MembersInjector implements MembersInjector<FieldMergeSelectionState> {
  /**
   * Supplies the CameraManager written to the instance's mCameraManager field; each provider field
   * below pairs with one instance field in the same way.
   */
  private final Provider<CameraManager> mCameraManagerProvider;

  /**
   * Provider for the AppLocationProvider value that injectMembers stores in the instance's
   * mLocationProvider field.
   */
  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<ProgressDialog> progressDialogProvider;

  private final Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider;

  private final Provider<Configs> configProvider;

  /**
   * Only stores the providers and calls no provider's get here, so building the injector does not
   * create any dependency.
   */
  public FieldMergeSelectionState_MembersInjector(Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<ProgressDialog> progressDialogProvider,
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

  /**
   * Static wrapper around the constructor that takes the same ten providers in the same order;
   * every parameter has a different Provider type, so passing arguments in the wrong order fails
   * to compile.
   */
  public static MembersInjector<FieldMergeSelectionState> create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<ProgressDialog> progressDialogProvider,
      Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider,
      Provider<Configs> configProvider) {
    return new FieldMergeSelectionState_MembersInjector(mCameraManagerProvider, mLocationProvider, wayLinesRepositoryProvider, coordinatesEnterDialogProvider, preferenceManagerProvider, mZoomHoldManagerProvider, mUIAnalyticsProvider, progressDialogProvider, mFieldMergeSplitManagerProvider, configProvider);
  }

  /**
   * Assigns the field directly, so config on FieldMergeSelectionState cannot be private; a null
   * argument is stored as is, with no check.
   */
  public static void injectConfig(FieldMergeSelectionState instance, Configs config) {
    instance.config = config;
  }

  public static void injectCoordinatesEnterDialog(FieldMergeSelectionState instance,
      CoordinatesEnterDialog coordinatesEnterDialog) {
    instance.coordinatesEnterDialog = coordinatesEnterDialog;
  }

  public static void injectMCameraManager(FieldMergeSelectionState instance,
      CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMFieldMergeSplitManager(FieldMergeSelectionState instance,
      FieldMergeSplitManager mFieldMergeSplitManager) {
    instance.mFieldMergeSplitManager = mFieldMergeSplitManager;
  }

  public static void injectMLocationProvider(FieldMergeSelectionState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectMUIAnalytics(FieldMergeSelectionState instance,
      UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  public static void injectMZoomHoldManager(FieldMergeSelectionState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  public static void injectPreferenceManager(FieldMergeSelectionState instance,
      PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectProgressDialog(FieldMergeSelectionState instance,
      ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectWayLinesRepository(FieldMergeSelectionState instance,
      WayLinesRepository wayLinesRepository) {
    instance.wayLinesRepository = wayLinesRepository;
  }

  @Override
  public void injectMembers(FieldMergeSelectionState instance) {
    // Fields are filled in this fixed order; if a provider's get throws, the fields set above stay
    // set and the ones below stay unassigned.
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    // ProgressDialog, FieldMergeSplitManager and Configs are the three dependencies set here
    // beyond the seven that FieldMergeState_MembersInjector sets.
    injectProgressDialog(instance, progressDialogProvider.get());
    injectMFieldMergeSplitManager(instance, mFieldMergeSplitManagerProvider.get());
    injectConfig(instance, configProvider.get());
  }
}

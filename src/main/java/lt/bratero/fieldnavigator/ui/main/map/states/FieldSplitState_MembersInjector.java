/*
 * Fills the ten dependency fields of an already constructed FieldSplitState from ten Dagger
 * providers captured at construction. injectMembers pulls one value from each provider and routes
 * it through a static setter. FieldSplitState_Factory calls those same static setters when it
 * builds objects, so the factory and this injector share one assignment per field. Values are
 * taken as the providers return them, with no checks.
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

/**
 * Keeps only the providers, so one injector serves any number of FieldSplitState objects; it never
 * creates one.
 */
public final class FieldSplitState_MembersInjector implements MembersInjector<FieldSplitState> {
  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider;

  private final Provider<ProgressDialog> progressDialogProvider;

  private final Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider;

  /**
   * Fills the field named preferenceManager, unlike the mPreferenceManager and mPreferencesManager
   * fields filled by the FieldSelectedState injector.
   */
  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<Configs> configProvider;

  /**
   * Only stores the providers, so nothing is resolved until injectMembers runs; this constructor
   * and create take the providers in the same positional order.
   */
  public FieldSplitState_MembersInjector(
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
   * Returns the injector typed as the MembersInjector interface and is otherwise the same as
   * calling the constructor.
   */
  public static MembersInjector<FieldSplitState> create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<ProgressDialog> progressDialogProvider,
      Provider<FieldMergeSplitManager> mFieldMergeSplitManagerProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<Configs> configProvider) {
    return new FieldSplitState_MembersInjector(mCameraManagerProvider, mLocationProvider, wayLinesRepositoryProvider, coordinatesEnterDialogProvider, progressDialogProvider, mFieldMergeSplitManagerProvider, preferenceManagerProvider, mZoomHoldManagerProvider, mUIAnalyticsProvider, configProvider);
  }

  /**
   * Each static setter assigns one field directly, so those fields of FieldSplitState must be
   * visible here and none can be private. Renaming a field means changing only the assignment
   * inside its setter, while the factory keeps calling the setter by its own name.
   */
  public static void injectConfig(FieldSplitState instance, Configs config) {
    instance.config = config;
  }

  public static void injectCoordinatesEnterDialog(FieldSplitState instance,
      CoordinatesEnterDialog coordinatesEnterDialog) {
    instance.coordinatesEnterDialog = coordinatesEnterDialog;
  }

  public static void injectMCameraManager(FieldSplitState instance,
      CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMFieldMergeSplitManager(FieldSplitState instance,
      FieldMergeSplitManager mFieldMergeSplitManager) {
    instance.mFieldMergeSplitManager = mFieldMergeSplitManager;
  }

  public static void injectMLocationProvider(FieldSplitState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectMUIAnalytics(FieldSplitState instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  public static void injectMZoomHoldManager(FieldSplitState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  public static void injectPreferenceManager(FieldSplitState instance,
      PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectProgressDialog(FieldSplitState instance,
      ProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectWayLinesRepository(FieldSplitState instance,
      WayLinesRepository wayLinesRepository) {
    instance.wayLinesRepository = wayLinesRepository;
  }

  /**
   * Runs the ten setters in a fixed order and calls get() afresh on each provider per invocation,
   * so repeated calls may hand the object new or shared instances depending on each binding. If a
   * provider throws, fields set before it keep their new values and the rest stay unchanged.
   */
  @Override
  public void injectMembers(FieldSplitState instance) {
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
    injectMFieldMergeSplitManager(instance, mFieldMergeSplitManagerProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    // Config is assigned last, the same position FieldSplitState_Factory.get() uses.
    injectConfig(instance, configProvider.get());
  }
}

/*
 * Sets the seven dependency fields of an existing FieldMergeState under Dagger's MembersInjector
 * contract. It keeps one Provider per dependency, and injectMembers reads each provider and hands
 * the value to a static setter that assigns the field. FieldMergeState_Factory calls these same
 * static setters after constructing the object, so changing a setter affects both paths. The
 * dependencies are the first seven of those in FieldMergeSelectionState_MembersInjector, without
 * the progress dialog, merge/split manager and config.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;

public final class FieldMergeState_MembersInjector implements MembersInjector<FieldMergeState> {
  /**
   * Supplies the CameraManager stored in mCameraManager; each provider field below pairs with one
   * instance field in the same way.
   */
  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  /**
   * Stores the providers without calling get, so no dependency is created until injectMembers
   * runs.
   */
  public FieldMergeState_MembersInjector(Provider<CameraManager> mCameraManagerProvider,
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
   * Static wrapper around the constructor with the same parameter order; all parameters have
   * distinct Provider types, so a swap fails to compile.
   */
  public static MembersInjector<FieldMergeState> create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new FieldMergeState_MembersInjector(mCameraManagerProvider, mLocationProvider, wayLinesRepositoryProvider, coordinatesEnterDialogProvider, preferenceManagerProvider, mZoomHoldManagerProvider, mUIAnalyticsProvider);
  }

  /**
   * Assigns the field directly, so coordinatesEnterDialog on FieldMergeState cannot be private; a
   * null argument is stored unchecked.
   */
  public static void injectCoordinatesEnterDialog(FieldMergeState instance,
      CoordinatesEnterDialog coordinatesEnterDialog) {
    instance.coordinatesEnterDialog = coordinatesEnterDialog;
  }

  public static void injectMCameraManager(FieldMergeState instance, CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMLocationProvider(FieldMergeState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  /**
   * Called from both injectMembers and FieldMergeState_Factory.get, so the analytics field is set
   * on both paths.
   */
  public static void injectMUIAnalytics(FieldMergeState instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  public static void injectMZoomHoldManager(FieldMergeState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  public static void injectPreferenceManager(FieldMergeState instance,
      PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectWayLinesRepository(FieldMergeState instance,
      WayLinesRepository wayLinesRepository) {
    instance.wayLinesRepository = wayLinesRepository;
  }

  @Override
  public void injectMembers(FieldMergeState instance) {
    // Same order as FieldMergeState_Factory.get; a provider that throws leaves the earlier fields
    // set and the later ones unassigned.
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }
}

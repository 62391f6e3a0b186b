/*
 * Fills the dependency fields of a FieldWayLineCreationState that already exists. An injector
 * instance holds ten javax.inject Providers; injectMembers takes one value from each and assigns
 * it through a matching static setter. FieldWayLineCreationState_Factory.get() calls the same
 * static setters directly, so the factory reuses them without building an injector. Each setter
 * writes straight into a field of the state, so those fields cannot be private for this class to
 * compile.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog;
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TramLineSelectionDialog;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager;

/**
 * Unlike the factory, this class never creates the state. It only writes into an instance passed
 * to it, so it can wire objects that were constructed somewhere else.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FieldWayLineCreationState_MembersInjector implements MembersInjector<FieldWayLineCreationState> {
  // One provider per injected field, in the same order as the factory's providers. Keep the two
  // lists in step when a dependency is added or removed, because the factory calls this class's
  // setters by name.
  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<TiledCurvedTramNavigationManager> navigationManagerProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider;

  private final Provider<TitleInputDialog> titleInputDialogProvider;

  private final Provider<TramLineSelectionDialog> tramlineDialogProvider;

  private final Provider<PreferencesManager> preferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  // Stores the providers unchanged. None is called or null-checked here, so a missing or null
  // provider surfaces only when injectMembers runs.
  public FieldWayLineCreationState_MembersInjector(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<TiledCurvedTramNavigationManager> navigationManagerProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<TitleInputDialog> titleInputDialogProvider,
      Provider<TramLineSelectionDialog> tramlineDialogProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.coordinatesEnterDialogProvider = coordinatesEnterDialogProvider;
    this.titleInputDialogProvider = titleInputDialogProvider;
    this.tramlineDialogProvider = tramlineDialogProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  // Returns the injector typed as the MembersInjector interface. Argument order matches the
  // constructor, and every parameter type differs, so swapping two arguments is a compile error.
  public static MembersInjector<FieldWayLineCreationState> create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<TiledCurvedTramNavigationManager> navigationManagerProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<TitleInputDialog> titleInputDialogProvider,
      Provider<TramLineSelectionDialog> tramlineDialogProvider,
      Provider<PreferencesManager> preferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    return new FieldWayLineCreationState_MembersInjector(mCameraManagerProvider, mLocationProvider, navigationManagerProvider, wayLinesRepositoryProvider, coordinatesEnterDialogProvider, titleInputDialogProvider, tramlineDialogProvider, preferenceManagerProvider, mZoomHoldManagerProvider, mUIAnalyticsProvider);
  }

  // Each run calls every provider once, ten calls in all, and overwrites any values the fields
  // already held. Injecting the same instance twice therefore replaces its dependencies with
  // whatever the providers return the second time.
  @Override
  public void injectMembers(FieldWayLineCreationState instance) {
    // Order follows the field declarations. A provider that throws stops the sequence, and unlike
    // in the factory the caller keeps this instance, with earlier fields set and later ones left
    // as they were.
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    injectTitleInputDialog(instance, titleInputDialogProvider.get());
    injectTramlineDialog(instance, tramlineDialogProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }

  // Plain field assignment with no null check: passing null stores null in the state and replaces
  // any earlier value.
  public static void injectMCameraManager(FieldWayLineCreationState instance,
      CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMLocationProvider(FieldWayLineCreationState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  // Public and static so FieldWayLineCreationState_Factory.get() can call it without an injector
  // instance. Every other setter here follows the same pattern.
  public static void injectNavigationManager(FieldWayLineCreationState instance,
      TiledCurvedTramNavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectWayLinesRepository(FieldWayLineCreationState instance,
      WayLinesRepository wayLinesRepository) {
    instance.wayLinesRepository = wayLinesRepository;
  }

  public static void injectCoordinatesEnterDialog(FieldWayLineCreationState instance,
      CoordinatesEnterDialog coordinatesEnterDialog) {
    instance.coordinatesEnterDialog = coordinatesEnterDialog;
  }

  public static void injectTitleInputDialog(FieldWayLineCreationState instance,
      TitleInputDialog titleInputDialog) {
    instance.titleInputDialog = titleInputDialog;
  }

  public static void injectTramlineDialog(FieldWayLineCreationState instance,
      TramLineSelectionDialog tramlineDialog) {
    instance.tramlineDialog = tramlineDialog;
  }

  public static void injectPreferenceManager(FieldWayLineCreationState instance,
      PreferencesManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }

  public static void injectMZoomHoldManager(FieldWayLineCreationState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  // Last setter in injection order. Adding a dependency means adding a setter here, a provider
  // field and call in injectMembers, and the matching provider and call in the factory.
  public static void injectMUIAnalytics(FieldWayLineCreationState instance,
      UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }
}

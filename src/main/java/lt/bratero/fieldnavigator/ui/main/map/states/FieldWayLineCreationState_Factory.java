/*
 * Builds ready-to-use FieldWayLineCreationState objects for Dagger. It holds one javax.inject
 * Provider per dependency and creates a bare state with the no-argument constructor. It then takes
 * one value from each provider and writes it into the matching field through the static setters of
 * FieldWayLineCreationState_MembersInjector. Construction and injection are separate steps, so a
 * state from newInstance alone has none of its ten dependencies set.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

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
 * Holds providers, not values, so nothing is resolved until get() runs, and each call to get()
 * asks every provider again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FieldWayLineCreationState_Factory implements Factory<FieldWayLineCreationState> {
  // Fields are final and set once in the constructor. Their order matches the constructor
  // parameters, the create() parameters and the injection sequence in get().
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

  // Stores the ten providers without calling them or checking them for null. A null provider only
  // shows up as a NullPointerException once get() reaches it.
  public FieldWayLineCreationState_Factory(Provider<CameraManager> mCameraManagerProvider,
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

  @Override
  public FieldWayLineCreationState get() {
    // Each call creates a new state object. Whether the injected dependencies are shared between
    // calls depends only on what each provider returns.
    FieldWayLineCreationState instance = newInstance();
    // Fields are filled one at a time in this fixed order. If a provider throws, get() exits
    // before returning, and the partly filled local instance is never handed out.
    FieldWayLineCreationState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldWayLineCreationState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldWayLineCreationState_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    FieldWayLineCreationState_MembersInjector.injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    FieldWayLineCreationState_MembersInjector.injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    FieldWayLineCreationState_MembersInjector.injectTitleInputDialog(instance, titleInputDialogProvider.get());
    FieldWayLineCreationState_MembersInjector.injectTramlineDialog(instance, tramlineDialogProvider.get());
    FieldWayLineCreationState_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    FieldWayLineCreationState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    FieldWayLineCreationState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    return instance;
  }

  // Same effect as calling the constructor. Every parameter has a distinct Provider type, so
  // passing providers in the wrong order fails to compile instead of wiring the wrong fields.
  public static FieldWayLineCreationState_Factory create(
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
    return new FieldWayLineCreationState_Factory(mCameraManagerProvider, mLocationProvider, navigationManagerProvider, wayLinesRepositoryProvider, coordinatesEnterDialogProvider, titleInputDialogProvider, tramlineDialogProvider, preferenceManagerProvider, mZoomHoldManagerProvider, mUIAnalyticsProvider);
  }

  // Returns a state with no dependencies set. get() always follows it with the ten inject calls,
  // so anyone calling it directly must do the same injection themselves.
  public static FieldWayLineCreationState newInstance() {
    return new FieldWayLineCreationState();
  }
}

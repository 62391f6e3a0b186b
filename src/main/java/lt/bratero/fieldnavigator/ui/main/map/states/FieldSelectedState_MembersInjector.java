/*
 * Fills the dependency fields of an existing FieldSelectedState object from seventeen Dagger
 * providers held by the injector. The providers are captured once at construction, either directly
 * or through create. Each injectMembers call pulls one value from every provider in a fixed order
 * and passes it to a matching static setter that assigns the object's field. The static setters
 * can also be called alone to set a single field without building an injector. Two separate
 * providers of PreferencesManager feed two different fields, so their values are kept apart by
 * position, not by type.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.billing.FeatureManager;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog;
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;
import lt.bratero.fieldnavigator.ui.dialog.NavigationContextMenuDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.ui.main.share.GeometryShareManager;

/**
 * Holds no state besides the providers, so one injector can be reused for any number of
 * FieldSelectedState objects; it never creates the object, it only fills one handed to it.
 */
public final class FieldSelectedState_MembersInjector implements MembersInjector<FieldSelectedState> {
  private final Provider<TracksRepository> tracksRepositoryProvider;

  /**
   * Feeds the mPreferencesManager field and is distinct from mPreferenceManagerProvider below,
   * even though both yield PreferencesManager; whether they return the same object depends on how
   * each binding is set up.
   */
  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<MultiOptionalDialog> mMultiOptionalDialogProvider;

  private final Provider<YesNoDialog> mYesNoDialogProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<GeometryShareManager> mShareManagerProvider;

  private final Provider<FeatureManager> mFeatureManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<NavigationContextMenuDialog> mNavigationContextMenuDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<GPSReceiverDialog> mGPSReceiverDialogProvider;

  /**
   * Feeds mPreferenceManager, not mPreferencesManager; because the type matches, swapping these
   * two providers in an argument list would still compile yet fill the wrong fields.
   */
  private final Provider<PreferencesManager> mPreferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  /**
   * Only stores the providers and calls no get(), so nothing is resolved until injectMembers runs.
   * Arguments are positional and several share a type, so each must sit in the slot of the field
   * it is assigned to.
   */
  public FieldSelectedState_MembersInjector(
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<Units> unitsProvider,
      Provider<MultiOptionalDialog> mMultiOptionalDialogProvider,
      Provider<YesNoDialog> mYesNoDialogProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<GeometryShareManager> mShareManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<NavigationContextMenuDialog> mNavigationContextMenuDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.unitsRenderersFactoryProvider = unitsRenderersFactoryProvider;
    this.unitsProvider = unitsProvider;
    this.mMultiOptionalDialogProvider = mMultiOptionalDialogProvider;
    this.mYesNoDialogProvider = mYesNoDialogProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.mShareManagerProvider = mShareManagerProvider;
    this.mFeatureManagerProvider = mFeatureManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.mNavigationContextMenuDialogProvider = mNavigationContextMenuDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mGPSReceiverDialogProvider = mGPSReceiverDialogProvider;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the injector typed as
   * MembersInjector so callers depend only on that interface; it takes the same seventeen
   * arguments in the same order.
   */
  public static MembersInjector<FieldSelectedState> create(
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<Units> unitsProvider,
      Provider<MultiOptionalDialog> mMultiOptionalDialogProvider,
      Provider<YesNoDialog> mYesNoDialogProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<GeometryShareManager> mShareManagerProvider,
      Provider<FeatureManager> mFeatureManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<NavigationContextMenuDialog> mNavigationContextMenuDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new FieldSelectedState_MembersInjector(tracksRepositoryProvider, mPreferencesManagerProvider, mCameraManagerProvider, unitsRenderersFactoryProvider, unitsProvider, mMultiOptionalDialogProvider, mYesNoDialogProvider, fieldsRepositoryProvider, wayLinesRepositoryProvider, mShareManagerProvider, mFeatureManagerProvider, mLocationProvider, mNavigationContextMenuDialogProvider, mUIAnalyticsProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider);
  }

  /**
   * Each static inject method writes one field directly, so the target fields of
   * FieldSelectedState must be visible to this class and none can be private; the value is
   * assigned as given, with no null check.
   */
  public static void injectFieldsRepository(FieldSelectedState instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectMCameraManager(FieldSelectedState instance,
      CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMFeatureManager(FieldSelectedState instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  public static void injectMGPSReceiverDialog(FieldSelectedState instance,
      GPSReceiverDialog mGPSReceiverDialog) {
    instance.mGPSReceiverDialog = mGPSReceiverDialog;
  }

  public static void injectMLocationProvider(FieldSelectedState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectMMultiOptionalDialog(FieldSelectedState instance,
      MultiOptionalDialog mMultiOptionalDialog) {
    instance.mMultiOptionalDialog = mMultiOptionalDialog;
  }

  public static void injectMNavigationContextMenuDialog(FieldSelectedState instance,
      NavigationContextMenuDialog mNavigationContextMenuDialog) {
    instance.mNavigationContextMenuDialog = mNavigationContextMenuDialog;
  }

  /**
   * Sets mPreferenceManager, the field without the s; injectMPreferencesManager below sets the
   * other PreferencesManager field.
   */
  public static void injectMPreferenceManager(FieldSelectedState instance,
      PreferencesManager mPreferenceManager) {
    instance.mPreferenceManager = mPreferenceManager;
  }

  public static void injectMPreferencesManager(FieldSelectedState instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectMShareManager(FieldSelectedState instance,
      GeometryShareManager mShareManager) {
    instance.mShareManager = mShareManager;
  }

  public static void injectMUIAnalytics(FieldSelectedState instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  public static void injectMYesNoDialog(FieldSelectedState instance, YesNoDialog mYesNoDialog) {
    instance.mYesNoDialog = mYesNoDialog;
  }

  public static void injectMZoomHoldManager(FieldSelectedState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  public static void injectTracksRepository(FieldSelectedState instance,
      TracksRepository tracksRepository) {
    instance.tracksRepository = tracksRepository;
  }

  public static void injectUnits(FieldSelectedState instance, Units units) {
    instance.units = units;
  }

  public static void injectUnitsRenderersFactory(FieldSelectedState instance,
      UnitsRenderersFactory unitsRenderersFactory) {
    instance.unitsRenderersFactory = unitsRenderersFactory;
  }

  public static void injectWayLinesRepository(FieldSelectedState instance,
      WayLinesRepository wayLinesRepository) {
    instance.wayLinesRepository = wayLinesRepository;
  }

  /**
   * Calls get() on every provider each time it runs, so each call may receive fresh instances or
   * shared ones, depending on each binding's scope. Fields are set one at a time in the listed
   * order. If a provider throws, fields set earlier keep their new values and later ones are left
   * as they were. Calling it twice on the same object overwrites every field again.
   */
  @Override
  public void injectMembers(FieldSelectedState instance) {
    injectTracksRepository(instance, tracksRepositoryProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectMMultiOptionalDialog(instance, mMultiOptionalDialogProvider.get());
    injectMYesNoDialog(instance, mYesNoDialogProvider.get());
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectWayLinesRepository(instance, wayLinesRepositoryProvider.get());
    injectMShareManager(instance, mShareManagerProvider.get());
    injectMFeatureManager(instance, mFeatureManagerProvider.get());
    // Here mLocationProvider is the Provider field itself, so its get() yields the
    // AppLocationProvider that becomes the object's own mLocationProvider field.
    injectMLocationProvider(instance, mLocationProvider.get());
    injectMNavigationContextMenuDialog(instance, mNavigationContextMenuDialogProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    // This second PreferencesManager value is fetched separately from the one near the top of this
    // method, so the two fields hold the same object only if that binding is shared.
    injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
  }
}

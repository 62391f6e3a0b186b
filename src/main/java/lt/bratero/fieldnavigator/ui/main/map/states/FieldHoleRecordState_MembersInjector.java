/*
 * Fills the dependency fields of a FieldHoleRecordState that already exists, following Dagger's
 * MembersInjector contract. injectMembers() walks the thirteen stored providers in a fixed order,
 * calls get() on each, and passes each value to a public static setter that assigns one field
 * directly. FieldHoleRecordState_Factory.get() also calls these static setters, after building the
 * object itself, so both paths write the same fields in the same order. Because the setters write
 * the fields directly, those fields of FieldHoleRecordState must be visible from this package.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.feature.metrics.LineMetricsUpdater;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider.AppCustomLocationSource;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.utils.coordinates.CoordinatesRecordingHelper;
import lt.bratero.fieldnavigator.utils.system.DeviceWakeManager;

public final class FieldHoleRecordState_MembersInjector implements MembersInjector<FieldHoleRecordState> {
  private final Provider<LineMetricsUpdater> metricsUpdaterProvider;

  /**
   * Like the factory's field of the same name, this is the Provider wrapper; the object it yields
   * goes into the state's mLocationProvider field.
   */
  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<AppCustomLocationSource> mLocationSourceProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<CoordinatesRecordingHelper> coordinatesRecordingHelperProvider;

  private final Provider<YesNoDialog> cancelConfirmationDialogProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<DeviceWakeManager> mDeviceWakeManagerProvider;

  private final Provider<GPSReceiverDialog> mGPSReceiverDialogProvider;

  private final Provider<PreferencesManager> mPreferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers() runs, and the same
   * providers are reused on every later call.
   */
  public FieldHoleRecordState_MembersInjector(Provider<LineMetricsUpdater> metricsUpdaterProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppCustomLocationSource> mLocationSourceProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<CoordinatesRecordingHelper> coordinatesRecordingHelperProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider, Provider<Units> unitsProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<DeviceWakeManager> mDeviceWakeManagerProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    this.metricsUpdaterProvider = metricsUpdaterProvider;
    this.mLocationProvider = mLocationProvider;
    this.mLocationSourceProvider = mLocationSourceProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.coordinatesRecordingHelperProvider = coordinatesRecordingHelperProvider;
    this.cancelConfirmationDialogProvider = cancelConfirmationDialogProvider;
    this.unitsProvider = unitsProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.unitsRenderersFactoryProvider = unitsRenderersFactoryProvider;
    this.mDeviceWakeManagerProvider = mDeviceWakeManagerProvider;
    this.mGPSReceiverDialogProvider = mGPSReceiverDialogProvider;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers see only
   * injectMembers(); the static setters stay reachable through the class name.
   */
  public static MembersInjector<FieldHoleRecordState> create(
      Provider<LineMetricsUpdater> metricsUpdaterProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppCustomLocationSource> mLocationSourceProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<CoordinatesRecordingHelper> coordinatesRecordingHelperProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider, Provider<Units> unitsProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<DeviceWakeManager> mDeviceWakeManagerProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new FieldHoleRecordState_MembersInjector(metricsUpdaterProvider, mLocationProvider, mLocationSourceProvider, mCameraManagerProvider, coordinatesRecordingHelperProvider, cancelConfirmationDialogProvider, unitsProvider, mPreferencesManagerProvider, unitsRenderersFactoryProvider, mDeviceWakeManagerProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider);
  }

  /**
   * Overwrites any values the fields already hold, so calling this twice on one instance replaces
   * the first set of dependencies with fresh provider results.
   */
  @Override
  public void injectMembers(FieldHoleRecordState instance) {
    // Providers run in declaration order. A provider that throws stops the sequence, leaving the
    // fields before it already set on the instance and the later ones unchanged.
    injectMetricsUpdater(instance, metricsUpdaterProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectMLocationSource(instance, mLocationSourceProvider.get());
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectCoordinatesRecordingHelper(instance, coordinatesRecordingHelperProvider.get());
    injectCancelConfirmationDialog(instance, cancelConfirmationDialogProvider.get());
    injectUnits(instance, unitsProvider.get());
    // mPreferencesManager here and mPreferenceManager four calls later are filled from two
    // different providers of the same type.
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    injectMDeviceWakeManager(instance, mDeviceWakeManagerProvider.get());
    injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
  }

  /**
   * Assigns the value exactly as given, with no null check: passing null leaves the field null,
   * and a later call replaces the earlier value.
   */
  public static void injectMetricsUpdater(FieldHoleRecordState instance,
      LineMetricsUpdater metricsUpdater) {
    instance.metricsUpdater = metricsUpdater;
  }

  /**
   * Stores the AppLocationProvider object itself in the state, unlike this class's field of the
   * same name, which holds the Provider that yields it.
   */
  public static void injectMLocationProvider(FieldHoleRecordState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  /**
   * AppCustomLocationSource is the type nested in AppLocationProvider; it is injected as its own
   * object, independent of the mLocationProvider field.
   */
  public static void injectMLocationSource(FieldHoleRecordState instance,
      AppCustomLocationSource mLocationSource) {
    instance.mLocationSource = mLocationSource;
  }

  public static void injectMCameraManager(FieldHoleRecordState instance,
      CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectCoordinatesRecordingHelper(FieldHoleRecordState instance,
      CoordinatesRecordingHelper coordinatesRecordingHelper) {
    instance.coordinatesRecordingHelper = coordinatesRecordingHelper;
  }

  public static void injectCancelConfirmationDialog(FieldHoleRecordState instance,
      YesNoDialog cancelConfirmationDialog) {
    instance.cancelConfirmationDialog = cancelConfirmationDialog;
  }

  public static void injectUnits(FieldHoleRecordState instance, Units units) {
    instance.units = units;
  }

  /**
   * Writes mPreferencesManager, with an s. injectMPreferenceManager writes the separate field
   * mPreferenceManager, so each PreferencesManager value lands in a different field.
   */
  public static void injectMPreferencesManager(FieldHoleRecordState instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectUnitsRenderersFactory(FieldHoleRecordState instance,
      UnitsRenderersFactory unitsRenderersFactory) {
    instance.unitsRenderersFactory = unitsRenderersFactory;
  }

  public static void injectMDeviceWakeManager(FieldHoleRecordState instance,
      DeviceWakeManager mDeviceWakeManager) {
    instance.mDeviceWakeManager = mDeviceWakeManager;
  }

  public static void injectMGPSReceiverDialog(FieldHoleRecordState instance,
      GPSReceiverDialog mGPSReceiverDialog) {
    instance.mGPSReceiverDialog = mGPSReceiverDialog;
  }

  /**
   * Counterpart of injectMPreferencesManager for the field mPreferenceManager; both Factory.get()
   * and injectMembers() call it right after the GPS receiver dialog is set.
   */
  public static void injectMPreferenceManager(FieldHoleRecordState instance,
      PreferencesManager mPreferenceManager) {
    instance.mPreferenceManager = mPreferenceManager;
  }

  /**
   * Last setter in both injection sequences, so mZoomHoldManager is the final field assigned
   * before the state is returned or injectMembers() finishes.
   */
  public static void injectMZoomHoldManager(FieldHoleRecordState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }
}

/*
 * Fills the dependency fields of an existing FieldRecordState instance, implementing Dagger's
 * MembersInjector contract. The constructor or create keeps one javax.inject.Provider per field.
 * injectMembers later asks each provider for a value and passes it to the matching static inject
 * method, which writes straight into the target field. The static methods can also be called one
 * at a time to set a single field without going through the providers. No FieldRecordState is
 * created here, so the caller must construct one first and pass it in.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.feature.metrics.LineMetricsUpdater;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.utils.coordinates.CoordinatesRecordingHelper;
import lt.bratero.fieldnavigator.utils.system.DeviceWakeManager;

/**
 * Holds only the providers, not the values they yield, so nothing is resolved until injectMembers
 * runs, and each run resolves every dependency afresh.
 */
public final class FieldRecordState_MembersInjector implements MembersInjector<FieldRecordState> {
  private final Provider<LineMetricsUpdater> metricsUpdaterProvider;

  /**
   * Despite its name, this field is the Provider for the AppLocationProvider dependency, and
   * injectMembers uses it to fill the target's field of the same name.
   */
  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<Configs> configsProvider;

  private final Provider<CoordinatesRecordingHelper> coordinatesRecordingHelperProvider;

  private final Provider<YesNoDialog> cancelConfirmationDialogProvider;

  private final Provider<Units> unitsProvider;

  /**
   * One of two PreferencesManager providers. This one feeds mPreferencesManager, while
   * mPreferenceManagerProvider feeds the separate mPreferenceManager field, so the two fields hold
   * the same object only if both providers return the same instance.
   */
  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<DeviceWakeManager> mDeviceWakeManagerProvider;

  private final Provider<GPSReceiverDialog> mGPSReceiverDialogProvider;

  private final Provider<PreferencesManager> mPreferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  /**
   * Parameters are stored by position with no null checks. Two parameters share the
   * PreferencesManager type, so swapping them at a call site still compiles and silently crosses
   * which field each provider fills.
   */
  public FieldRecordState_MembersInjector(
      Provider<LineMetricsUpdater> metricsUpdaterProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<Configs> configsProvider,
      Provider<CoordinatesRecordingHelper> coordinatesRecordingHelperProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<Units> unitsProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<DeviceWakeManager> mDeviceWakeManagerProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    // These are plain stores into final fields, so the set of providers is fixed for the life of
    // the injector.
    this.metricsUpdaterProvider = metricsUpdaterProvider;
    this.mLocationProvider = mLocationProvider;
    this.mLocationSourceProvider = mLocationSourceProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.configsProvider = configsProvider;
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
   * Static factory that forwards its arguments, in the same order, to the constructor and returns
   * the result typed as the interface.
   */
  public static MembersInjector<FieldRecordState> create(
      Provider<LineMetricsUpdater> metricsUpdaterProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppLocationProvider.AppCustomLocationSource> mLocationSourceProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<Configs> configsProvider,
      Provider<CoordinatesRecordingHelper> coordinatesRecordingHelperProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<Units> unitsProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<DeviceWakeManager> mDeviceWakeManagerProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new FieldRecordState_MembersInjector(metricsUpdaterProvider, mLocationProvider, mLocationSourceProvider, mCameraManagerProvider, configsProvider, coordinatesRecordingHelperProvider, cancelConfirmationDialogProvider, unitsProvider, mPreferencesManagerProvider, unitsRenderersFactoryProvider, mDeviceWakeManagerProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider);
  }

  /**
   * Each static inject method assigns the given value directly to a field of the instance, which
   * requires that field to be visible from this package. A null instance throws
   * NullPointerException, and a null value is stored as is.
   */
  public static void injectCancelConfirmationDialog(FieldRecordState instance,
      YesNoDialog cancelConfirmationDialog) {
    instance.cancelConfirmationDialog = cancelConfirmationDialog;
  }

  public static void injectConfigs(FieldRecordState instance, Configs configs) {
    instance.configs = configs;
  }

  public static void injectCoordinatesRecordingHelper(FieldRecordState instance,
      CoordinatesRecordingHelper coordinatesRecordingHelper) {
    instance.coordinatesRecordingHelper = coordinatesRecordingHelper;
  }

  public static void injectMCameraManager(FieldRecordState instance, CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMDeviceWakeManager(FieldRecordState instance,
      DeviceWakeManager mDeviceWakeManager) {
    instance.mDeviceWakeManager = mDeviceWakeManager;
  }

  public static void injectMGPSReceiverDialog(FieldRecordState instance,
      GPSReceiverDialog mGPSReceiverDialog) {
    instance.mGPSReceiverDialog = mGPSReceiverDialog;
  }

  public static void injectMLocationProvider(FieldRecordState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectMLocationSource(FieldRecordState instance,
      AppLocationProvider.AppCustomLocationSource mLocationSource) {
    instance.mLocationSource = mLocationSource;
  }

  /**
   * Writes the singular-named mPreferenceManager field, which is distinct from the field set by
   * injectMPreferencesManager below.
   */
  public static void injectMPreferenceManager(FieldRecordState instance,
      PreferencesManager mPreferenceManager) {
    instance.mPreferenceManager = mPreferenceManager;
  }

  public static void injectMPreferencesManager(FieldRecordState instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectMZoomHoldManager(FieldRecordState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  public static void injectMetricsUpdater(FieldRecordState instance,
      LineMetricsUpdater metricsUpdater) {
    instance.metricsUpdater = metricsUpdater;
  }

  public static void injectUnits(FieldRecordState instance, Units units) {
    instance.units = units;
  }

  public static void injectUnitsRenderersFactory(FieldRecordState instance,
      UnitsRenderersFactory unitsRenderersFactory) {
    instance.unitsRenderersFactory = unitsRenderersFactory;
  }

  /**
   * Calls get() on every provider exactly once per call and assigns the results in the listed
   * order. Calling it again on the same instance overwrites every field with whatever the
   * providers return next.
   */
  @Override
  public void injectMembers(FieldRecordState instance) {
    // If any get() throws, the exception propagates. Fields assigned on earlier lines stay set and
    // those below stay untouched, leaving the instance partly filled.
    injectMetricsUpdater(instance, metricsUpdaterProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectMLocationSource(instance, mLocationSourceProvider.get());
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectConfigs(instance, configsProvider.get());
    injectCoordinatesRecordingHelper(instance, coordinatesRecordingHelperProvider.get());
    injectCancelConfirmationDialog(instance, cancelConfirmationDialogProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    injectMDeviceWakeManager(instance, mDeviceWakeManagerProvider.get());
    injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    // Resolved through its own provider rather than reusing the value fetched for
    // mPreferencesManager, so the bindings behind the two providers decide whether both fields
    // share one object.
    injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
  }
}

/*
 * Builds FieldRecordState objects. get() calls the no-argument constructor and then writes
 * fourteen dependency fields through the static setters of FieldRecordState_MembersInjector, one
 * provider call per field. The providers are stored once by the constructor or create and
 * consulted on every get(), so each call produces a new FieldRecordState. Fields are assigned only
 * after construction, so nothing they hold is available inside FieldRecordState's constructor.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.Configs;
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

/**
 * Keeps only providers as state, so a single factory can serve many get() calls. Two of the
 * fourteen providers are typed PreferencesManager and feed different fields.
 */
public final class FieldRecordState_Factory implements Factory<FieldRecordState> {
  private final Provider<LineMetricsUpdater> metricsUpdaterProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<AppCustomLocationSource> mLocationSourceProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<Configs> configsProvider;

  private final Provider<CoordinatesRecordingHelper> coordinatesRecordingHelperProvider;

  private final Provider<YesNoDialog> cancelConfirmationDialogProvider;

  private final Provider<Units> unitsProvider;

  /**
   * Feeds mPreferencesManager (plural), whereas mPreferenceManagerProvider below feeds
   * mPreferenceManager. Both have the same type, so exchanging them in a constructor call compiles
   * and silently swaps the fields.
   */
  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<DeviceWakeManager> mDeviceWakeManagerProvider;

  private final Provider<GPSReceiverDialog> mGPSReceiverDialogProvider;

  private final Provider<PreferencesManager> mPreferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  /**
   * Stores the providers without calling them. Argument order must match create and the field
   * assignments below, since the two PreferencesManager parameters cannot be told apart by type.
   */
  public FieldRecordState_Factory(Provider<LineMetricsUpdater> metricsUpdaterProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppCustomLocationSource> mLocationSourceProvider,
      Provider<CameraManager> mCameraManagerProvider, Provider<Configs> configsProvider,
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

  @Override
  public FieldRecordState get() {
    // Field injection runs after the constructor returns, so the new state briefly exists with
    // every injected field unset. Code in FieldRecordState's constructor cannot rely on any of
    // them.
    FieldRecordState instance = newInstance();
    // Setters run in this fixed order. If a provider throws, get() propagates the exception and
    // the partly filled instance is dropped, since it has not yet been returned.
    FieldRecordState_MembersInjector.injectMetricsUpdater(instance, metricsUpdaterProvider.get());
    FieldRecordState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldRecordState_MembersInjector.injectMLocationSource(instance, mLocationSourceProvider.get());
    FieldRecordState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldRecordState_MembersInjector.injectConfigs(instance, configsProvider.get());
    FieldRecordState_MembersInjector.injectCoordinatesRecordingHelper(instance, coordinatesRecordingHelperProvider.get());
    FieldRecordState_MembersInjector.injectCancelConfirmationDialog(instance, cancelConfirmationDialogProvider.get());
    FieldRecordState_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldRecordState_MembersInjector.injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    FieldRecordState_MembersInjector.injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    FieldRecordState_MembersInjector.injectMDeviceWakeManager(instance, mDeviceWakeManagerProvider.get());
    FieldRecordState_MembersInjector.injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    FieldRecordState_MembersInjector.injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    FieldRecordState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    // Returned only after all fourteen writes, so a caller never receives a partially injected
    // instance from this method.
    return instance;
  }

  /**
   * Entry point that forwards all fourteen providers unchanged, in the same order, to the
   * constructor.
   */
  public static FieldRecordState_Factory create(
      Provider<LineMetricsUpdater> metricsUpdaterProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppCustomLocationSource> mLocationSourceProvider,
      Provider<CameraManager> mCameraManagerProvider, Provider<Configs> configsProvider,
      Provider<CoordinatesRecordingHelper> coordinatesRecordingHelperProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider, Provider<Units> unitsProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<DeviceWakeManager> mDeviceWakeManagerProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new FieldRecordState_Factory(metricsUpdaterProvider, mLocationProvider, mLocationSourceProvider, mCameraManagerProvider, configsProvider, coordinatesRecordingHelperProvider, cancelConfirmationDialogProvider, unitsProvider, mPreferencesManagerProvider, unitsRenderersFactoryProvider, mDeviceWakeManagerProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider);
  }

  /**
   * Creates a bare FieldRecordState with no fields injected. Callers using it directly must fill
   * the fields themselves, for example through FieldRecordState_MembersInjector's static setters
   * as get() does.
   */
  public static FieldRecordState newInstance() {
    return new FieldRecordState();
  }
}

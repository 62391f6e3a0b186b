/*
 * Builds ready-to-use FieldHoleRecordState objects for Dagger. The constructor stores thirteen
 * providers. get() creates a bare state with the no-argument constructor, pulls one value from
 * each provider and hands it to the matching static setter in
 * FieldHoleRecordState_MembersInjector. Every call to get() yields a new state object. create()
 * takes the same parameters as the constructor in the same order, and newInstance() gives the
 * bare, uninjected object that get() starts from.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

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

public final class FieldHoleRecordState_Factory implements Factory<FieldHoleRecordState> {
  private final Provider<LineMetricsUpdater> metricsUpdaterProvider;

  /**
   * Despite its name, this field holds a Provider of AppLocationProvider, not the location
   * provider itself; get() is called on it once for each state built.
   */
  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<AppCustomLocationSource> mLocationSourceProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<CoordinatesRecordingHelper> coordinatesRecordingHelperProvider;

  private final Provider<YesNoDialog> cancelConfirmationDialogProvider;

  private final Provider<Units> unitsProvider;

  /**
   * One of two separate PreferencesManager providers: this one feeds the field
   * mPreferencesManager, while mPreferenceManagerProvider feeds mPreferenceManager.
   */
  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<DeviceWakeManager> mDeviceWakeManagerProvider;

  private final Provider<GPSReceiverDialog> mGPSReceiverDialogProvider;

  /**
   * Queried on its own, apart from mPreferencesManagerProvider, so whether both preference fields
   * end up holding the same object depends only on what these two providers return.
   */
  private final Provider<PreferencesManager> mPreferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  /**
   * Parameters are positional and must match the order used by create(). Two of them share the
   * type Provider<PreferencesManager>, so swapping those two still compiles but sends each value
   * into the other field.
   */
  public FieldHoleRecordState_Factory(Provider<LineMetricsUpdater> metricsUpdaterProvider,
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

  @Override
  public FieldHoleRecordState get() {
    // Starts from the bare object; every injected field stays unset until the calls below run.
    FieldHoleRecordState instance = newInstance();
    // Each provider is queried in field order, once per get() call. If any provider throws, the
    // exception leaves get() and the partly filled instance is never returned.
    FieldHoleRecordState_MembersInjector.injectMetricsUpdater(instance, metricsUpdaterProvider.get());
    FieldHoleRecordState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldHoleRecordState_MembersInjector.injectMLocationSource(instance, mLocationSourceProvider.get());
    FieldHoleRecordState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldHoleRecordState_MembersInjector.injectCoordinatesRecordingHelper(instance, coordinatesRecordingHelperProvider.get());
    FieldHoleRecordState_MembersInjector.injectCancelConfirmationDialog(instance, cancelConfirmationDialogProvider.get());
    FieldHoleRecordState_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldHoleRecordState_MembersInjector.injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    FieldHoleRecordState_MembersInjector.injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    FieldHoleRecordState_MembersInjector.injectMDeviceWakeManager(instance, mDeviceWakeManagerProvider.get());
    FieldHoleRecordState_MembersInjector.injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    // The second PreferencesManager value is fetched separately here, after the GPS receiver
    // dialog, from its own provider.
    FieldHoleRecordState_MembersInjector.injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    FieldHoleRecordState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    // Returned with all thirteen fields assigned; no further setup method is called on the state
    // here.
    return instance;
  }

  /**
   * Static equivalent of the constructor: it only stores the providers and calls none of them, so
   * no dependency is resolved until get() runs.
   */
  public static FieldHoleRecordState_Factory create(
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
    return new FieldHoleRecordState_Factory(metricsUpdaterProvider, mLocationProvider, mLocationSourceProvider, mCameraManagerProvider, coordinatesRecordingHelperProvider, cancelConfirmationDialogProvider, unitsProvider, mPreferencesManagerProvider, unitsRenderersFactoryProvider, mDeviceWakeManagerProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider);
  }

  /**
   * Returns an object with no dependencies set. A caller that uses this directly must inject it
   * afterwards, for example through FieldHoleRecordState_MembersInjector.injectMembers.
   */
  public static FieldHoleRecordState newInstance() {
    return new FieldHoleRecordState();
  }
}

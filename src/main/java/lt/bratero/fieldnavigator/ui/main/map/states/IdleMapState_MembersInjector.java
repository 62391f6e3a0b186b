/*
 * Fills the dependency fields of an already constructed IdleMapState from twelve javax.inject
 * Providers. The constructor or create captures the providers once and keeps them for the
 * injector's life, and nothing is resolved until injectMembers runs. injectMembers then calls
 * get() on each provider in a fixed order and hands each result to a public static helper that
 * writes one field of the target directly. Those helpers need no injector instance, so other code
 * in the package can set a single field the same way.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.ui.dialog.FirstLaunchDialog;
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider;
import lt.bratero.fieldnavigator.viewmodel.map.state.IdleStateViewModel;

public final class IdleMapState_MembersInjector implements MembersInjector<IdleMapState> {
  /**
   * One provider per injected field of IdleMapState. Each is asked for a value anew on every
   * injectMembers call, so whether two injected states share an object depends on how that
   * provider is bound, not on this class.
   */
  private final Provider<IdleStateViewModel> mViewModelProvider;

  private final Provider<MapLayersListProvider> layersListProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<Configs> configsProvider;

  private final Provider<MessageDialog> mShapeHelpDialogProvider;

  private final Provider<YesNoDialog> navigateWarningProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<GPSReceiverDialog> mGPSReceiverDialogProvider;

  private final Provider<PreferencesManager> mPreferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<FirstLaunchDialog> mFirstLaunchDialogProvider;

  /**
   * Only stores the providers and calls no get() here, so a provider that would fail, or a null
   * provider, shows up only when injectMembers is first called.
   */
  public IdleMapState_MembersInjector(Provider<IdleStateViewModel> mViewModelProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<CameraManager> mCameraManagerProvider, Provider<AppLocationProvider> mLocationProvider,
      Provider<Configs> configsProvider, Provider<MessageDialog> mShapeHelpDialogProvider,
      Provider<YesNoDialog> navigateWarningProvider, Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<FirstLaunchDialog> mFirstLaunchDialogProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.layersListProvider = layersListProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.configsProvider = configsProvider;
    this.mShapeHelpDialogProvider = mShapeHelpDialogProvider;
    this.navigateWarningProvider = navigateWarningProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mGPSReceiverDialogProvider = mGPSReceiverDialogProvider;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
    this.mFirstLaunchDialogProvider = mFirstLaunchDialogProvider;
  }

  /**
   * Static entry point typed as the MembersInjector interface; it forwards all twelve providers,
   * in the same order, to the constructor.
   */
  public static MembersInjector<IdleMapState> create(
      Provider<IdleStateViewModel> mViewModelProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<CameraManager> mCameraManagerProvider, Provider<AppLocationProvider> mLocationProvider,
      Provider<Configs> configsProvider, Provider<MessageDialog> mShapeHelpDialogProvider,
      Provider<YesNoDialog> navigateWarningProvider, Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<FirstLaunchDialog> mFirstLaunchDialogProvider) {
    return new IdleMapState_MembersInjector(mViewModelProvider, layersListProvider, mCameraManagerProvider, mLocationProvider, configsProvider, mShapeHelpDialogProvider, navigateWarningProvider, mUIAnalyticsProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider, mFirstLaunchDialogProvider);
  }

  @Override
  public void injectMembers(IdleMapState instance) {
    injectMViewModel(instance, mViewModelProvider.get());
    injectLayersListProvider(instance, layersListProvider.get());
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectConfigs(instance, configsProvider.get());
    injectMShapeHelpDialog(instance, mShapeHelpDialogProvider.get());
    injectNavigateWarning(instance, navigateWarningProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    injectMFirstLaunchDialog(instance, mFirstLaunchDialogProvider.get());
  }

  /**
   * Each helper assigns straight to the named field, so the field must stay visible to this
   * package; making it private in IdleMapState stops this from compiling. A null value is stored
   * as is.
   */
  public static void injectMViewModel(IdleMapState instance, IdleStateViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectLayersListProvider(IdleMapState instance,
      MapLayersListProvider layersListProvider) {
    instance.layersListProvider = layersListProvider;
  }

  public static void injectMCameraManager(IdleMapState instance, CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMLocationProvider(IdleMapState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectConfigs(IdleMapState instance, Configs configs) {
    instance.configs = configs;
  }

  /**
   * The help dialog is a plain MessageDialog while the navigate warning below is a YesNoDialog, so
   * each comes from its own provider binding.
   */
  public static void injectMShapeHelpDialog(IdleMapState instance, MessageDialog mShapeHelpDialog) {
    instance.mShapeHelpDialog = mShapeHelpDialog;
  }

  public static void injectNavigateWarning(IdleMapState instance, YesNoDialog navigateWarning) {
    instance.navigateWarning = navigateWarning;
  }

  public static void injectMUIAnalytics(IdleMapState instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  public static void injectMGPSReceiverDialog(IdleMapState instance,
      GPSReceiverDialog mGPSReceiverDialog) {
    instance.mGPSReceiverDialog = mGPSReceiverDialog;
  }

  public static void injectMPreferenceManager(IdleMapState instance,
      PreferencesManager mPreferenceManager) {
    instance.mPreferenceManager = mPreferenceManager;
  }

  public static void injectMZoomHoldManager(IdleMapState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  public static void injectMFirstLaunchDialog(IdleMapState instance,
      FirstLaunchDialog mFirstLaunchDialog) {
    instance.mFirstLaunchDialog = mFirstLaunchDialog;
  }
}

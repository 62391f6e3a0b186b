/*
 * Builds ready-to-use IdleMapState objects for Dagger. It holds one javax.inject Provider for each
 * of the state's twelve dependencies and creates a bare IdleMapState with the no-argument
 * constructor. It then reads each provider once and writes the value into its field through the
 * static setters of IdleMapState_MembersInjector. The view model, layer list, camera, location
 * source, Configs, dialogs, analytics, preferences and zoom-hold manager all reach the state as
 * fields, never as constructor arguments.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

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

/**
 * Resolution is deferred: the constructor only stores providers, and every get() call asks all
 * twelve again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IdleMapState_Factory implements Factory<IdleMapState> {
  // Field order here sets the order of the constructor and create() parameters and of the
  // injection calls in get(). A new dependency has to be added at the same position in all of
  // them.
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

  // Takes twelve providers with no null checks. The parameter types are all distinct, so a
  // misordered call fails to compile, while a null provider fails only when get() calls it.
  public IdleMapState_Factory(Provider<IdleStateViewModel> mViewModelProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider, Provider<Configs> configsProvider,
      Provider<MessageDialog> mShapeHelpDialogProvider,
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

  @Override
  public IdleMapState get() {
    // A new IdleMapState for every call. Whether the injected objects are shared between calls
    // depends only on what each provider returns.
    IdleMapState instance = newInstance();
    // Injection runs in declaration order. If any provider throws, get() exits and the partly
    // filled local instance is dropped instead of returned.
    IdleMapState_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    IdleMapState_MembersInjector.injectLayersListProvider(instance, layersListProvider.get());
    IdleMapState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    IdleMapState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    IdleMapState_MembersInjector.injectConfigs(instance, configsProvider.get());
    IdleMapState_MembersInjector.injectMShapeHelpDialog(instance, mShapeHelpDialogProvider.get());
    IdleMapState_MembersInjector.injectNavigateWarning(instance, navigateWarningProvider.get());
    IdleMapState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    IdleMapState_MembersInjector.injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    IdleMapState_MembersInjector.injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    IdleMapState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    IdleMapState_MembersInjector.injectMFirstLaunchDialog(instance, mFirstLaunchDialogProvider.get());
    return instance;
  }

  // Static equivalent of the constructor. It does no caching, so each call builds a separate
  // factory holding the same providers.
  public static IdleMapState_Factory create(Provider<IdleStateViewModel> mViewModelProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider, Provider<Configs> configsProvider,
      Provider<MessageDialog> mShapeHelpDialogProvider,
      Provider<YesNoDialog> navigateWarningProvider, Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<FirstLaunchDialog> mFirstLaunchDialogProvider) {
    return new IdleMapState_Factory(mViewModelProvider, layersListProvider, mCameraManagerProvider, mLocationProvider, configsProvider, mShapeHelpDialogProvider, navigateWarningProvider, mUIAnalyticsProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider, mFirstLaunchDialogProvider);
  }

  // Returns an IdleMapState with none of its twelve fields set. Only get() pairs it with the
  // injection calls, so direct callers must fill the fields themselves.
  public static IdleMapState newInstance() {
    return new IdleMapState();
  }
}

/*
 * Produces AddressSelectedMapState objects for Dagger from nine providers covering the view model,
 * layers, camera, location, configs, dialogs, analytics and zoom handling. The constructor and
 * create only store the providers, and nothing is built until get. Each get constructs a bare
 * state, then fills each field by calling the matching static setter on
 * AddressSelectedMapState_MembersInjector. That way this class and the injector share one
 * definition of how each field is written.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider;
import lt.bratero.fieldnavigator.viewmodel.map.state.IdleStateViewModel;

public final class AddressSelectedMapState_Factory implements Factory<AddressSelectedMapState> {
  private final Provider<IdleStateViewModel> mViewModelProvider;

  private final Provider<MapLayersListProvider> layersListProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<Configs> configsProvider;

  private final Provider<MessageDialog> mShapeHelpDialogProvider;

  private final Provider<YesNoDialog> navigateWarningProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  /**
   * Each provider is stored as given, without checks; a null provider only fails later, when get
   * calls it and a NullPointerException is thrown.
   */
  public AddressSelectedMapState_Factory(Provider<IdleStateViewModel> mViewModelProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider, Provider<Configs> configsProvider,
      Provider<MessageDialog> mShapeHelpDialogProvider,
      Provider<YesNoDialog> navigateWarningProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.layersListProvider = layersListProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.configsProvider = configsProvider;
    this.mShapeHelpDialogProvider = mShapeHelpDialogProvider;
    this.navigateWarningProvider = navigateWarningProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
  }

  @Override
  public AddressSelectedMapState get() {
    // Construction comes first and injection follows in field declaration order. A provider that
    // throws part way leaves earlier fields set on an instance that is never returned.
    AddressSelectedMapState instance = newInstance();
    // Two get calls build two states and call each of the nine providers twice; whether the states
    // receive shared objects depends only on the providers.
    AddressSelectedMapState_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    AddressSelectedMapState_MembersInjector.injectLayersListProvider(instance, layersListProvider.get());
    AddressSelectedMapState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    AddressSelectedMapState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    AddressSelectedMapState_MembersInjector.injectConfigs(instance, configsProvider.get());
    AddressSelectedMapState_MembersInjector.injectMShapeHelpDialog(instance, mShapeHelpDialogProvider.get());
    AddressSelectedMapState_MembersInjector.injectNavigateWarning(instance, navigateWarningProvider.get());
    AddressSelectedMapState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    AddressSelectedMapState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    return instance;
  }

  /**
   * This static alternative to the constructor takes the same arguments in the same order and
   * performs no lookups of its own.
   */
  public static AddressSelectedMapState_Factory create(
      Provider<IdleStateViewModel> mViewModelProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider, Provider<Configs> configsProvider,
      Provider<MessageDialog> mShapeHelpDialogProvider,
      Provider<YesNoDialog> navigateWarningProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new AddressSelectedMapState_Factory(mViewModelProvider, layersListProvider, mCameraManagerProvider, mLocationProvider, configsProvider, mShapeHelpDialogProvider, navigateWarningProvider, mUIAnalyticsProvider, mZoomHoldManagerProvider);
  }

  /**
   * Returns a state with none of the nine fields injected; the setters must run before the state
   * is used with its dependencies.
   */
  public static AddressSelectedMapState newInstance() {
    return new AddressSelectedMapState();
  }
}

/*
 * Injects nine dependencies into an AddressSelectedMapState that already exists. The instance form
 * holds one provider per field. In injectMembers it reads each provider once and passes the value
 * to the matching static setter. The static setters assign straight to the state's fields and are
 * also called by AddressSelectedMapState_Factory.get, so both paths write the fields the same way
 * and in the same order.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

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

public final class AddressSelectedMapState_MembersInjector implements MembersInjector<AddressSelectedMapState> {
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
   * Providers are only stored here; none is called until injectMembers runs.
   */
  public AddressSelectedMapState_MembersInjector(Provider<IdleStateViewModel> mViewModelProvider,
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

  /**
   * Wraps the constructor and returns the object typed as the MembersInjector interface, so
   * callers of this method reach injection only through injectMembers.
   */
  public static MembersInjector<AddressSelectedMapState> create(
      Provider<IdleStateViewModel> mViewModelProvider,
      Provider<MapLayersListProvider> layersListProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider, Provider<Configs> configsProvider,
      Provider<MessageDialog> mShapeHelpDialogProvider,
      Provider<YesNoDialog> navigateWarningProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new AddressSelectedMapState_MembersInjector(mViewModelProvider, layersListProvider, mCameraManagerProvider, mLocationProvider, configsProvider, mShapeHelpDialogProvider, navigateWarningProvider, mUIAnalyticsProvider, mZoomHoldManagerProvider);
  }

  /**
   * Injection can repeat: calling injectMembers twice on the same state calls all nine providers
   * again and replaces every field, giving eighteen provider lookups in total.
   */
  @Override
  public void injectMembers(AddressSelectedMapState instance) {
    // The view model is read first and the zoom hold manager last. An exception from any provider
    // stops the remaining fields from being set and leaves the earlier ones already replaced.
    injectMViewModel(instance, mViewModelProvider.get());
    injectLayersListProvider(instance, layersListProvider.get());
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectConfigs(instance, configsProvider.get());
    injectMShapeHelpDialog(instance, mShapeHelpDialogProvider.get());
    injectNavigateWarning(instance, navigateWarningProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
  }

  /**
   * Each setter overwrites its field with no null check, so the value passed, null included, is
   * stored as is, and the target fields must be visible from this package.
   */
  public static void injectMViewModel(AddressSelectedMapState instance,
      IdleStateViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectLayersListProvider(AddressSelectedMapState instance,
      MapLayersListProvider layersListProvider) {
    instance.layersListProvider = layersListProvider;
  }

  public static void injectMCameraManager(AddressSelectedMapState instance,
      CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMLocationProvider(AddressSelectedMapState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectConfigs(AddressSelectedMapState instance, Configs configs) {
    instance.configs = configs;
  }

  public static void injectMShapeHelpDialog(AddressSelectedMapState instance,
      MessageDialog mShapeHelpDialog) {
    instance.mShapeHelpDialog = mShapeHelpDialog;
  }

  public static void injectNavigateWarning(AddressSelectedMapState instance,
      YesNoDialog navigateWarning) {
    instance.navigateWarning = navigateWarning;
  }

  public static void injectMUIAnalytics(AddressSelectedMapState instance,
      UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  /**
   * This is the last setter called, both in injectMembers and in the factory's get, so the zoom
   * hold manager is always the final field written.
   */
  public static void injectMZoomHoldManager(AddressSelectedMapState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }
}

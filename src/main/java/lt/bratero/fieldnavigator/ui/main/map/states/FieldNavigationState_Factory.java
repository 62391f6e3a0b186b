/*
 * Builds FieldNavigationState objects for Dagger's Factory contract. The constructor or the static
 * create method stores twenty-three javax.inject providers. Each call to get makes a bare instance
 * through newInstance. It then pulls one value from every provider and hands each to the matching
 * static setter on FieldNavigationState_MembersInjector. Nothing is cached here, so each get call
 * yields a separate FieldNavigationState. Whether the injected collaborators are shared between
 * instances depends only on how the providers themselves are bound.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider.AppCustomLocationSource;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.ChangeTrackWidthWarningDialog;
import lt.bratero.fieldnavigator.ui.dialog.GPSReceiverDialog;
import lt.bratero.fieldnavigator.ui.dialog.HeadlandSelectionDialog;
import lt.bratero.fieldnavigator.ui.dialog.TitleInputDialog;
import lt.bratero.fieldnavigator.ui.dialog.TrackSaveDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackJTSDisplayManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.ui.main.map.views.NaviLocationButtonController;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TrackWidthSelectionDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.TramLineSelectionDialog;
import lt.bratero.fieldnavigator.ui.main.settings.dialogs.gps.WaylineShiftSizeSelectionDialog;
import lt.bratero.fieldnavigator.utils.system.DeviceWakeManager;
import lt.bratero.fieldnavigator.viewmodel.map.state.NavigationStateViewModel;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager;

/**
 * Holds only providers, not resolved values, so building this factory does not create any of the
 * map, dialog or location objects. They are resolved lazily, one set per get call.
 */
public final class FieldNavigationState_Factory implements Factory<FieldNavigationState> {
  /**
   * Each provider field feeds exactly one inject call in get. Adding a dependency means adding a
   * field, a constructor parameter, a create parameter and an inject line, all in the same
   * position.
   */
  private final Provider<NavigationStateViewModel> mNavigationStateViewModelProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<AppCustomLocationSource> mLocationSourceProvider;

  private final Provider<TiledCurvedTramNavigationManager> mNavigationManagerProvider;

  private final Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<UnitsRenderersFactory> unitRendererFactoryProvider;

  /**
   * One of two PreferencesManager providers. This one feeds injectPreferencesManager, while
   * mPreferenceManagerProvider feeds injectMPreferenceManager. They are called separately, so the
   * two members receive the same object only if the binding behind them returns one.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<TitleInputDialog> mTitleInputDialogProvider;

  private final Provider<TrackSaveDialog> mTrackSaveDialogProvider;

  private final Provider<WaylineShiftSizeSelectionDialog> mSelectWaylineShiftDialogProvider;

  private final Provider<TramLineSelectionDialog> tramlineDialogProvider;

  private final Provider<TrackWidthSelectionDialog> mTrackWidthSelectionDialogProvider;

  private final Provider<ChangeTrackWidthWarningDialog> mChangeTrackWidthWarningDialogProvider;

  private final Provider<YesNoDialog> mDeleteConfirmationDialogProvider;

  private final Provider<HeadlandSelectionDialog> mHeadlandSelectionDialogProvider;

  private final Provider<NaviLocationButtonController> mNaviLocationButtonControllerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<GPSReceiverDialog> mGPSReceiverDialogProvider;

  /**
   * The second PreferencesManager provider, kept apart from preferencesManagerProvider because it
   * targets a different member of FieldNavigationState. The two share a type, so swapping them at
   * construction would compile and misroute silently.
   */
  private final Provider<PreferencesManager> mPreferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<DeviceWakeManager> mDeviceWakeManagerProvider;

  /**
   * Parameters are matched purely by position, and several share a type: PreferencesManager
   * appears twice, and many dialog types are similar. Callers must keep the declared order, since
   * the compiler cannot catch a swap between same-typed arguments.
   */
  public FieldNavigationState_Factory(
      Provider<NavigationStateViewModel> mNavigationStateViewModelProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppCustomLocationSource> mLocationSourceProvider,
      Provider<TiledCurvedTramNavigationManager> mNavigationManagerProvider,
      Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider,
      Provider<Units> unitsProvider,
      Provider<UnitsRenderersFactory> unitRendererFactoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<TitleInputDialog> mTitleInputDialogProvider,
      Provider<TrackSaveDialog> mTrackSaveDialogProvider,
      Provider<WaylineShiftSizeSelectionDialog> mSelectWaylineShiftDialogProvider,
      Provider<TramLineSelectionDialog> tramlineDialogProvider,
      Provider<TrackWidthSelectionDialog> mTrackWidthSelectionDialogProvider,
      Provider<ChangeTrackWidthWarningDialog> mChangeTrackWidthWarningDialogProvider,
      Provider<YesNoDialog> mDeleteConfirmationDialogProvider,
      Provider<HeadlandSelectionDialog> mHeadlandSelectionDialogProvider,
      Provider<NaviLocationButtonController> mNaviLocationButtonControllerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<DeviceWakeManager> mDeviceWakeManagerProvider) {
    // Only stores references. No provider is invoked here, so a failing binding surfaces at the
    // first get call rather than at construction.
    this.mNavigationStateViewModelProvider = mNavigationStateViewModelProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.mLocationSourceProvider = mLocationSourceProvider;
    this.mNavigationManagerProvider = mNavigationManagerProvider;
    this.mTracksDisplayerProvider = mTracksDisplayerProvider;
    this.unitsProvider = unitsProvider;
    this.unitRendererFactoryProvider = unitRendererFactoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.mTitleInputDialogProvider = mTitleInputDialogProvider;
    this.mTrackSaveDialogProvider = mTrackSaveDialogProvider;
    this.mSelectWaylineShiftDialogProvider = mSelectWaylineShiftDialogProvider;
    this.tramlineDialogProvider = tramlineDialogProvider;
    this.mTrackWidthSelectionDialogProvider = mTrackWidthSelectionDialogProvider;
    this.mChangeTrackWidthWarningDialogProvider = mChangeTrackWidthWarningDialogProvider;
    this.mDeleteConfirmationDialogProvider = mDeleteConfirmationDialogProvider;
    this.mHeadlandSelectionDialogProvider = mHeadlandSelectionDialogProvider;
    this.mNaviLocationButtonControllerProvider = mNaviLocationButtonControllerProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mGPSReceiverDialogProvider = mGPSReceiverDialogProvider;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
    this.mDeviceWakeManagerProvider = mDeviceWakeManagerProvider;
  }

  /**
   * Static entry point that forwards every argument unchanged to the constructor. It returns a new
   * factory on every call, so two create calls with the same providers give two independent
   * factories.
   */
  public static FieldNavigationState_Factory create(
      Provider<NavigationStateViewModel> mNavigationStateViewModelProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppCustomLocationSource> mLocationSourceProvider,
      Provider<TiledCurvedTramNavigationManager> mNavigationManagerProvider,
      Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider,
      Provider<Units> unitsProvider,
      Provider<UnitsRenderersFactory> unitRendererFactoryProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<TitleInputDialog> mTitleInputDialogProvider,
      Provider<TrackSaveDialog> mTrackSaveDialogProvider,
      Provider<WaylineShiftSizeSelectionDialog> mSelectWaylineShiftDialogProvider,
      Provider<TramLineSelectionDialog> tramlineDialogProvider,
      Provider<TrackWidthSelectionDialog> mTrackWidthSelectionDialogProvider,
      Provider<ChangeTrackWidthWarningDialog> mChangeTrackWidthWarningDialogProvider,
      Provider<YesNoDialog> mDeleteConfirmationDialogProvider,
      Provider<HeadlandSelectionDialog> mHeadlandSelectionDialogProvider,
      Provider<NaviLocationButtonController> mNaviLocationButtonControllerProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<GPSReceiverDialog> mGPSReceiverDialogProvider,
      Provider<PreferencesManager> mPreferenceManagerProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider,
      Provider<DeviceWakeManager> mDeviceWakeManagerProvider) {
    // Argument order here mirrors the constructor exactly. Reordering either signature without the
    // other would hand, for example, the tramline dialog provider to the track width slot if their
    // types matched.
    return new FieldNavigationState_Factory(mNavigationStateViewModelProvider, mCameraManagerProvider, mLocationProvider, mLocationSourceProvider, mNavigationManagerProvider, mTracksDisplayerProvider, unitsProvider, unitRendererFactoryProvider, preferencesManagerProvider, mTitleInputDialogProvider, mTrackSaveDialogProvider, mSelectWaylineShiftDialogProvider, tramlineDialogProvider, mTrackWidthSelectionDialogProvider, mChangeTrackWidthWarningDialogProvider, mDeleteConfirmationDialogProvider, mHeadlandSelectionDialogProvider, mNaviLocationButtonControllerProvider, mUIAnalyticsProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider, mDeviceWakeManagerProvider);
  }

  /**
   * Produces an instance whose injected members are all unset. Code calling this directly must
   * inject every member itself before the state is used, or its fields stay at their defaults.
   */
  public static FieldNavigationState newInstance() {
    return new FieldNavigationState();
  }

  /**
   * Called once per requested FieldNavigationState. Each call runs newInstance and then
   * twenty-three inject steps, invoking every provider's get exactly once.
   */
  @Override
  public FieldNavigationState get() {
    // The instance exists before any dependency is resolved. If a later provider throws, the
    // exception leaves this method and the partly filled instance is dropped, never returned.
    FieldNavigationState instance = newInstance();
    // Injection follows the field declaration order, so providers are asked for their values in
    // this sequence. A provider with side effects on creation, such as the location or wake
    // managers, runs after the ones listed above it.
    FieldNavigationState_MembersInjector.injectMNavigationStateViewModel(instance, mNavigationStateViewModelProvider.get());
    FieldNavigationState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldNavigationState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldNavigationState_MembersInjector.injectMLocationSource(instance, mLocationSourceProvider.get());
    FieldNavigationState_MembersInjector.injectMNavigationManager(instance, mNavigationManagerProvider.get());
    FieldNavigationState_MembersInjector.injectMTracksDisplayer(instance, mTracksDisplayerProvider.get());
    FieldNavigationState_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldNavigationState_MembersInjector.injectUnitRendererFactory(instance, unitRendererFactoryProvider.get());
    // Uses preferencesManagerProvider. The other PreferencesManager member is filled further down
    // from mPreferenceManagerProvider.
    FieldNavigationState_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    FieldNavigationState_MembersInjector.injectMTitleInputDialog(instance, mTitleInputDialogProvider.get());
    FieldNavigationState_MembersInjector.injectMTrackSaveDialog(instance, mTrackSaveDialogProvider.get());
    // The wayline shift, tramline and track width dialogs each come from their own provider, so
    // each FieldNavigationState gets whatever those bindings return at this moment.
    FieldNavigationState_MembersInjector.injectMSelectWaylineShiftDialog(instance, mSelectWaylineShiftDialogProvider.get());
    FieldNavigationState_MembersInjector.injectTramlineDialog(instance, tramlineDialogProvider.get());
    FieldNavigationState_MembersInjector.injectMTrackWidthSelectionDialog(instance, mTrackWidthSelectionDialogProvider.get());
    FieldNavigationState_MembersInjector.injectMChangeTrackWidthWarningDialog(instance, mChangeTrackWidthWarningDialogProvider.get());
    // A YesNoDialog is injected into the member named for delete confirmation. The type alone does
    // not tie it to deletion; the injector method chosen decides which member receives it.
    FieldNavigationState_MembersInjector.injectMDeleteConfirmationDialog(instance, mDeleteConfirmationDialogProvider.get());
    FieldNavigationState_MembersInjector.injectMHeadlandSelectionDialog(instance, mHeadlandSelectionDialogProvider.get());
    FieldNavigationState_MembersInjector.injectMNaviLocationButtonController(instance, mNaviLocationButtonControllerProvider.get());
    FieldNavigationState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    FieldNavigationState_MembersInjector.injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    // Second PreferencesManager injection, drawn from a separate provider call than the one at
    // injectPreferencesManager. With an unscoped binding, the two members could hold different
    // objects.
    FieldNavigationState_MembersInjector.injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    FieldNavigationState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    // Last dependency to be set. Only after this line does the instance have every member that the
    // injector writes.
    FieldNavigationState_MembersInjector.injectMDeviceWakeManager(instance, mDeviceWakeManagerProvider.get());
    // Returned fully member-injected. The factory keeps no reference to it, so its lifetime
    // belongs entirely to the caller.
    return instance;
  }
}

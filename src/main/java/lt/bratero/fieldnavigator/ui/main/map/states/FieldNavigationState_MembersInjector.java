/*
 * Fills the dependency fields of an already constructed FieldNavigationState from twenty-three
 * javax.inject providers. The providers are handed in once, through the constructor or the static
 * create method, and kept for the injector's lifetime. Each injectMembers call asks every provider
 * for a value and passes it to a matching public static setter that writes one field of the
 * target. Because those setters are static and take the target explicitly, other code can set a
 * single field without building an injector. Whether two targets share an object depends only on
 * how each provider is bound.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

import javax.inject.Named;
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
 * Holds no state other than the providers, so one injector can be reused for any number of
 * FieldNavigationState objects. Each injectMembers call calls every provider again rather than
 * reusing what an earlier call received.
 */
public final class FieldNavigationState_MembersInjector implements MembersInjector<FieldNavigationState> {
  /**
   * Source for the value written into the target's mNavigationStateViewModel field. It is the
   * first provider consulted by injectMembers, so its value is in place before any other provider
   * runs.
   */
  private final Provider<NavigationStateViewModel> mNavigationStateViewModelProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  /**
   * Unlike most fields here, this one lacks the Provider suffix, yet it is still a javax.inject
   * Provider wrapping an AppLocationProvider; get() must be called to obtain the object stored in
   * the target.
   */
  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<AppCustomLocationSource> mLocationSourceProvider;

  /**
   * Supplies the object stored in mNavigationManager; like every provider here, it is not called
   * until injectMembers runs.
   */
  private final Provider<TiledCurvedTramNavigationManager> mNavigationManagerProvider;

  private final Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<UnitsRenderersFactory> unitRendererFactoryProvider;

  /**
   * One of two providers of PreferencesManager. This one fills the target's preferencesManager
   * field, while mPreferenceManagerProvider fills mPreferenceManager, and the two are read by
   * separate get() calls.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<TitleInputDialog> mTitleInputDialogProvider;

  private final Provider<TrackSaveDialog> mTrackSaveDialogProvider;

  private final Provider<WaylineShiftSizeSelectionDialog> mSelectWaylineShiftDialogProvider;

  private final Provider<TramLineSelectionDialog> tramlineDialogProvider;

  private final Provider<TrackWidthSelectionDialog> mTrackWidthSelectionDialogProvider;

  private final Provider<ChangeTrackWidthWarningDialog> mChangeTrackWidthWarningDialogProvider;

  /**
   * Typed as a general YesNoDialog but written into the target's mDeleteConfirmationDialog field;
   * which YesNoDialog it yields is decided by whoever builds the provider.
   */
  private final Provider<YesNoDialog> mDeleteConfirmationDialogProvider;

  private final Provider<HeadlandSelectionDialog> mHeadlandSelectionDialogProvider;

  private final Provider<NaviLocationButtonController> mNaviLocationButtonControllerProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<GPSReceiverDialog> mGPSReceiverDialogProvider;

  /**
   * Second PreferencesManager source, read near the end of injectMembers. Swapping it with
   * preferencesManagerProvider in a constructor call would still compile, since both have the same
   * type, and would silently cross the two fields.
   */
  private final Provider<PreferencesManager> mPreferenceManagerProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  private final Provider<DeviceWakeManager> mDeviceWakeManagerProvider;

  /**
   * Only stores the providers without calling any of them, so building the injector creates no
   * dependencies. Arguments must follow the parameter order exactly, because the two
   * PreferencesManager providers share a type and a misplaced one is not caught by the compiler.
   */
  public FieldNavigationState_MembersInjector(
      Provider<NavigationStateViewModel> mNavigationStateViewModelProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppCustomLocationSource> mLocationSourceProvider,
      Provider<TiledCurvedTramNavigationManager> mNavigationManagerProvider,
      Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider,
      Provider<Units> unitsProvider, Provider<UnitsRenderersFactory> unitRendererFactoryProvider,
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
   * Static entry point that forwards every argument, in the same order, to the constructor. It
   * returns the MembersInjector interface type, so callers see only injectMembers and not the
   * concrete class.
   */
  public static MembersInjector<FieldNavigationState> create(
      Provider<NavigationStateViewModel> mNavigationStateViewModelProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<AppCustomLocationSource> mLocationSourceProvider,
      Provider<TiledCurvedTramNavigationManager> mNavigationManagerProvider,
      Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider,
      Provider<Units> unitsProvider, Provider<UnitsRenderersFactory> unitRendererFactoryProvider,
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
    return new FieldNavigationState_MembersInjector(mNavigationStateViewModelProvider, mCameraManagerProvider, mLocationProvider, mLocationSourceProvider, mNavigationManagerProvider, mTracksDisplayerProvider, unitsProvider, unitRendererFactoryProvider, preferencesManagerProvider, mTitleInputDialogProvider, mTrackSaveDialogProvider, mSelectWaylineShiftDialogProvider, tramlineDialogProvider, mTrackWidthSelectionDialogProvider, mChangeTrackWidthWarningDialogProvider, mDeleteConfirmationDialogProvider, mHeadlandSelectionDialogProvider, mNaviLocationButtonControllerProvider, mUIAnalyticsProvider, mGPSReceiverDialogProvider, mPreferenceManagerProvider, mZoomHoldManagerProvider, mDeviceWakeManagerProvider);
  }

  /**
   * Populates all twenty-three fields of instance, one provider call per field. If instance is
   * null, the first setter throws NullPointerException before any field is written. If a provider
   * throws, fields set by earlier lines stay set and later ones keep whatever value they had.
   */
  @Override
  public void injectMembers(FieldNavigationState instance) {
    // Each get() result goes straight into the target with no null check, so a provider returning
    // null leaves that field null.
    injectMNavigationStateViewModel(instance, mNavigationStateViewModelProvider.get());
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectMLocationSource(instance, mLocationSourceProvider.get());
    injectMNavigationManager(instance, mNavigationManagerProvider.get());
    injectMTracksDisplayer(instance, mTracksDisplayerProvider.get());
    injectUnits(instance, unitsProvider.get());
    injectUnitRendererFactory(instance, unitRendererFactoryProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectMTitleInputDialog(instance, mTitleInputDialogProvider.get());
    injectMTrackSaveDialog(instance, mTrackSaveDialogProvider.get());
    injectMSelectWaylineShiftDialog(instance, mSelectWaylineShiftDialogProvider.get());
    injectTramlineDialog(instance, tramlineDialogProvider.get());
    injectMTrackWidthSelectionDialog(instance, mTrackWidthSelectionDialogProvider.get());
    injectMChangeTrackWidthWarningDialog(instance, mChangeTrackWidthWarningDialogProvider.get());
    injectMDeleteConfirmationDialog(instance, mDeleteConfirmationDialogProvider.get());
    injectMHeadlandSelectionDialog(instance, mHeadlandSelectionDialogProvider.get());
    injectMNaviLocationButtonController(instance, mNaviLocationButtonControllerProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMGPSReceiverDialog(instance, mGPSReceiverDialogProvider.get());
    // Writes mPreferenceManager, a different field from the preferencesManager set above, even
    // though both hold a PreferencesManager.
    injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    injectMDeviceWakeManager(instance, mDeviceWakeManagerProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only because mNavigationStateViewModel is visible
   * from this class. The same holds for every setter below, so narrowing any of those fields to
   * private would stop this class compiling.
   */
  public static void injectMNavigationStateViewModel(FieldNavigationState instance,
      NavigationStateViewModel mNavigationStateViewModel) {
    instance.mNavigationStateViewModel = mNavigationStateViewModel;
  }

  public static void injectMCameraManager(FieldNavigationState instance,
      CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMLocationProvider(FieldNavigationState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectMLocationSource(FieldNavigationState instance,
      AppCustomLocationSource mLocationSource) {
    instance.mLocationSource = mLocationSource;
  }

  public static void injectMNavigationManager(FieldNavigationState instance,
      TiledCurvedTramNavigationManager mNavigationManager) {
    instance.mNavigationManager = mNavigationManager;
  }

  public static void injectMTracksDisplayer(FieldNavigationState instance,
      PathTilesTrackJTSDisplayManager mTracksDisplayer) {
    instance.mTracksDisplayer = mTracksDisplayer;
  }

  /**
   * Like every setter here, this performs a plain assignment with no checks. Passing null clears
   * the field, and calling it twice keeps only the last value.
   */
  public static void injectUnits(FieldNavigationState instance, Units units) {
    instance.units = units;
  }

  public static void injectUnitRendererFactory(FieldNavigationState instance,
      UnitsRenderersFactory unitRendererFactory) {
    instance.unitRendererFactory = unitRendererFactory;
  }

  public static void injectPreferencesManager(FieldNavigationState instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectMTitleInputDialog(FieldNavigationState instance,
      TitleInputDialog mTitleInputDialog) {
    instance.mTitleInputDialog = mTitleInputDialog;
  }

  public static void injectMTrackSaveDialog(FieldNavigationState instance,
      TrackSaveDialog mTrackSaveDialog) {
    instance.mTrackSaveDialog = mTrackSaveDialog;
  }

  public static void injectMSelectWaylineShiftDialog(FieldNavigationState instance,
      WaylineShiftSizeSelectionDialog mSelectWaylineShiftDialog) {
    instance.mSelectWaylineShiftDialog = mSelectWaylineShiftDialog;
  }

  public static void injectTramlineDialog(FieldNavigationState instance,
      TramLineSelectionDialog tramlineDialog) {
    instance.tramlineDialog = tramlineDialog;
  }

  @Named("equipmentWidth")
  public static void injectMTrackWidthSelectionDialog(FieldNavigationState instance,
                                                      TrackWidthSelectionDialog mTrackWidthSelectionDialog) {
    instance.mTrackWidthSelectionDialog = mTrackWidthSelectionDialog;
  }

  public static void injectMChangeTrackWidthWarningDialog(FieldNavigationState instance,
      ChangeTrackWidthWarningDialog mChangeTrackWidthWarningDialog) {
    instance.mChangeTrackWidthWarningDialog = mChangeTrackWidthWarningDialog;
  }

  public static void injectMDeleteConfirmationDialog(FieldNavigationState instance,
      YesNoDialog mDeleteConfirmationDialog) {
    instance.mDeleteConfirmationDialog = mDeleteConfirmationDialog;
  }

  public static void injectMHeadlandSelectionDialog(FieldNavigationState instance,
      HeadlandSelectionDialog mHeadlandSelectionDialog) {
    instance.mHeadlandSelectionDialog = mHeadlandSelectionDialog;
  }

  public static void injectMNaviLocationButtonController(FieldNavigationState instance,
      NaviLocationButtonController mNaviLocationButtonController) {
    instance.mNaviLocationButtonController = mNaviLocationButtonController;
  }

  public static void injectMUIAnalytics(FieldNavigationState instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  public static void injectMGPSReceiverDialog(FieldNavigationState instance,
      GPSReceiverDialog mGPSReceiverDialog) {
    instance.mGPSReceiverDialog = mGPSReceiverDialog;
  }

  public static void injectMPreferenceManager(FieldNavigationState instance,
      PreferencesManager mPreferenceManager) {
    instance.mPreferenceManager = mPreferenceManager;
  }

  public static void injectMZoomHoldManager(FieldNavigationState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  public static void injectMDeviceWakeManager(FieldNavigationState instance,
      DeviceWakeManager mDeviceWakeManager) {
    // Last write made by injectMembers; once it returns, every injected field of the target has
    // been assigned.
    instance.mDeviceWakeManager = mDeviceWakeManager;
  }
}

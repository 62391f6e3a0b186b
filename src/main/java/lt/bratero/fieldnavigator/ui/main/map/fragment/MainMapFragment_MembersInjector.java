/*
 * Injects eighteen collaborators into a MainMapFragment's fields: map adapters and managers,
 * location and camera handling, a permissions request contract, two navigation managers, track
 * display, field sharing and import, several dialogs, analytics, a ruler renderer and a measures
 * factory. Each dependency arrives as a javax.inject Provider, fixed when the injector is built
 * through the constructor or the static create factory. Nothing is fetched until injectMembers
 * runs, which calls each provider's get once and hands the result to a matching static setter.
 * Each setter writes one field of the fragment directly.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import androidx.activity.result.contract.ActivityResultContracts;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.ui.dialog.FreeRidesPromoDialog;
import lt.bratero.fieldnavigator.ui.dialog.MessageDialog;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitReachedErrorDialog;
import lt.bratero.fieldnavigator.ui.dialog.TrackLimitWarringDialog;
import lt.bratero.fieldnavigator.ui.main.imports.FieldsImportManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.FAMMapMeasuresFactory;
import lt.bratero.fieldnavigator.ui.main.map.manager.MapEventManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.MapStatesManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackJTSDisplayManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer;
import lt.bratero.fieldnavigator.ui.main.share.FieldsShareUi;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedNavigationManager;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager;

/**
 * Implements dagger's MembersInjector for MainMapFragment. It holds one final Provider per
 * injected field, so a single injector can fill any number of fragment instances.
 */
public final class MainMapFragment_MembersInjector implements MembersInjector<MainMapFragment> {
  /**
   * Provider fields are only read in injectMembers, so whatever each get returns is decided at
   * injection time, not at construction.
   */
  private final Provider<MapMeasuresAdapterLabeled> mMapFieldsAdapterProvider;

  private final Provider<MapStatesManager> mMapStatesManagerProvider;

  private final Provider<MapEventManager> mMapEventManagerProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  /**
   * Supplies the AndroidX contract used for multi-permission requests. Only the contract object is
   * injected here; registering it for a result is left to the fragment.
   */
  private final Provider<ActivityResultContracts.RequestMultiplePermissions> mMultiplePermissionsActivityResultContractProvider;

  /**
   * Two navigation provider fields with distinct types, TiledCurvedNavigationManager here and
   * TiledCurvedTramNavigationManager below, so each lands in its own fragment field and a swap of
   * the two would not compile.
   */
  private final Provider<TiledCurvedNavigationManager> mNavigationManagerProvider;

  private final Provider<TiledCurvedTramNavigationManager> navigationManagerProvider;

  private final Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider;

  private final Provider<FieldsShareUi> mFieldsShareUiProvider;

  private final Provider<FieldsImportManager> mFieldsImportManagerProvider;

  private final Provider<MessageDialog> shareErrorDialogProvider;

  private final Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider;

  private final Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider;

  private final Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<RulerRenderer> mRulerRendererProvider;

  private final Provider<FAMMapMeasuresFactory> mFAMMapMeasuresFactoryProvider;

  /**
   * Takes the providers in the same order as the fields are declared. Every parameter has a
   * different generic type, so a misordered argument fails to compile rather than injecting the
   * wrong object.
   */
  public MainMapFragment_MembersInjector(
      Provider<MapMeasuresAdapterLabeled> mMapFieldsAdapterProvider,
      Provider<MapStatesManager> mMapStatesManagerProvider,
      Provider<MapEventManager> mMapEventManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<ActivityResultContracts.RequestMultiplePermissions> mMultiplePermissionsActivityResultContractProvider,
      Provider<TiledCurvedNavigationManager> mNavigationManagerProvider,
      Provider<TiledCurvedTramNavigationManager> navigationManagerProvider,
      Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider,
      Provider<FieldsShareUi> mFieldsShareUiProvider,
      Provider<FieldsImportManager> mFieldsImportManagerProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider,
      Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider,
      Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<RulerRenderer> mRulerRendererProvider,
      Provider<FAMMapMeasuresFactory> mFAMMapMeasuresFactoryProvider) {
    // Providers are stored as given with no null check, so a null provider only shows up as a
    // NullPointerException when injectMembers calls get on it.
    this.mMapFieldsAdapterProvider = mMapFieldsAdapterProvider;
    this.mMapStatesManagerProvider = mMapStatesManagerProvider;
    this.mMapEventManagerProvider = mMapEventManagerProvider;
    this.mLocationProvider = mLocationProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mMultiplePermissionsActivityResultContractProvider = mMultiplePermissionsActivityResultContractProvider;
    this.mNavigationManagerProvider = mNavigationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mTracksDisplayerProvider = mTracksDisplayerProvider;
    this.mFieldsShareUiProvider = mFieldsShareUiProvider;
    this.mFieldsImportManagerProvider = mFieldsImportManagerProvider;
    this.shareErrorDialogProvider = shareErrorDialogProvider;
    this.mTrackLimitWarringDialogProvider = mTrackLimitWarringDialogProvider;
    this.mTrackLimitReachedErrorDialogProvider = mTrackLimitReachedErrorDialogProvider;
    this.mFreeRidesPromoDialogProvider = mFreeRidesPromoDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mRulerRendererProvider = mRulerRendererProvider;
    this.mFAMMapMeasuresFactoryProvider = mFAMMapMeasuresFactoryProvider;
  }

  /**
   * Static factory that forwards its eighteen arguments unchanged and in the same order to the
   * constructor, returning the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<MainMapFragment> create(
      Provider<MapMeasuresAdapterLabeled> mMapFieldsAdapterProvider,
      Provider<MapStatesManager> mMapStatesManagerProvider,
      Provider<MapEventManager> mMapEventManagerProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<ActivityResultContracts.RequestMultiplePermissions> mMultiplePermissionsActivityResultContractProvider,
      Provider<TiledCurvedNavigationManager> mNavigationManagerProvider,
      Provider<TiledCurvedTramNavigationManager> navigationManagerProvider,
      Provider<PathTilesTrackJTSDisplayManager> mTracksDisplayerProvider,
      Provider<FieldsShareUi> mFieldsShareUiProvider,
      Provider<FieldsImportManager> mFieldsImportManagerProvider,
      Provider<MessageDialog> shareErrorDialogProvider,
      Provider<TrackLimitWarringDialog> mTrackLimitWarringDialogProvider,
      Provider<TrackLimitReachedErrorDialog> mTrackLimitReachedErrorDialogProvider,
      Provider<FreeRidesPromoDialog> mFreeRidesPromoDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<RulerRenderer> mRulerRendererProvider,
      Provider<FAMMapMeasuresFactory> mFAMMapMeasuresFactoryProvider) {
    return new MainMapFragment_MembersInjector(mMapFieldsAdapterProvider, mMapStatesManagerProvider, mMapEventManagerProvider, mLocationProvider, mCameraManagerProvider, mMultiplePermissionsActivityResultContractProvider, mNavigationManagerProvider, navigationManagerProvider, mTracksDisplayerProvider, mFieldsShareUiProvider, mFieldsImportManagerProvider, shareErrorDialogProvider, mTrackLimitWarringDialogProvider, mTrackLimitReachedErrorDialogProvider, mFreeRidesPromoDialogProvider, mUIAnalyticsProvider, mRulerRendererProvider, mFAMMapMeasuresFactoryProvider);
  }

  /**
   * Fills every injected field of the given fragment, one provider at a time in declaration order.
   */
  @Override
  public void injectMembers(MainMapFragment instance) {
    // Each line calls get on its provider exactly once per injectMembers call. Injecting two
    // fragments therefore calls mUIAnalyticsProvider.get twice. Whether both calls return the same
    // object is decided by that Provider, not here. If any get throws, fields set earlier keep
    // their values and the later ones stay untouched.
    injectMMapFieldsAdapter(instance, mMapFieldsAdapterProvider.get());
    injectMMapStatesManager(instance, mMapStatesManagerProvider.get());
    injectMMapEventManager(instance, mMapEventManagerProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMMultiplePermissionsActivityResultContract(instance, mMultiplePermissionsActivityResultContractProvider.get());
    injectMNavigationManager(instance, mNavigationManagerProvider.get());
    // The tram navigation manager goes into the field named navigationManager, separate from the
    // mNavigationManager filled just above.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectMTracksDisplayer(instance, mTracksDisplayerProvider.get());
    injectMFieldsShareUi(instance, mFieldsShareUiProvider.get());
    injectMFieldsImportManager(instance, mFieldsImportManagerProvider.get());
    injectShareErrorDialog(instance, shareErrorDialogProvider.get());
    injectMTrackLimitWarringDialog(instance, mTrackLimitWarringDialogProvider.get());
    injectMTrackLimitReachedErrorDialog(instance, mTrackLimitReachedErrorDialogProvider.get());
    injectMFreeRidesPromoDialog(instance, mFreeRidesPromoDialogProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMRulerRenderer(instance, mRulerRendererProvider.get());
    injectMFAMMapMeasuresFactory(instance, mFAMMapMeasuresFactoryProvider.get());
  }

  /**
   * The static setters assign straight to the fragment's fields, so those fields must stay visible
   * from this package. Each setter can also be called on its own to set one field without any
   * provider.
   */
  public static void injectMMapFieldsAdapter(MainMapFragment instance,
      MapMeasuresAdapterLabeled mMapFieldsAdapter) {
    instance.mMapFieldsAdapter = mMapFieldsAdapter;
  }

  public static void injectMMapStatesManager(MainMapFragment instance,
      MapStatesManager mMapStatesManager) {
    instance.mMapStatesManager = mMapStatesManager;
  }

  public static void injectMMapEventManager(MainMapFragment instance,
      MapEventManager mMapEventManager) {
    instance.mMapEventManager = mMapEventManager;
  }

  /**
   * Stores the app's location source on the fragment. The field name matches the provider field
   * name mLocationProvider in this class, but the two are different things.
   */
  public static void injectMLocationProvider(MainMapFragment instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectMCameraManager(MainMapFragment instance, CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  /**
   * Writes the permissions contract onto the fragment. Any
   * ActivityResultContracts.RequestMultiplePermissions instance is accepted.
   */
  public static void injectMMultiplePermissionsActivityResultContract(MainMapFragment instance,
      ActivityResultContracts.RequestMultiplePermissions mMultiplePermissionsActivityResultContract) {
    instance.mMultiplePermissionsActivityResultContract = mMultiplePermissionsActivityResultContract;
  }

  public static void injectMNavigationManager(MainMapFragment instance,
      TiledCurvedNavigationManager mNavigationManager) {
    instance.mNavigationManager = mNavigationManager;
  }

  /**
   * Sets the TiledCurvedTramNavigationManager, not the TiledCurvedNavigationManager handled by
   * injectMNavigationManager.
   */
  public static void injectNavigationManager(MainMapFragment instance,
      TiledCurvedTramNavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectMTracksDisplayer(MainMapFragment instance,
      PathTilesTrackJTSDisplayManager mTracksDisplayer) {
    instance.mTracksDisplayer = mTracksDisplayer;
  }

  public static void injectMFieldsShareUi(MainMapFragment instance, FieldsShareUi mFieldsShareUi) {
    instance.mFieldsShareUi = mFieldsShareUi;
  }

  public static void injectMFieldsImportManager(MainMapFragment instance,
      FieldsImportManager mFieldsImportManager) {
    instance.mFieldsImportManager = mFieldsImportManager;
  }

  /**
   * Assigns the MessageDialog used as shareErrorDialog. It is a plain MessageDialog type, unlike
   * the dedicated dialog classes injected below.
   */
  public static void injectShareErrorDialog(MainMapFragment instance,
      MessageDialog shareErrorDialog) {
    instance.shareErrorDialog = shareErrorDialog;
  }

  /**
   * Sets the fragment's TrackLimitWarringDialog field, using the type and field names exactly as
   * they are declared.
   */
  public static void injectMTrackLimitWarringDialog(MainMapFragment instance,
      TrackLimitWarringDialog mTrackLimitWarringDialog) {
    instance.mTrackLimitWarringDialog = mTrackLimitWarringDialog;
  }

  public static void injectMTrackLimitReachedErrorDialog(MainMapFragment instance,
      TrackLimitReachedErrorDialog mTrackLimitReachedErrorDialog) {
    instance.mTrackLimitReachedErrorDialog = mTrackLimitReachedErrorDialog;
  }

  /**
   * Sets the FreeRidesPromoDialog. Like every setter here, it overwrites whatever the field held
   * before, so calling injectMembers again replaces all dialogs with fresh get results.
   */
  public static void injectMFreeRidesPromoDialog(MainMapFragment instance,
      FreeRidesPromoDialog mFreeRidesPromoDialog) {
    instance.mFreeRidesPromoDialog = mFreeRidesPromoDialog;
  }

  /**
   * Hands the fragment its UIAnalytics instance. The setter itself makes no analytics calls.
   */
  public static void injectMUIAnalytics(MainMapFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  public static void injectMRulerRenderer(MainMapFragment instance, RulerRenderer mRulerRenderer) {
    instance.mRulerRenderer = mRulerRenderer;
  }

  /**
   * Last field filled by injectMembers. Because injection runs in order, this field is set only
   * after all seventeen earlier get calls succeed.
   */
  public static void injectMFAMMapMeasuresFactory(MainMapFragment instance,
      FAMMapMeasuresFactory mFAMMapMeasuresFactory) {
    instance.mFAMMapMeasuresFactory = mFAMMapMeasuresFactory;
  }
}

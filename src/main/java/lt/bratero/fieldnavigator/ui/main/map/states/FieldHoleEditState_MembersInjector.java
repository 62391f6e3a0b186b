/*
 * Fills the ten dependency fields of an existing FieldHoleEditState from javax.inject providers,
 * following Dagger's MembersInjector contract. The constructor or create stores the providers.
 * injectMembers takes one value from each and writes it into the instance through the static
 * inject methods. FieldHoleEditState_Factory also calls those static methods directly, so they
 * serve both injection into an object built elsewhere and construction by that factory.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.core.feature.metrics.PolygonMetricsUpdater;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer;

/**
 * Handles fewer dependencies than the FieldEditState injector: no metrics calculation, fields
 * repository, configs or UI analytics provider appears here.
 */
public final class FieldHoleEditState_MembersInjector implements MembersInjector<FieldHoleEditState> {
  /**
   * Only providers are kept, never their values, so each provider decides whether the injected
   * objects are shared.
   */
  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<PolygonMetricsUpdater> metricsUpdaterProvider;

  private final Provider<YesNoDialog> cancelConfirmationDialogProvider;

  private final Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<RulerRenderer> mRulerRendererProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  /**
   * Assigns the ten providers and calls none of them, so constructing the injector builds no
   * dependencies.
   */
  public FieldHoleEditState_MembersInjector(Provider<CameraManager> mCameraManagerProvider,
      Provider<PolygonMetricsUpdater> metricsUpdaterProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<Units> unitsProvider, Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<AppLocationProvider> mLocationProvider, Provider<RulerRenderer> mRulerRendererProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.metricsUpdaterProvider = metricsUpdaterProvider;
    this.cancelConfirmationDialogProvider = cancelConfirmationDialogProvider;
    this.coordinatesEnterDialogProvider = coordinatesEnterDialogProvider;
    this.unitsProvider = unitsProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.unitsRenderersFactoryProvider = unitsRenderersFactoryProvider;
    this.mLocationProvider = mLocationProvider;
    this.mRulerRendererProvider = mRulerRendererProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
  }

  /**
   * Returns the injector as a MembersInjector. Argument order follows the constructor, and the
   * distinct generic types make a swapped pair fail to compile.
   */
  public static MembersInjector<FieldHoleEditState> create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<PolygonMetricsUpdater> metricsUpdaterProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<Units> unitsProvider, Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<AppLocationProvider> mLocationProvider, Provider<RulerRenderer> mRulerRendererProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new FieldHoleEditState_MembersInjector(mCameraManagerProvider, metricsUpdaterProvider, cancelConfirmationDialogProvider, coordinatesEnterDialogProvider, unitsProvider, mPreferencesManagerProvider, unitsRenderersFactoryProvider, mLocationProvider, mRulerRendererProvider, mZoomHoldManagerProvider);
  }

  /**
   * Writes the field directly with no null check, so the field must be accessible from this
   * package, which rules out private.
   */
  public static void injectCancelConfirmationDialog(FieldHoleEditState instance,
      YesNoDialog cancelConfirmationDialog) {
    instance.cancelConfirmationDialog = cancelConfirmationDialog;
  }

  public static void injectCoordinatesEnterDialog(FieldHoleEditState instance,
      CoordinatesEnterDialog coordinatesEnterDialog) {
    instance.coordinatesEnterDialog = coordinatesEnterDialog;
  }

  public static void injectMCameraManager(FieldHoleEditState instance,
      CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMLocationProvider(FieldHoleEditState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectMPreferencesManager(FieldHoleEditState instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectMRulerRenderer(FieldHoleEditState instance,
      RulerRenderer mRulerRenderer) {
    instance.mRulerRenderer = mRulerRenderer;
  }

  public static void injectMZoomHoldManager(FieldHoleEditState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  public static void injectMetricsUpdater(FieldHoleEditState instance,
      PolygonMetricsUpdater metricsUpdater) {
    instance.metricsUpdater = metricsUpdater;
  }

  /**
   * Like every inject method here, a second call simply overwrites the earlier value.
   */
  public static void injectUnits(FieldHoleEditState instance, Units units) {
    instance.units = units;
  }

  public static void injectUnitsRenderersFactory(FieldHoleEditState instance,
      UnitsRenderersFactory unitsRenderersFactory) {
    instance.unitsRenderersFactory = unitsRenderersFactory;
  }

  /**
   * Fetches a value from each provider once, in the same order FieldHoleEditState_Factory.get
   * uses, and stores it. A throwing provider stops the sequence, leaving the fields from earlier
   * lines set and the later ones untouched. A repeated call replaces all ten fields.
   */
  @Override
  public void injectMembers(FieldHoleEditState instance) {
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMetricsUpdater(instance, metricsUpdaterProvider.get());
    injectCancelConfirmationDialog(instance, cancelConfirmationDialogProvider.get());
    injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    // Units and the units renderers factory come from separate providers; nothing here links one
    // to the other.
    injectUnits(instance, unitsProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectMRulerRenderer(instance, mRulerRendererProvider.get());
    // Setting the zoom hold manager ends the sequence, after which all ten fields have been
    // assigned.
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
  }
}

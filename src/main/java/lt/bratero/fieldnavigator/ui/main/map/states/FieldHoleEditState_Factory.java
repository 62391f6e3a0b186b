/*
 * Builds a new FieldHoleEditState each time get is called, for use wherever Dagger needs one
 * through its Factory interface. It keeps ten providers. get first runs the no-argument
 * constructor through newInstance, then fills the ten dependency fields by calling the static
 * inject methods of FieldHoleEditState_MembersInjector with a value from each provider. Because
 * the fields are set after the constructor returns, the constructor cannot rely on any of them.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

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
 * Nothing is cached here, so two calls to get return two distinct FieldHoleEditState objects.
 */
public final class FieldHoleEditState_Factory implements Factory<FieldHoleEditState> {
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
   * Only stores the providers; none is asked for a value until get runs, so creating the factory
   * builds no dependencies.
   */
  public FieldHoleEditState_Factory(Provider<CameraManager> mCameraManagerProvider,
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
   * Static entry point that passes its ten arguments unchanged to the constructor; each provider
   * type differs, so a misordered argument is a compile error.
   */
  public static FieldHoleEditState_Factory create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<PolygonMetricsUpdater> metricsUpdaterProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<Units> unitsProvider, Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<AppLocationProvider> mLocationProvider, Provider<RulerRenderer> mRulerRendererProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new FieldHoleEditState_Factory(mCameraManagerProvider, metricsUpdaterProvider, cancelConfirmationDialogProvider, coordinatesEnterDialogProvider, unitsProvider, mPreferencesManagerProvider, unitsRenderersFactoryProvider, mLocationProvider, mRulerRendererProvider, mZoomHoldManagerProvider);
  }

  /**
   * Runs only the constructor and injects nothing, so the returned object keeps all ten dependency
   * fields at their defaults until the caller sets them.
   */
  public static FieldHoleEditState newInstance() {
    return new FieldHoleEditState();
  }

  /**
   * Uses the injector's static methods rather than an injector instance, so the field writes match
   * injectMembers exactly while this factory holds its own providers. If a provider throws, the
   * half-built instance is dropped and never returned.
   */
  @Override
  public FieldHoleEditState get() {
    FieldHoleEditState instance = newInstance();
    FieldHoleEditState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldHoleEditState_MembersInjector.injectMetricsUpdater(instance, metricsUpdaterProvider.get());
    FieldHoleEditState_MembersInjector.injectCancelConfirmationDialog(instance, cancelConfirmationDialogProvider.get());
    FieldHoleEditState_MembersInjector.injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    FieldHoleEditState_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldHoleEditState_MembersInjector.injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    FieldHoleEditState_MembersInjector.injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    FieldHoleEditState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldHoleEditState_MembersInjector.injectMRulerRenderer(instance, mRulerRendererProvider.get());
    FieldHoleEditState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    // At this point each of the ten fields has been assigned, though a field may still be null if
    // its provider returned null, since no check is made.
    return instance;
  }
}

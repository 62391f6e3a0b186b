/*
 * Produces FieldEditState objects for Dagger from fourteen providers covering camera, polygon
 * metrics, the fields repository, location, dialogs, units and their renderers, preferences,
 * analytics, a ruler renderer and zoom handling. The constructor and create only keep the
 * providers. Each get call constructs a bare state with newInstance. It then sets every field
 * through a static setter of FieldEditState_MembersInjector, reading each provider once, in
 * declaration order.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation;
import lt.bratero.fieldnavigator.core.feature.metrics.PolygonMetricsUpdater;
import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.dialog.CoordinatesEnterDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;
import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer;

public final class FieldEditState_Factory implements Factory<FieldEditState> {
  /**
   * There is one provider per injected field of FieldEditState, and get reads them in the same
   * order they are declared here.
   */
  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<PolygonMetricsUpdater> metricsUpdaterProvider;

  private final Provider<MetricsCalculation> metricsCalculationProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<AppLocationProvider> mLocationProvider;

  private final Provider<YesNoDialog> cancelConfirmationDialogProvider;

  private final Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider;

  private final Provider<Configs> configsProvider;

  private final Provider<Units> unitsProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  private final Provider<RulerRenderer> mRulerRendererProvider;

  private final Provider<ZoomHoldManager> mZoomHoldManagerProvider;

  /**
   * Stores the fourteen providers without checking them; a null provider is only noticed when get
   * calls it and a NullPointerException is thrown.
   */
  public FieldEditState_Factory(Provider<CameraManager> mCameraManagerProvider,
      Provider<PolygonMetricsUpdater> metricsUpdaterProvider,
      Provider<MetricsCalculation> metricsCalculationProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<Configs> configsProvider, Provider<Units> unitsProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<RulerRenderer> mRulerRendererProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.metricsUpdaterProvider = metricsUpdaterProvider;
    this.metricsCalculationProvider = metricsCalculationProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.mLocationProvider = mLocationProvider;
    this.cancelConfirmationDialogProvider = cancelConfirmationDialogProvider;
    this.coordinatesEnterDialogProvider = coordinatesEnterDialogProvider;
    this.configsProvider = configsProvider;
    this.unitsProvider = unitsProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.unitsRenderersFactoryProvider = unitsRenderersFactoryProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
    this.mRulerRendererProvider = mRulerRendererProvider;
    this.mZoomHoldManagerProvider = mZoomHoldManagerProvider;
  }

  /**
   * get never caches: every call returns a new FieldEditState, so any sharing of dependencies
   * between instances comes from how the providers themselves are bound.
   */
  @Override
  public FieldEditState get() {
    // The state is constructed before any provider is read, so a failure in a later provider
    // leaves a partly filled instance that get never returns.
    FieldEditState instance = newInstance();
    // The camera manager is injected first; if its provider throws, no other provider is called.
    FieldEditState_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    FieldEditState_MembersInjector.injectMetricsUpdater(instance, metricsUpdaterProvider.get());
    FieldEditState_MembersInjector.injectMetricsCalculation(instance, metricsCalculationProvider.get());
    FieldEditState_MembersInjector.injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    FieldEditState_MembersInjector.injectMLocationProvider(instance, mLocationProvider.get());
    FieldEditState_MembersInjector.injectCancelConfirmationDialog(instance, cancelConfirmationDialogProvider.get());
    FieldEditState_MembersInjector.injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    FieldEditState_MembersInjector.injectConfigs(instance, configsProvider.get());
    // The Units provider is read afresh on each get, so whether two FieldEditState objects hold
    // the same Units value depends only on that provider.
    FieldEditState_MembersInjector.injectUnits(instance, unitsProvider.get());
    FieldEditState_MembersInjector.injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    FieldEditState_MembersInjector.injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    FieldEditState_MembersInjector.injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    FieldEditState_MembersInjector.injectMRulerRenderer(instance, mRulerRendererProvider.get());
    // The zoom hold manager is the last field set; with fourteen providers, one get call makes
    // fourteen provider lookups and two calls make twenty-eight.
    FieldEditState_MembersInjector.injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
    return instance;
  }

  /**
   * This static equivalent of the constructor takes the same parameters in the same order; it does
   * no lookups and builds no state.
   */
  public static FieldEditState_Factory create(Provider<CameraManager> mCameraManagerProvider,
      Provider<PolygonMetricsUpdater> metricsUpdaterProvider,
      Provider<MetricsCalculation> metricsCalculationProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<Configs> configsProvider, Provider<Units> unitsProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider,
      Provider<RulerRenderer> mRulerRendererProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new FieldEditState_Factory(mCameraManagerProvider, metricsUpdaterProvider, metricsCalculationProvider, fieldsRepositoryProvider, mLocationProvider, cancelConfirmationDialogProvider, coordinatesEnterDialogProvider, configsProvider, unitsProvider, mPreferencesManagerProvider, unitsRenderersFactoryProvider, mUIAnalyticsProvider, mRulerRendererProvider, mZoomHoldManagerProvider);
  }

  /**
   * This only constructs the state: the fourteen fields stay as the constructor left them until
   * the setters run, so callers using this directly must inject them afterwards.
   */
  public static FieldEditState newInstance() {
    return new FieldEditState();
  }
}

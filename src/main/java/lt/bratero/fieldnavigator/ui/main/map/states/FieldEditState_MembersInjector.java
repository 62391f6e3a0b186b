/*
 * Fills the dependency fields of an already constructed FieldEditState from fourteen javax.inject
 * providers, following Dagger's MembersInjector contract. The constructor or the static create
 * method stores the providers. injectMembers then asks each provider for a value and passes it to
 * one of the static inject methods, which writes it straight into the matching field of the
 * instance. The static inject methods need no injector object, so other code can set a single
 * field the same way. Because the fields are written directly, each must be accessible from this
 * package.
 */
package lt.bratero.fieldnavigator.ui.main.map.states;

import dagger.MembersInjector;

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

/**
 * Keeps only the providers, never the values they return. Each call to injectMembers therefore
 * fetches values anew, and whether instances are shared depends on how each provider is scoped.
 */
public final class FieldEditState_MembersInjector implements MembersInjector<FieldEditState> {
  /**
   * Each field holds one provider whose type matches exactly one dependency field of
   * FieldEditState. Every provider type differs, so swapping two constructor arguments fails to
   * compile instead of wiring the wrong object.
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
   * Stores the providers without calling get on any of them, so nothing is built until
   * injectMembers runs.
   */
  public FieldEditState_MembersInjector(Provider<CameraManager> mCameraManagerProvider,
      Provider<PolygonMetricsUpdater> metricsUpdaterProvider,
      Provider<MetricsCalculation> metricsCalculationProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<Configs> configsProvider, Provider<Units> unitsProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<RulerRenderer> mRulerRendererProvider,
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
   * Returns the injector under the MembersInjector interface type and passes the arguments on in
   * the same order the constructor takes them.
   */
  public static MembersInjector<FieldEditState> create(
      Provider<CameraManager> mCameraManagerProvider,
      Provider<PolygonMetricsUpdater> metricsUpdaterProvider,
      Provider<MetricsCalculation> metricsCalculationProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<AppLocationProvider> mLocationProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<CoordinatesEnterDialog> coordinatesEnterDialogProvider,
      Provider<Configs> configsProvider, Provider<Units> unitsProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<UnitsRenderersFactory> unitsRenderersFactoryProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider, Provider<RulerRenderer> mRulerRendererProvider,
      Provider<ZoomHoldManager> mZoomHoldManagerProvider) {
    return new FieldEditState_MembersInjector(mCameraManagerProvider, metricsUpdaterProvider, metricsCalculationProvider, fieldsRepositoryProvider, mLocationProvider, cancelConfirmationDialogProvider, coordinatesEnterDialogProvider, configsProvider, unitsProvider, mPreferencesManagerProvider, unitsRenderersFactoryProvider, mUIAnalyticsProvider, mRulerRendererProvider, mZoomHoldManagerProvider);
  }

  /**
   * Plain field assignment with no null check: whatever value is passed, including null, replaces
   * the current field value.
   */
  public static void injectCancelConfirmationDialog(FieldEditState instance,
      YesNoDialog cancelConfirmationDialog) {
    instance.cancelConfirmationDialog = cancelConfirmationDialog;
  }

  /**
   * Like the other static inject methods, this can be called on its own to set one dependency
   * without building an injector or touching the other fields.
   */
  public static void injectConfigs(FieldEditState instance, Configs configs) {
    instance.configs = configs;
  }

  public static void injectCoordinatesEnterDialog(FieldEditState instance,
      CoordinatesEnterDialog coordinatesEnterDialog) {
    instance.coordinatesEnterDialog = coordinatesEnterDialog;
  }

  public static void injectFieldsRepository(FieldEditState instance,
      FieldsRepository fieldsRepository) {
    instance.fieldsRepository = fieldsRepository;
  }

  public static void injectMCameraManager(FieldEditState instance, CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMLocationProvider(FieldEditState instance,
      AppLocationProvider mLocationProvider) {
    instance.mLocationProvider = mLocationProvider;
  }

  public static void injectMPreferencesManager(FieldEditState instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectMRulerRenderer(FieldEditState instance, RulerRenderer mRulerRenderer) {
    instance.mRulerRenderer = mRulerRenderer;
  }

  public static void injectMUIAnalytics(FieldEditState instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }

  public static void injectMZoomHoldManager(FieldEditState instance,
      ZoomHoldManager mZoomHoldManager) {
    instance.mZoomHoldManager = mZoomHoldManager;
  }

  public static void injectMetricsCalculation(FieldEditState instance,
      MetricsCalculation metricsCalculation) {
    instance.metricsCalculation = metricsCalculation;
  }

  public static void injectMetricsUpdater(FieldEditState instance,
      PolygonMetricsUpdater metricsUpdater) {
    instance.metricsUpdater = metricsUpdater;
  }

  public static void injectUnits(FieldEditState instance, Units units) {
    instance.units = units;
  }

  public static void injectUnitsRenderersFactory(FieldEditState instance,
      UnitsRenderersFactory unitsRenderersFactory) {
    instance.unitsRenderersFactory = unitsRenderersFactory;
  }

  /**
   * Calls get once per provider in the order listed, so an unscoped provider yields a new object
   * on each call. If one get throws, the fields set by earlier lines keep their new values and the
   * later fields stay as they were, leaving the instance partly filled. Calling this twice on one
   * instance overwrites every field.
   */
  @Override
  public void injectMembers(FieldEditState instance) {
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMetricsUpdater(instance, metricsUpdaterProvider.get());
    injectMetricsCalculation(instance, metricsCalculationProvider.get());
    injectFieldsRepository(instance, fieldsRepositoryProvider.get());
    injectMLocationProvider(instance, mLocationProvider.get());
    injectCancelConfirmationDialog(instance, cancelConfirmationDialogProvider.get());
    injectCoordinatesEnterDialog(instance, coordinatesEnterDialogProvider.get());
    injectConfigs(instance, configsProvider.get());
    // Units and the units renderers factory are fetched separately; this method does not pass one
    // into the other, so each comes straight from its own provider.
    injectUnits(instance, unitsProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectUnitsRenderersFactory(instance, unitsRenderersFactoryProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
    injectMRulerRenderer(instance, mRulerRendererProvider.get());
    // The zoom hold manager is the last field set; once this line returns, all fourteen fields
    // have been assigned from their providers.
    injectMZoomHoldManager(instance, mZoomHoldManagerProvider.get());
  }
}

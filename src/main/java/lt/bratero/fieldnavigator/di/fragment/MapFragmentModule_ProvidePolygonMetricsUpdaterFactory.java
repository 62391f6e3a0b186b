/*
 * Supplies PolygonMetricsUpdater instances: each get() draws a MetricsCalculation from the stored
 * provider and passes it to MapFragmentModule.INSTANCE.providePolygonMetricsUpdater, then returns
 * its non-null result. No updater is cached, so repeated get() calls reach the module method each
 * time.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation;
import lt.bratero.fieldnavigator.core.feature.metrics.PolygonMetricsUpdater;

public final class MapFragmentModule_ProvidePolygonMetricsUpdaterFactory implements Factory<PolygonMetricsUpdater> {
  private final Provider<MetricsCalculation> calculationProvider;

  /**
   * Only stores the provider; no MetricsCalculation is resolved until get() runs.
   */
  public MapFragmentModule_ProvidePolygonMetricsUpdaterFactory(
      Provider<MetricsCalculation> calculationProvider) {
    this.calculationProvider = calculationProvider;
  }

  @Override
  public PolygonMetricsUpdater get() {
    return providePolygonMetricsUpdater(calculationProvider.get());
  }

  public static MapFragmentModule_ProvidePolygonMetricsUpdaterFactory create(
      Provider<MetricsCalculation> calculationProvider) {
    return new MapFragmentModule_ProvidePolygonMetricsUpdaterFactory(calculationProvider);
  }

  public static PolygonMetricsUpdater providePolygonMetricsUpdater(
      MetricsCalculation calculation) {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.providePolygonMetricsUpdater(calculation));
  }
}

/*
 * Supplies the LineMetricsUpdater returned by MapFragmentModule.provideLineAsAreaMetricsUpdater.
 * That updater is built from a MetricsCalculation drawn from its provider at each get(), and the
 * result is checked to be non-null.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.feature.metrics.LineMetricsUpdater;
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation;

public final class MapFragmentModule_ProvideLineAsAreaMetricsUpdaterFactory implements Factory<LineMetricsUpdater> {
  private final Provider<MetricsCalculation> calculationProvider;

  public MapFragmentModule_ProvideLineAsAreaMetricsUpdaterFactory(
      Provider<MetricsCalculation> calculationProvider) {
    this.calculationProvider = calculationProvider;
  }

  @Override
  public LineMetricsUpdater get() {
    return provideLineAsAreaMetricsUpdater(calculationProvider.get());
  }

  public static MapFragmentModule_ProvideLineAsAreaMetricsUpdaterFactory create(
      Provider<MetricsCalculation> calculationProvider) {
    return new MapFragmentModule_ProvideLineAsAreaMetricsUpdaterFactory(calculationProvider);
  }

  /**
   * Usable without a Provider when a MetricsCalculation is already at hand. A null return from the
   * module becomes a NullPointerException.
   */
  public static LineMetricsUpdater provideLineAsAreaMetricsUpdater(
      MetricsCalculation calculation) {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.provideLineAsAreaMetricsUpdater(calculation));
  }
}

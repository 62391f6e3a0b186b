/*
 * Provides the MetricsCalculation object straight from MainApplicationModule.INSTANCE. There are
 * no inputs, so one shared factory from InstanceHolder serves every caller.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation;

public final class MainApplicationModule_ProvidesMetricsCalculationFactory implements Factory<MetricsCalculation> {
  @Override
  public MetricsCalculation get() {
    return providesMetricsCalculation();
  }

  public static MainApplicationModule_ProvidesMetricsCalculationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MetricsCalculation providesMetricsCalculation() {
    // Any null from the module surfaces as a NullPointerException here, and each call reaches the
    // module afresh because nothing is stored.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.providesMetricsCalculation());
  }

  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvidesMetricsCalculationFactory INSTANCE = new MainApplicationModule_ProvidesMetricsCalculationFactory();
  }
}

/*
 * Supplies a WastedTimeCalculator from MapFragmentModule.providesWastedTimeCalculator through one
 * shared factory with no dependencies. Every get() repeats the module call, and a null result
 * throws NullPointerException instead of being injected.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.core.spray.WastedTimeCalculator;

public final class MapFragmentModule_ProvidesWastedTimeCalculatorFactory implements Factory<WastedTimeCalculator> {
  @Override
  public WastedTimeCalculator get() {
    return providesWastedTimeCalculator();
  }

  public static MapFragmentModule_ProvidesWastedTimeCalculatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WastedTimeCalculator providesWastedTimeCalculator() {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.providesWastedTimeCalculator());
  }

  /**
   * Lazy holder: the instance is created on the first create() call, and the class loader ensures
   * that only one is ever built.
   */
  private static final class InstanceHolder {
    private static final MapFragmentModule_ProvidesWastedTimeCalculatorFactory INSTANCE = new MapFragmentModule_ProvidesWastedTimeCalculatorFactory();
  }
}

/*
 * Returns the Units object produced by MainApplicationModule.INSTANCE, checked for null. create()
 * reuses a single stateless factory instance.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.aldeto.libraries.unitslibrary.Units;

public final class MainApplicationModule_ProvideUnitsFactory implements Factory<Units> {
  @Override
  public Units get() {
    // No value is stored, so every get() goes back to the module, which decides whether the Units
    // object is shared.
    return provideUnits();
  }

  public static MainApplicationModule_ProvideUnitsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Units provideUnits() {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideUnits());
  }

  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvideUnitsFactory INSTANCE = new MainApplicationModule_ProvideUnitsFactory();
  }
}

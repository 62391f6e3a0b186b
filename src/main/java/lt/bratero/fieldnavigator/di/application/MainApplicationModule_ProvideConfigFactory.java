/*
 * Produces the Configs object from a Units value: get() fetches Units from the provider and passes
 * it through the static provideConfig, which calls the module singleton and throws
 * NullPointerException on a null result.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.Configs;

public final class MainApplicationModule_ProvideConfigFactory implements Factory<Configs> {
  private final Provider<Units> unitsProvider;

  public MainApplicationModule_ProvideConfigFactory(Provider<Units> unitsProvider) {
    this.unitsProvider = unitsProvider;
  }

  @Override
  public Configs get() {
    return provideConfig(unitsProvider.get());
  }

  public static MainApplicationModule_ProvideConfigFactory create(Provider<Units> unitsProvider) {
    return new MainApplicationModule_ProvideConfigFactory(unitsProvider);
  }

  /**
   * Callable without a factory instance when a Units value is already at hand.
   */
  public static Configs provideConfig(Units units) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideConfig(units));
  }
}

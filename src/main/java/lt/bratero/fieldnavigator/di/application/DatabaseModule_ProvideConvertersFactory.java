/*
 * Supplies Converters from DatabaseModule's provideConverters. No dependencies are needed, so the
 * factory can be shared.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.data.database.types.Converters;

public final class DatabaseModule_ProvideConvertersFactory implements Factory<Converters> {
  @Override
  public Converters get() {
    return provideConverters();
  }

  /**
   * Every call returns the same holder instance, because the factory has no providers and no
   * state. The holder class is loaded only when it is first used.
   */
  public static DatabaseModule_ProvideConvertersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Converters provideConverters() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideConverters());
  }

  private static final class InstanceHolder {
    private static final DatabaseModule_ProvideConvertersFactory INSTANCE = new DatabaseModule_ProvideConvertersFactory();
  }
}

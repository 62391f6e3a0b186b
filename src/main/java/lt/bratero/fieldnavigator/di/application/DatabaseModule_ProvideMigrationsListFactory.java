/*
 * Builds a MigrationsList from a Converters and a Configs. get() pulls both values from their
 * providers and passes them to the module's provider method, whose result is checked for null.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.data.database.migration.MigrationsList;
import lt.bratero.fieldnavigator.data.database.types.Converters;

public final class DatabaseModule_ProvideMigrationsListFactory implements Factory<MigrationsList> {
  private final Provider<Converters> convertersProvider;

  private final Provider<Configs> configsProvider;

  public DatabaseModule_ProvideMigrationsListFactory(Provider<Converters> convertersProvider,
      Provider<Configs> configsProvider) {
    this.convertersProvider = convertersProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public MigrationsList get() {
    // Both providers are resolved on every call, converters before configs. Nothing is cached
    // here, so each get() calls the module method again.
    return provideMigrationsList(convertersProvider.get(), configsProvider.get());
  }

  public static DatabaseModule_ProvideMigrationsListFactory create(
      Provider<Converters> convertersProvider, Provider<Configs> configsProvider) {
    return new DatabaseModule_ProvideMigrationsListFactory(convertersProvider, configsProvider);
  }

  public static MigrationsList provideMigrationsList(Converters converters, Configs configs) {
    // Throws NullPointerException if the module method returns null, instead of handing null to
    // the graph.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMigrationsList(converters, configs));
  }
}

/*
 * Supplies an AppDatabase by passing a Context and a MigrationsList, each taken from a provider,
 * to DatabaseModule's provideAppDatabase. get resolves both, and the static method rejects a null
 * database.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.database.migration.MigrationsList;

public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<MigrationsList> migrationsProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider,
      Provider<MigrationsList> migrationsProvider) {
    this.contextProvider = contextProvider;
    this.migrationsProvider = migrationsProvider;
  }

  @Override
  public AppDatabase get() {
    // Both providers are queried on every call and this class holds no database, so repeated calls
    // each reach the module's provideAppDatabase again.
    return provideAppDatabase(contextProvider.get(), migrationsProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider,
      Provider<MigrationsList> migrationsProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(contextProvider, migrationsProvider);
  }

  public static AppDatabase provideAppDatabase(Context context, MigrationsList migrations) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(context, migrations));
  }
}

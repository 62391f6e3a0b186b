/*
 * Builds a DatabaseBackupManager from a MigrationsList and an AppDatabase, each taken from a
 * provider, through DatabaseModule's provideDatabaseBackupManager. create stores the two
 * providers, and get resolves them and calls the static method. That method throws if the module
 * returns null.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.database.DatabaseBackupManager;
import lt.bratero.fieldnavigator.data.database.migration.MigrationsList;

public final class DatabaseModule_ProvideDatabaseBackupManagerFactory implements Factory<DatabaseBackupManager> {
  private final Provider<MigrationsList> migrationsProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideDatabaseBackupManagerFactory(
      Provider<MigrationsList> migrationsProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.migrationsProvider = migrationsProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DatabaseBackupManager get() {
    // The migration list is resolved before the database. Whatever the AppDatabase provider does
    // when it is resolved happens here, before the module is called.
    return provideDatabaseBackupManager(migrationsProvider.get(), appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseBackupManagerFactory create(
      Provider<MigrationsList> migrationsProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideDatabaseBackupManagerFactory(migrationsProvider, appDatabaseProvider);
  }

  public static DatabaseBackupManager provideDatabaseBackupManager(MigrationsList migrations,
      AppDatabase appDatabase) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabaseBackupManager(migrations, appDatabase));
  }
}

/*
 * Hands out a DatabaseCopyDao taken from the AppDatabase. get() resolves the database provider and
 * passes the database to the module method, whose result must not be null.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.database.dao.DatabaseCopyDao;

public final class DatabaseModule_ProvidesDatabaseCopyDaoFactory implements Factory<DatabaseCopyDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesDatabaseCopyDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DatabaseCopyDao get() {
    // Each call resolves the database and asks the module again, so this factory stores no DAO.
    return providesDatabaseCopyDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidesDatabaseCopyDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDatabaseCopyDaoFactory(databaseProvider);
  }

  public static DatabaseCopyDao providesDatabaseCopyDao(AppDatabase database) {
    // A null from the module method raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesDatabaseCopyDao(database));
  }
}

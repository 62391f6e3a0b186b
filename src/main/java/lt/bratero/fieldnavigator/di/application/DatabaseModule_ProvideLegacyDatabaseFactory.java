/*
 * Supplies the DB instance from DatabaseModule's provideLegacyDatabase, built from a provided
 * Android Context, and null-checks the result.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.gpsfarmguide.database.DB;

public final class DatabaseModule_ProvideLegacyDatabaseFactory implements Factory<DB> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideLegacyDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DB get() {
    // The Context is fetched on every call, and the module is called each time, because this class
    // keeps no DB instance.
    return provideLegacyDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideLegacyDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideLegacyDatabaseFactory(contextProvider);
  }

  public static DB provideLegacyDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLegacyDatabase(context));
  }
}

/*
 * Produces a SearchRepository from the AppDatabase and a DataAnalytics, with the same inputs and
 * flow as the equipment repository factory. The providers are held, resolved in get(), and their
 * values forwarded to the module method.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.DataAnalytics;
import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.repository.SearchRepository;

public final class DatabaseModule_ProvidesSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DataAnalytics> analyticsProvider;

  /**
   * Takes the providers without resolving them.
   */
  public DatabaseModule_ProvidesSearchRepositoryFactory(Provider<AppDatabase> databaseProvider,
      Provider<DataAnalytics> analyticsProvider) {
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SearchRepository get() {
    // Each call resolves database then analytics and calls the module again; nothing is cached.
    return providesSearchRepository(databaseProvider.get(), analyticsProvider.get());
  }

  public static DatabaseModule_ProvidesSearchRepositoryFactory create(
      Provider<AppDatabase> databaseProvider, Provider<DataAnalytics> analyticsProvider) {
    return new DatabaseModule_ProvidesSearchRepositoryFactory(databaseProvider, analyticsProvider);
  }

  public static SearchRepository providesSearchRepository(AppDatabase database,
      DataAnalytics analytics) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesSearchRepository(database, analytics));
  }
}

/*
 * Produces a WayLinesRepository from a Context, the AppDatabase and a DataAnalytics, the same
 * inputs the tracks repository factory takes. The providers stay unresolved until get(), so
 * building the factory does none of their work.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.DataAnalytics;
import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;

public final class DatabaseModule_ProvideWayLinesRepositoryFactory implements Factory<WayLinesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DataAnalytics> analyticsProvider;

  /**
   * Stores the providers without calling them.
   */
  public DatabaseModule_ProvideWayLinesRepositoryFactory(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<DataAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WayLinesRepository get() {
    // On each call, resolves context, database and analytics in that order, then calls the module
    // method. No result is kept between calls.
    return provideWayLinesRepository(contextProvider.get(), databaseProvider.get(), analyticsProvider.get());
  }

  public static DatabaseModule_ProvideWayLinesRepositoryFactory create(
      Provider<Context> contextProvider, Provider<AppDatabase> databaseProvider,
      Provider<DataAnalytics> analyticsProvider) {
    return new DatabaseModule_ProvideWayLinesRepositoryFactory(contextProvider, databaseProvider, analyticsProvider);
  }

  public static WayLinesRepository provideWayLinesRepository(Context context,
      AppDatabase database, DataAnalytics analytics) {
    // Rejects a null from the module method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWayLinesRepository(context, database, analytics));
  }
}

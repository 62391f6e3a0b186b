/*
 * Produces a TracksRepository from a Context, the AppDatabase and a DataAnalytics. The three
 * providers are stored at construction and resolved only when get() runs. Their values then go
 * straight to the module's provider method. create() and the constructor build the same factory.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.DataAnalytics;
import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;

public final class DatabaseModule_ProvideTracksRepositoryFactory implements Factory<TracksRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DataAnalytics> analyticsProvider;

  public DatabaseModule_ProvideTracksRepositoryFactory(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<DataAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TracksRepository get() {
    // Nothing is cached: each call resolves all three providers in argument order and calls the
    // module method again.
    return provideTracksRepository(contextProvider.get(), databaseProvider.get(), analyticsProvider.get());
  }

  public static DatabaseModule_ProvideTracksRepositoryFactory create(
      Provider<Context> contextProvider, Provider<AppDatabase> databaseProvider,
      Provider<DataAnalytics> analyticsProvider) {
    return new DatabaseModule_ProvideTracksRepositoryFactory(contextProvider, databaseProvider, analyticsProvider);
  }

  public static TracksRepository provideTracksRepository(Context context, AppDatabase database,
      DataAnalytics analytics) {
    // A null result from the module method becomes a NullPointerException instead of a null
    // dependency.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTracksRepository(context, database, analytics));
  }
}

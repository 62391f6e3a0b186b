/*
 * Produces a FreeRidesPromoRepository from a Context, the AppDatabase and a DataAnalytics. get()
 * resolves the three providers and passes the values to the module's provider method, then returns
 * its non-null result.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.DataAnalytics;
import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository;

public final class DatabaseModule_ProvidesFreeRidesPromoRepositoryFactory implements Factory<FreeRidesPromoRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DataAnalytics> analyticsProvider;

  /**
   * Keeps the providers unresolved, so no dependency is created until get() is called.
   */
  public DatabaseModule_ProvidesFreeRidesPromoRepositoryFactory(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<DataAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FreeRidesPromoRepository get() {
    // Lookups run in argument order, context first. Each call repeats them and the module call, so
    // this factory keeps no repository.
    return providesFreeRidesPromoRepository(contextProvider.get(), databaseProvider.get(), analyticsProvider.get());
  }

  public static DatabaseModule_ProvidesFreeRidesPromoRepositoryFactory create(
      Provider<Context> contextProvider, Provider<AppDatabase> databaseProvider,
      Provider<DataAnalytics> analyticsProvider) {
    return new DatabaseModule_ProvidesFreeRidesPromoRepositoryFactory(contextProvider, databaseProvider, analyticsProvider);
  }

  public static FreeRidesPromoRepository providesFreeRidesPromoRepository(Context context,
      AppDatabase database, DataAnalytics analytics) {
    // A null from the module method is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesFreeRidesPromoRepository(context, database, analytics));
  }
}

/*
 * Supplies a FieldsRepository built by DatabaseModule's provideFieldsRepository from an
 * AppDatabase, a MetricsCalculation and a DataAnalytics, each taken from its own provider. create
 * stores the three providers, get resolves them in order and calls the static method, and that
 * method rejects a null repository.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.DataAnalytics;
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation;
import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;

public final class DatabaseModule_ProvideFieldsRepositoryFactory implements Factory<FieldsRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<MetricsCalculation> metricsCalculationProvider;

  private final Provider<DataAnalytics> analyticsProvider;

  public DatabaseModule_ProvideFieldsRepositoryFactory(Provider<AppDatabase> databaseProvider,
      Provider<MetricsCalculation> metricsCalculationProvider,
      Provider<DataAnalytics> analyticsProvider) {
    this.databaseProvider = databaseProvider;
    this.metricsCalculationProvider = metricsCalculationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FieldsRepository get() {
    // The three dependencies are fetched in order on every call: the database, then the metrics
    // calculation, then analytics. No repository is kept between calls.
    return provideFieldsRepository(databaseProvider.get(), metricsCalculationProvider.get(), analyticsProvider.get());
  }

  public static DatabaseModule_ProvideFieldsRepositoryFactory create(
      Provider<AppDatabase> databaseProvider, Provider<MetricsCalculation> metricsCalculationProvider,
      Provider<DataAnalytics> analyticsProvider) {
    return new DatabaseModule_ProvideFieldsRepositoryFactory(databaseProvider, metricsCalculationProvider, analyticsProvider);
  }

  public static FieldsRepository provideFieldsRepository(AppDatabase database,
      MetricsCalculation metricsCalculation, DataAnalytics analytics) {
    // A null from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFieldsRepository(database, metricsCalculation, analytics));
  }
}

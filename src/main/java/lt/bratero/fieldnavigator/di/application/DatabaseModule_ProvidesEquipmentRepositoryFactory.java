/*
 * Produces an EquipmentRepository from the AppDatabase and a DataAnalytics. Unlike the tracks and
 * way-lines factories, it takes no Context. The two providers are held until get() resolves them
 * and forwards the values to the module method.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.DataAnalytics;
import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository;

public final class DatabaseModule_ProvidesEquipmentRepositoryFactory implements Factory<EquipmentRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DataAnalytics> analyticsProvider;

  public DatabaseModule_ProvidesEquipmentRepositoryFactory(Provider<AppDatabase> databaseProvider,
      Provider<DataAnalytics> analyticsProvider) {
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EquipmentRepository get() {
    // The database is resolved before analytics. Every call repeats both lookups and the module
    // call, since nothing is cached.
    return providesEquipmentRepository(databaseProvider.get(), analyticsProvider.get());
  }

  public static DatabaseModule_ProvidesEquipmentRepositoryFactory create(
      Provider<AppDatabase> databaseProvider, Provider<DataAnalytics> analyticsProvider) {
    return new DatabaseModule_ProvidesEquipmentRepositoryFactory(databaseProvider, analyticsProvider);
  }

  public static EquipmentRepository providesEquipmentRepository(AppDatabase database,
      DataAnalytics analytics) {
    // Fails with NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesEquipmentRepository(database, analytics));
  }
}

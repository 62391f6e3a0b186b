/*
 * Supplies a GroupsRepository by passing an AppDatabase and a DataAnalytics from their providers
 * to DatabaseModule's provideGroupsRepository. get resolves both, and the static method throws if
 * the module returns null.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.DataAnalytics;
import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.repository.GroupsRepository;

public final class DatabaseModule_ProvideGroupsRepositoryFactory implements Factory<GroupsRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DataAnalytics> analyticsProvider;

  public DatabaseModule_ProvideGroupsRepositoryFactory(Provider<AppDatabase> databaseProvider,
      Provider<DataAnalytics> analyticsProvider) {
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GroupsRepository get() {
    // The database is resolved before analytics, and each call reaches the module again because
    // nothing is cached here.
    return provideGroupsRepository(databaseProvider.get(), analyticsProvider.get());
  }

  public static DatabaseModule_ProvideGroupsRepositoryFactory create(
      Provider<AppDatabase> databaseProvider, Provider<DataAnalytics> analyticsProvider) {
    return new DatabaseModule_ProvideGroupsRepositoryFactory(databaseProvider, analyticsProvider);
  }

  public static GroupsRepository provideGroupsRepository(AppDatabase database,
      DataAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGroupsRepository(database, analytics));
  }
}

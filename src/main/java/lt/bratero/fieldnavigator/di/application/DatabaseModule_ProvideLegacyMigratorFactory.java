/*
 * Supplies a LegacyMigrator by calling the module's no-argument provider method. Because it needs
 * no inputs, one shared factory instance can serve every request.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.data.database.migration.legacy.LegacyMigrator;

public final class DatabaseModule_ProvideLegacyMigratorFactory implements Factory<LegacyMigrator> {
  @Override
  public LegacyMigrator get() {
    return provideLegacyMigrator();
  }

  public static DatabaseModule_ProvideLegacyMigratorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyMigrator provideLegacyMigrator() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLegacyMigrator());
  }

  /**
   * This holder class is loaded only on the first create() call, so the single instance is built
   * lazily and its construction is thread-safe.
   */
  private static final class InstanceHolder {
    private static final DatabaseModule_ProvideLegacyMigratorFactory INSTANCE = new DatabaseModule_ProvideLegacyMigratorFactory();
  }
}

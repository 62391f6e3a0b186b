/*
 * Assembles a FieldMergeSplitManager from the tracks, way-lines and fields repositories plus the
 * AppDatabase. The four providers are stored at construction and resolved only inside get(), which
 * forwards their values in a fixed order to the module method. Because each repository comes from
 * its own provider, building this manager triggers whatever work those providers do when called.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.data.database.AppDatabase;
import lt.bratero.fieldnavigator.data.database.FieldMergeSplitManager;
import lt.bratero.fieldnavigator.data.repository.FieldsRepository;
import lt.bratero.fieldnavigator.data.repository.TracksRepository;
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository;

public final class DatabaseModule_ProvidesFieldMergeSplitManagerFactory implements Factory<FieldMergeSplitManager> {
  private final Provider<TracksRepository> tracksRepositoryProvider;

  private final Provider<WayLinesRepository> wayLinesRepositoryProvider;

  private final Provider<FieldsRepository> fieldsRepositoryProvider;

  private final Provider<AppDatabase> databaseProvider;

  /**
   * The four providers have different element types, so passing them out of the tracks, way-lines,
   * fields, database order fails to compile rather than wiring the wrong dependency.
   */
  public DatabaseModule_ProvidesFieldMergeSplitManagerFactory(
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    this.tracksRepositoryProvider = tracksRepositoryProvider;
    this.wayLinesRepositoryProvider = wayLinesRepositoryProvider;
    this.fieldsRepositoryProvider = fieldsRepositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FieldMergeSplitManager get() {
    // On each call, resolves tracks, way lines, fields and database in that order and calls the
    // module again. This factory never reuses a manager.
    return providesFieldMergeSplitManager(tracksRepositoryProvider.get(), wayLinesRepositoryProvider.get(), fieldsRepositoryProvider.get(), databaseProvider.get());
  }

  public static DatabaseModule_ProvidesFieldMergeSplitManagerFactory create(
      Provider<TracksRepository> tracksRepositoryProvider,
      Provider<WayLinesRepository> wayLinesRepositoryProvider,
      Provider<FieldsRepository> fieldsRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesFieldMergeSplitManagerFactory(tracksRepositoryProvider, wayLinesRepositoryProvider, fieldsRepositoryProvider, databaseProvider);
  }

  public static FieldMergeSplitManager providesFieldMergeSplitManager(
      TracksRepository tracksRepository, WayLinesRepository wayLinesRepository,
      FieldsRepository fieldsRepository, AppDatabase database) {
    // A null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesFieldMergeSplitManager(tracksRepository, wayLinesRepository, fieldsRepository, database));
  }
}

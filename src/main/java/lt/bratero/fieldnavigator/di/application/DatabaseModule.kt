/*
 * Provides the Room AppDatabase, the legacy DB, the DAOs and repositories built on them, and the
 * schema migration chain as Hilt bindings. A single AppDatabase instance gives each repository its
 * DAO together with the shared DataAnalytics, and the singleton repositories are in turn handed to
 * FieldMergeSplitManager, so it works on the same objects the rest of the app uses. The migration
 * array from provideMigrationsList reaches both the database factory and DatabaseBackupManager,
 * which therefore see the same set of version steps. Converters must be resolvable first, because
 * MigrationFrom3To4 takes it as a constructor argument.
 */
package lt.bratero.fieldnavigator.di.application

import android.content.Context
import androidx.room.migration.Migration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation
import lt.bratero.fieldnavigator.data.database.AppDatabase
import lt.bratero.fieldnavigator.data.database.DatabaseBackupManager
import lt.bratero.fieldnavigator.data.database.FieldMergeSplitManager
import lt.bratero.fieldnavigator.data.database.dao.DatabaseCopyDao
import lt.bratero.fieldnavigator.data.database.migration.MigrationFrom1To2
import lt.bratero.fieldnavigator.data.database.migration.MigrationFrom2To3
import lt.bratero.fieldnavigator.data.database.migration.MigrationFrom3To4
import lt.bratero.fieldnavigator.data.database.migration.MigrationFrom4To5
import lt.bratero.fieldnavigator.data.database.migration.MigrationFrom5To6
import lt.bratero.fieldnavigator.data.database.migration.MigrationFrom6To7
import lt.bratero.fieldnavigator.data.database.migration.MigrationFrom7To8
import lt.bratero.fieldnavigator.data.database.migration.MigrationsList
import lt.bratero.fieldnavigator.data.database.migration.legacy.LegacyMigrator
import lt.bratero.fieldnavigator.data.database.types.Converters
import lt.bratero.fieldnavigator.data.repository.EquipmentRepository
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.FreeRidesPromoRepository
import lt.bratero.fieldnavigator.data.repository.GroupsRepository
import lt.bratero.fieldnavigator.data.repository.SearchRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.gpsfarmguide.database.DB

@InstallIn(SingletonComponent::class)
@Module
object DatabaseModule {

    /**
     * Receives the raw Migration array rather than the MigrationsList wrapper, plus the same
     * singleton AppDatabase the repositories use.
     */
    @Provides
    @Singleton
    fun provideDatabaseBackupManager(migrations: MigrationsList, appDatabase: AppDatabase): DatabaseBackupManager = DatabaseBackupManager(migrations.migrations, appDatabase)

    /**
     * Unscoped, so each injection calls databaseCopyDao() again on the singleton database.
     */
    @Provides
    fun providesDatabaseCopyDao(database: AppDatabase): DatabaseCopyDao = database.databaseCopyDao()

    /**
     * Singleton, so the app holds one Room database per process and any pending migration steps
     * supplied by provideMigrationsList run against that one instance.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context, migrations: MigrationsList): AppDatabase {
        return AppDatabase.getNewInstanceDatabase(context, migrations.migrations)
    }

    /**
     * The legacy DB is its own singleton built from the application context and is not routed
     * through the Room migration chain.
     */
    @Provides
    @Singleton
    fun provideLegacyDatabase(@ApplicationContext context: Context): DB = DB(context)

    /**
     * Unscoped, so each consumer, including MigrationFrom3To4, gets its own Converters instance.
     */
    @Provides
    fun provideConverters(): Converters  {
        return Converters()
    }

    /**
     * FieldsRepository takes its DAO from the one AppDatabase plus the shared DataAnalytics, and
     * it also gets MetricsCalculation.
     */
    @Provides
    @Singleton
    fun provideFieldsRepository(
        database: AppDatabase,
        metricsCalculation: MetricsCalculation,
        analytics: DataAnalytics,
    ): FieldsRepository = FieldsRepository(
        database.fieldsDao(),
        metricsCalculation,
        analytics
    )

    @Provides
    @Singleton
    fun providesEquipmentRepository(database: AppDatabase, analytics: DataAnalytics): EquipmentRepository = EquipmentRepository(
        database.equipmentDao(),
        analytics
    )

    /**
     * Tracks use two DAOs, one for activity tracks and one for their points, and they also receive
     * the application context.
     */
    @Singleton
    @Provides
    fun provideTracksRepository(@ApplicationContext context: Context, database: AppDatabase, analytics: DataAnalytics): TracksRepository = TracksRepository(
        context,
        database.activityTracksDao(),
        database.tracksPointsDao(),
        analytics
    )

    @Singleton
    @Provides
    fun provideWayLinesRepository(@ApplicationContext context: Context, database: AppDatabase, analytics: DataAnalytics): WayLinesRepository = WayLinesRepository(
        context,
        database.wayLinesDao(),
        analytics)

    /**
     * The argument order differs from the other repositories here: DAO, analytics, then context
     * last.
     */
    @Singleton
    @Provides
    fun providesFreeRidesPromoRepository(@ApplicationContext context: Context, database: AppDatabase, analytics: DataAnalytics): FreeRidesPromoRepository = FreeRidesPromoRepository(
        database.freeRidesPromoDao(),
        analytics,
        context)


    /**
     * Groups and search repositories follow the same DAO plus analytics pattern, each as a
     * singleton.
     */
    @Provides
    @Singleton
    fun provideGroupsRepository(database: AppDatabase, analytics: DataAnalytics): GroupsRepository {
        return GroupsRepository(database.groupsDao(), analytics)
    }


    @Provides
    @Singleton
    fun providesSearchRepository(database: AppDatabase, analytics: DataAnalytics): SearchRepository {
        return SearchRepository(database.searchDao(), analytics)
    }

    /**
     * Because all of its inputs are singletons, the manager edits fields, tracks and way lines
     * through the same repository instances and database that the rest of the app injects.
     */
    @Provides
    @Singleton
    fun providesFieldMergeSplitManager(
        tracksRepository: TracksRepository,
        wayLinesRepository: WayLinesRepository,
        fieldsRepository: FieldsRepository,
        database: AppDatabase
    ): FieldMergeSplitManager = FieldMergeSplitManager(
        tracksRepository,
        wayLinesRepository,
        fieldsRepository,
        database
    )

    /**
     * Unscoped, so each injection of MigrationsList builds fresh Migration objects; AppDatabase
     * and DatabaseBackupManager therefore get separate but equivalent arrays.
     */
    @Provides
    fun provideMigrationsList(converters: Converters, configs: Configs): MigrationsList {
        // There is one step per schema version from 1 to 8, and Room chains them by their start
        // and end versions, so raising the schema version needs a matching step added here.
        val migrationsList = MigrationsList(arrayOf<Migration>(
                MigrationFrom1To2(),
                MigrationFrom2To3(),
                MigrationFrom3To4(converters, configs),
                MigrationFrom4To5(),
                MigrationFrom5To6(),
                MigrationFrom6To7(),
                MigrationFrom7To8()
            )
        )
        return migrationsList
    }

    /**
     * Unscoped and built with no dependencies, so every injection gets a new LegacyMigrator.
     */
    @Provides
    fun provideLegacyMigrator(): LegacyMigrator = LegacyMigrator()

}

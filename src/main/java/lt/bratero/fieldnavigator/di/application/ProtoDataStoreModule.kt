/*
 * Builds one protobuf-backed DataStore for each kind of saved preference (units, purchases, GPS,
 * general user data, app rating) and gives all five to PreferencesManager. Each serializer
 * provider feeds its DataStore provider, which takes its file name from Configs and resets the
 * file to a default when it can't be read. Every binding is a singleton because DataStore allows
 * only one active instance per file within a process.
 */
package lt.bratero.fieldnavigator.di.application

import android.content.Context

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.data.preferences.AppRatingSerializer
import lt.bratero.fieldnavigator.data.preferences.GPSSettingsSerializer
import lt.bratero.fieldnavigator.data.preferences.GeneralUserDataSerializer
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.UnitSettingsSerializer
import lt.bratero.fieldnavigator.data.preferences.UserPurchasedStateSerializer
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings
import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree

@InstallIn(SingletonComponent::class)
@Module
object ProtoDataStoreModule {

    @Provides
    @Singleton
    fun provideUnitSettingsDataStore(
        @ApplicationContext context: Context,
        serializer: UnitSettingsSerializer,
        configs: Configs
    ): DataStore<UnitSettings> {
        // The produceFile lambda is evaluated lazily on first access. If the serializer reports a
        // corrupt file, ReplaceFileCorruptionHandler overwrites it with serializer.defaultValue
        // and reading continues with that value.
        return DataStoreFactory
            .create(
                serializer = serializer,
                corruptionHandler= ReplaceFileCorruptionHandler(
                    produceNewData = {
                        serializer.defaultValue // on error write default
                    }
                ),
                produceFile = {
                    context.dataStoreFile(configs.unitsProtoFileName)
                }
            )
    }

    /**
     * The DataStore provider above receives this single serializer instance, so the store's reads,
     * writes and corruption default all come from one object.
     */
    @Singleton
    @Provides
    fun provideUnitSettingsProtoSerializer(): UnitSettingsSerializer {
        return UnitSettingsSerializer()
    }
    // --- User purchases data store
    @Provides
    @Singleton
    fun provideUserPurchasedStateDataStore(
        @ApplicationContext context: Context,
        serializer: UserPurchasedStateSerializer,
        configs: Configs
    ): DataStore<UserPurchasedAdFree> {
        // If this file is corrupt, the stored purchase state is replaced by the serializer's
        // default value rather than being kept.
        return DataStoreFactory
            .create(
                serializer = serializer,
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = {
                        serializer.defaultValue
                    }
                ),
                produceFile = {
                    context.dataStoreFile(configs.purchasesProtoFileName)
                }
            )
    }

    @Singleton
    @Provides
    fun provideUserPurchasedStateProtoSerializer(): UserPurchasedStateSerializer {
        return UserPurchasedStateSerializer()
    }

    //GPS settings data store
    @Provides
    @Singleton
    fun provideGPSSettingsDataStore(
        @ApplicationContext context: Context,
        serializer: GPSSettingsSerializer,
        configs: Configs
    ): DataStore<GPSSettings> {

        // The trailing-lambda form of ReplaceFileCorruptionHandler does the same thing as the
        // named produceNewData argument used in the other providers.
        return DataStoreFactory
            .create(
                serializer = serializer,
                corruptionHandler = ReplaceFileCorruptionHandler {
                    serializer.defaultValue
                },
                produceFile = {
                    context.dataStoreFile(configs.gPSProtoFileName)
                }
            )
    }

    @Provides
    @Singleton
    fun provideGPSSettingsProtoSerializer(configs: Configs): GPSSettingsSerializer {
        // Unlike the other serializers here, this one gets Configs from the graph.
        return GPSSettingsSerializer(configs)
    }

    //General user data storage
    @Provides
    @Singleton
    fun provideGeneralUserDataDataStore(
        @ApplicationContext context: Context,
        serializer: GeneralUserDataSerializer,
        configs: Configs
    ): DataStore<GeneralUserData> {

        // On corruption this store writes GeneralUserData.getDefaultInstance() instead of the
        // serializer's defaultValue. In that default, isMapLabelsEnabled is unset, so its inited
        // flag reads false.
        return DataStoreFactory
            .create(
                serializer = serializer,
                produceFile = {
                    context.dataStoreFile(configs.generalProtoFileName)
                },
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = {
                        GeneralUserData.getDefaultInstance()
                    }
                ),
                migrations = listOf(
                    object : DataMigration<GeneralUserData> {
                        // Under protobuf rules an unset message field reads as its default
                        // instance, so inited is false for a new or empty file. The migration then
                        // runs.
                        override suspend fun shouldMigrate(currentData: GeneralUserData): Boolean {
                            return !currentData.isMapLabelsEnabled.inited
                        }

                        // Worked example: on first start isMapLabelsEnabled is unset, so it
                        // becomes value=true, inited=true. On every later start shouldMigrate
                        // returns false. This means a user who later turns labels off keeps false,
                        // because the true default is written only once.
                        override suspend fun migrate(currentData: GeneralUserData): GeneralUserData {
                            return currentData.toBuilder()
                                .setIsMapLabelsEnabled(
                                    currentData.isMapLabelsEnabled.toBuilder()
                                        .setValue(true)
                                        .setInited(true)
                                )
                                .build()
                        }

                        // No other storage was read, so there is nothing to delete after the
                        // migration.
                        override suspend fun cleanUp() {
                        }
                    }
                )
            )
    }

    @Provides
    @Singleton
    fun provideGeneralUserDataProtoSerializer(@ApplicationContext context: Context): GeneralUserDataSerializer {
        // The serializer gets the application Context, which is safe to keep for a singleton that
        // lives longer than any Activity.
        return GeneralUserDataSerializer(context)
    }

    // App rating data
    @Provides
    @Singleton
    fun provideAppRatingDataStore(
        @ApplicationContext context: Context,
        serializer: AppRatingSerializer,
        configs: Configs
    ): DataStore<AppRating> {

        // Follows the same pattern as the unit settings store: a lazily resolved file name, with
        // the serializer's default written over a corrupt file.
        return DataStoreFactory
            .create(
                serializer = serializer,
                produceFile = {
                    context.dataStoreFile(configs.appRatingProtoFileName)
                },
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = {
                        serializer.defaultValue
                    }
                )
            )
    }

    @Provides
    @Singleton
    fun provideAppRatingSerializer(): AppRatingSerializer {
        // A single serializer instance is shared with the app rating DataStore provider.
        return AppRatingSerializer()
    }

    @Provides
    @Singleton
    fun providePreferencesManager(
        unitSettings: DataStore<UnitSettings>,
        purchaseData: DataStore<UserPurchasedAdFree>,
        gpsSettings: DataStore<GPSSettings>,
        generalUserData: DataStore<GeneralUserData>,
        appRating: DataStore<AppRating>,
    ): PreferencesManager {
        // Every argument is a singleton store from this module, so PreferencesManager works on the
        // same DataStore instances as any other class that injects them directly.
        return PreferencesManager(
            unitSettings,
            purchaseData,
            gpsSettings,
            generalUserData,
            appRating
        )
    }
}

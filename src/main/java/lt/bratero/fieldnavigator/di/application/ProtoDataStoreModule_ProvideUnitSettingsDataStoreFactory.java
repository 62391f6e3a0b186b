/*
 * Provides the UnitSettings DataStore by pulling a Context, a UnitSettingsSerializer and a Configs
 * from providers and forwarding them to
 * ProtoDataStoreModule.INSTANCE.provideUnitSettingsDataStore. Use create plus get for lazy
 * resolution, or the static method with concrete values.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.data.preferences.UnitSettingsSerializer;
import lt.bratero.fieldnavigator.data.preferences.generated.UnitSettings;

public final class ProtoDataStoreModule_ProvideUnitSettingsDataStoreFactory implements Factory<DataStore<UnitSettings>> {
  /**
   * The providers are fixed at construction, and this class neither caches nor shares the store it
   * returns.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UnitSettingsSerializer> serializerProvider;

  private final Provider<Configs> configsProvider;

  public ProtoDataStoreModule_ProvideUnitSettingsDataStoreFactory(Provider<Context> contextProvider,
      Provider<UnitSettingsSerializer> serializerProvider, Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.serializerProvider = serializerProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public DataStore<UnitSettings> get() {
    // The serializer provider for this store leads to a factory that needs no inputs, so this
    // lookup depends on nothing beyond the module.
    return provideUnitSettingsDataStore(contextProvider.get(), serializerProvider.get(), configsProvider.get());
  }

  public static ProtoDataStoreModule_ProvideUnitSettingsDataStoreFactory create(
      Provider<Context> contextProvider, Provider<UnitSettingsSerializer> serializerProvider,
      Provider<Configs> configsProvider) {
    return new ProtoDataStoreModule_ProvideUnitSettingsDataStoreFactory(contextProvider, serializerProvider, configsProvider);
  }

  public static DataStore<UnitSettings> provideUnitSettingsDataStore(Context context,
      UnitSettingsSerializer serializer, Configs configs) {
    // Any null from the module is rejected with NullPointerException before reaching the caller.
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideUnitSettingsDataStore(context, serializer, configs));
  }
}

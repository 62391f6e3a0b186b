/*
 * Builds the GPSSettings DataStore by taking a Context, a GPSSettingsSerializer and a Configs from
 * injected providers and forwarding them to
 * ProtoDataStoreModule.INSTANCE.provideGPSSettingsDataStore. The instance path is create then get;
 * the static provideGPSSettingsDataStore skips the providers when the inputs are already in hand.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.data.preferences.GPSSettingsSerializer;
import lt.bratero.fieldnavigator.data.preferences.generated.GPSSettings;

public final class ProtoDataStoreModule_ProvideGPSSettingsDataStoreFactory implements Factory<DataStore<GPSSettings>> {
  /**
   * All three providers are read only inside get, so building this factory does not force its
   * dependencies to exist yet.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GPSSettingsSerializer> serializerProvider;

  private final Provider<Configs> configsProvider;

  public ProtoDataStoreModule_ProvideGPSSettingsDataStoreFactory(
      Provider<Context> contextProvider, Provider<GPSSettingsSerializer> serializerProvider,
      Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.serializerProvider = serializerProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public DataStore<GPSSettings> get() {
    // The serializer comes from its own provider, so any Configs it needs is resolved there,
    // separately from the configs passed here.
    return provideGPSSettingsDataStore(contextProvider.get(), serializerProvider.get(), configsProvider.get());
  }

  public static ProtoDataStoreModule_ProvideGPSSettingsDataStoreFactory create(
      Provider<Context> contextProvider, Provider<GPSSettingsSerializer> serializerProvider,
      Provider<Configs> configsProvider) {
    return new ProtoDataStoreModule_ProvideGPSSettingsDataStoreFactory(contextProvider, serializerProvider, configsProvider);
  }

  public static DataStore<GPSSettings> provideGPSSettingsDataStore(Context context,
      GPSSettingsSerializer serializer, Configs configs) {
    // A null from the module method becomes a NullPointerException here instead of flowing into
    // consumers of the store.
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideGPSSettingsDataStore(context, serializer, configs));
  }
}

/*
 * Supplies the GeneralUserData DataStore by gathering a Context, a GeneralUserDataSerializer and a
 * Configs from providers and calling
 * ProtoDataStoreModule.INSTANCE.provideGeneralUserDataDataStore. Either create a factory and call
 * get, or call the static method with concrete arguments.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.data.preferences.GeneralUserDataSerializer;
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData;

public final class ProtoDataStoreModule_ProvideGeneralUserDataDataStoreFactory implements Factory<DataStore<GeneralUserData>> {
  /**
   * The fields are final and set once in the constructor, so a factory always asks the same three
   * providers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GeneralUserDataSerializer> serializerProvider;

  private final Provider<Configs> configsProvider;

  public ProtoDataStoreModule_ProvideGeneralUserDataDataStoreFactory(
      Provider<Context> contextProvider, Provider<GeneralUserDataSerializer> serializerProvider,
      Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.serializerProvider = serializerProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public DataStore<GeneralUserData> get() {
    // Every get queries the providers again and calls the module again. Whether the store is
    // reused depends on the scoping outside this class, not on this factory.
    return provideGeneralUserDataDataStore(contextProvider.get(), serializerProvider.get(), configsProvider.get());
  }

  public static ProtoDataStoreModule_ProvideGeneralUserDataDataStoreFactory create(
      Provider<Context> contextProvider, Provider<GeneralUserDataSerializer> serializerProvider,
      Provider<Configs> configsProvider) {
    return new ProtoDataStoreModule_ProvideGeneralUserDataDataStoreFactory(contextProvider, serializerProvider, configsProvider);
  }

  public static DataStore<GeneralUserData> provideGeneralUserDataDataStore(Context context,
      GeneralUserDataSerializer serializer, Configs configs) {
    // Wrapping the result in checkNotNullFromProvides turns a null store into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideGeneralUserDataDataStore(context, serializer, configs));
  }
}

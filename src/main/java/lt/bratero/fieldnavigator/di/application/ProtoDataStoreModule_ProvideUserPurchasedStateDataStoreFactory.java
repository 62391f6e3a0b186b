/*
 * Builds a DataStore of UserPurchasedAdFree from a Context, a UserPurchasedStateSerializer and a
 * Configs, each taken from a provider and passed to
 * ProtoDataStoreModule.INSTANCE.provideUserPurchasedStateDataStore. The resulting store is one of
 * the five inputs to the PreferencesManager factory.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.data.preferences.UserPurchasedStateSerializer;
import lt.bratero.fieldnavigator.data.preferences.generated.UserPurchasedAdFree;

public final class ProtoDataStoreModule_ProvideUserPurchasedStateDataStoreFactory implements Factory<DataStore<UserPurchasedAdFree>> {
  private final Provider<Context> contextProvider;

  /**
   * The serializer type here is UserPurchasedStateSerializer, while the stored message type is
   * UserPurchasedAdFree. Changing either requires changing both the constructor and the static
   * method signature.
   */
  private final Provider<UserPurchasedStateSerializer> serializerProvider;

  private final Provider<Configs> configsProvider;

  public ProtoDataStoreModule_ProvideUserPurchasedStateDataStoreFactory(
      Provider<Context> contextProvider, Provider<UserPurchasedStateSerializer> serializerProvider,
      Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.serializerProvider = serializerProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public DataStore<UserPurchasedAdFree> get() {
    // The three providers are queried in argument order on every call, with no caching in this
    // class.
    return provideUserPurchasedStateDataStore(contextProvider.get(), serializerProvider.get(), configsProvider.get());
  }

  public static ProtoDataStoreModule_ProvideUserPurchasedStateDataStoreFactory create(
      Provider<Context> contextProvider, Provider<UserPurchasedStateSerializer> serializerProvider,
      Provider<Configs> configsProvider) {
    return new ProtoDataStoreModule_ProvideUserPurchasedStateDataStoreFactory(contextProvider, serializerProvider, configsProvider);
  }

  public static DataStore<UserPurchasedAdFree> provideUserPurchasedStateDataStore(Context context,
      UserPurchasedStateSerializer serializer, Configs configs) {
    // checkNotNullFromProvides ensures that the PreferencesManager wiring never receives a null
    // purchase store; a null here throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideUserPurchasedStateDataStore(context, serializer, configs));
  }
}

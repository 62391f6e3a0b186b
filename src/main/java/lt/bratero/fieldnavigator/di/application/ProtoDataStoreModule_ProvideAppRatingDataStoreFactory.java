/*
 * Supplies a DataStore of AppRating to Dagger by resolving a Context, an AppRatingSerializer and a
 * Configs from their providers and passing them to
 * ProtoDataStoreModule.INSTANCE.provideAppRatingDataStore. Callers can build a factory with create
 * and call get, or call the static provideAppRatingDataStore directly when they already hold the
 * three inputs.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;
import lt.bratero.fieldnavigator.data.preferences.AppRatingSerializer;
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating;

public final class ProtoDataStoreModule_ProvideAppRatingDataStoreFactory implements Factory<DataStore<AppRating>> {
  /**
   * Providers are stored instead of values, so nothing is resolved until get runs, and the class
   * caches no result.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppRatingSerializer> serializerProvider;

  private final Provider<Configs> configsProvider;

  public ProtoDataStoreModule_ProvideAppRatingDataStoreFactory(Provider<Context> contextProvider,
      Provider<AppRatingSerializer> serializerProvider, Provider<Configs> configsProvider) {
    this.contextProvider = contextProvider;
    this.serializerProvider = serializerProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public DataStore<AppRating> get() {
    // Java evaluates arguments left to right, so the context is fetched first, then the
    // serializer, then configs. Each get repeats all three lookups and the module call.
    return provideAppRatingDataStore(contextProvider.get(), serializerProvider.get(), configsProvider.get());
  }

  public static ProtoDataStoreModule_ProvideAppRatingDataStoreFactory create(
      Provider<Context> contextProvider, Provider<AppRatingSerializer> serializerProvider,
      Provider<Configs> configsProvider) {
    return new ProtoDataStoreModule_ProvideAppRatingDataStoreFactory(contextProvider, serializerProvider, configsProvider);
  }

  public static DataStore<AppRating> provideAppRatingDataStore(Context context,
      AppRatingSerializer serializer, Configs configs) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
    // never hands out a null store.
    return Preconditions.checkNotNullFromProvides(ProtoDataStoreModule.INSTANCE.provideAppRatingDataStore(context, serializer, configs));
  }
}

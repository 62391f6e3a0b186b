/*
 * Builds a Retrofit from Configs through ApiModule's providesGeoConversionsRetrofit. get resolves
 * the Configs provider, and the static method rejects a null Retrofit.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.Configs;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesGeoConversionsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Configs> configsProvider;

  public ApiModule_ProvidesGeoConversionsRetrofitFactory(Provider<Configs> configsProvider) {
    this.configsProvider = configsProvider;
  }

  @Override
  public Retrofit get() {
    return providesGeoConversionsRetrofit(configsProvider.get());
  }

  public static ApiModule_ProvidesGeoConversionsRetrofitFactory create(
      Provider<Configs> configsProvider) {
    return new ApiModule_ProvidesGeoConversionsRetrofitFactory(configsProvider);
  }

  public static Retrofit providesGeoConversionsRetrofit(Configs configs) {
    // Callers that already hold a Configs can call this directly, and the result passes the same
    // null check as the one get returns.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesGeoConversionsRetrofit(configs));
  }
}

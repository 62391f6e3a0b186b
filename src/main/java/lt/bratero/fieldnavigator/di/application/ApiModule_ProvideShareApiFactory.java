/*
 * Produces a ShareApi from a provided Retrofit by calling ApiModule's provideShareApi, and rejects
 * a null result.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.shape_import_android.api.ShareApi;

import retrofit2.Retrofit;

public final class ApiModule_ProvideShareApiFactory implements Factory<ShareApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideShareApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShareApi get() {
    return provideShareApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideShareApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideShareApiFactory(retrofitProvider);
  }

  public static ShareApi provideShareApi(Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here instead of reaching the code that
    // injects ShareApi.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideShareApi(retrofit));
  }
}

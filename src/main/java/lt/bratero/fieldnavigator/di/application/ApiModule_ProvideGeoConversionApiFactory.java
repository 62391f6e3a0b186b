/*
 * Turns the Retrofit instance from its provider into a GeoEntitiesConversionApi by calling
 * ApiModule's provideGeoConversionApi, and null-checks the result.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi;

import retrofit2.Retrofit;

public final class ApiModule_ProvideGeoConversionApiFactory implements Factory<GeoEntitiesConversionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideGeoConversionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeoEntitiesConversionApi get() {
    // The Retrofit used here is whatever the provider passed to create supplies. This class does
    // not choose between the module's Retrofit builders.
    return provideGeoConversionApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideGeoConversionApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideGeoConversionApiFactory(retrofitProvider);
  }

  public static GeoEntitiesConversionApi provideGeoConversionApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGeoConversionApi(retrofit));
  }
}

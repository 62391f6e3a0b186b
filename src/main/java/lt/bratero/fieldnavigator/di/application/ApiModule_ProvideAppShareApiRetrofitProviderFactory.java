/*
 * Builds an AppShareApiRetrofitProvider from a GeoEntitiesConversionApi and a ShareApi, each taken
 * from a provider, by calling ApiModule's provideAppShareApiRetrofitProvider. create wraps the two
 * providers, and get resolves them and calls the static method. That method stops a null module
 * result from reaching any consumer.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.shape_import_android.api.GeoEntitiesConversionApi;
import lt.aldeto.libraries.shape_import_android.api.ShareApi;
import lt.bratero.fieldnavigator.api.AppShareApiRetrofitProvider;

public final class ApiModule_ProvideAppShareApiRetrofitProviderFactory implements Factory<AppShareApiRetrofitProvider> {
  private final Provider<GeoEntitiesConversionApi> geoConversionsApiProvider;

  private final Provider<ShareApi> fieldsShareApiProvider;

  public ApiModule_ProvideAppShareApiRetrofitProviderFactory(
      Provider<GeoEntitiesConversionApi> geoConversionsApiProvider,
      Provider<ShareApi> fieldsShareApiProvider) {
    this.geoConversionsApiProvider = geoConversionsApiProvider;
    this.fieldsShareApiProvider = fieldsShareApiProvider;
  }

  @Override
  public AppShareApiRetrofitProvider get() {
    // The conversion API is resolved before the share API, which matches the parameter order of
    // the module method. If either provider fails, the failure shows up here, before the module is
    // called.
    return provideAppShareApiRetrofitProvider(geoConversionsApiProvider.get(), fieldsShareApiProvider.get());
  }

  public static ApiModule_ProvideAppShareApiRetrofitProviderFactory create(
      Provider<GeoEntitiesConversionApi> geoConversionsApiProvider,
      Provider<ShareApi> fieldsShareApiProvider) {
    return new ApiModule_ProvideAppShareApiRetrofitProviderFactory(geoConversionsApiProvider, fieldsShareApiProvider);
  }

  public static AppShareApiRetrofitProvider provideAppShareApiRetrofitProvider(
      GeoEntitiesConversionApi geoConversionsApi, ShareApi fieldsShareApi) {
    // A null from the module becomes a NullPointerException at this point instead of a null
    // AppShareApiRetrofitProvider handed to consumers.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAppShareApiRetrofitProvider(geoConversionsApi, fieldsShareApi));
  }
}

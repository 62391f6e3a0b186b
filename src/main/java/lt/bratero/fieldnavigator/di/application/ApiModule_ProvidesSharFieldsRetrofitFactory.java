/*
 * Builds a Retrofit from Configs and a LatLng CoordinatesAdapter through ApiModule's
 * providesSharFieldsRetrofit. create stores both providers, get resolves them and calls the static
 * method, and that method throws if the module returns null.
 */
package lt.bratero.fieldnavigator.di.application;

import com.google.android.gms.maps.model.LatLng;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter;
import lt.bratero.fieldnavigator.Configs;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesSharFieldsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Configs> configsProvider;

  /**
   * Supplies the LatLng coordinates adapter that is passed to the module together with Configs.
   */
  private final Provider<CoordinatesAdapter<LatLng>> coordinatesAdapterProvider;

  public ApiModule_ProvidesSharFieldsRetrofitFactory(Provider<Configs> configsProvider,
      Provider<CoordinatesAdapter<LatLng>> coordinatesAdapterProvider) {
    this.configsProvider = configsProvider;
    this.coordinatesAdapterProvider = coordinatesAdapterProvider;
  }

  @Override
  public Retrofit get() {
    // Configs is resolved before the adapter, which matches the parameter order of
    // providesSharFieldsRetrofit.
    return providesSharFieldsRetrofit(configsProvider.get(), coordinatesAdapterProvider.get());
  }

  public static ApiModule_ProvidesSharFieldsRetrofitFactory create(
      Provider<Configs> configsProvider,
      Provider<CoordinatesAdapter<LatLng>> coordinatesAdapterProvider) {
    return new ApiModule_ProvidesSharFieldsRetrofitFactory(configsProvider, coordinatesAdapterProvider);
  }

  public static Retrofit providesSharFieldsRetrofit(Configs configs,
      CoordinatesAdapter<LatLng> coordinatesAdapter) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesSharFieldsRetrofit(configs, coordinatesAdapter));
  }
}

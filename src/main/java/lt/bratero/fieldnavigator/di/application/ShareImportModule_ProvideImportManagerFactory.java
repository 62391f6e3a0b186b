/*
 * Builds the ImportManager for LatLng coordinates when the dependency graph asks for one, from a
 * Retrofit provider, a fields import adapter, a coordinates adapter and a cache directory, each
 * pulled from its own provider and handed to ShareImportModule. get() resolves these dependencies,
 * and the static provideImportManager makes the module call and checks the result for null, so
 * callers that already hold the four values can skip the factory.
 */
package lt.bratero.fieldnavigator.di.application;

import com.google.android.gms.maps.model.LatLng;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter;
import lt.aldeto.libraries.shape_import_android.parse.ImportManager;
import lt.bratero.fieldnavigator.api.AppShareApiRetrofitProvider;
import lt.bratero.fieldnavigator.core.feature.imports.FieldsImportAdapter;

public final class ShareImportModule_ProvideImportManagerFactory implements Factory<ImportManager<LatLng>> {
  private final Provider<AppShareApiRetrofitProvider> retrofitProvider;

  private final Provider<FieldsImportAdapter> importsAdapterProvider;

  private final Provider<CoordinatesAdapter<LatLng>> adapterProvider;

  private final Provider<File> cacheDirProvider;

  /**
   * The providers are stored unresolved, so no dependency is built until get() runs.
   */
  public ShareImportModule_ProvideImportManagerFactory(
      Provider<AppShareApiRetrofitProvider> retrofitProvider,
      Provider<FieldsImportAdapter> importsAdapterProvider,
      Provider<CoordinatesAdapter<LatLng>> adapterProvider,
      Provider<File> cacheDirProvider) {
    this.retrofitProvider = retrofitProvider;
    this.importsAdapterProvider = importsAdapterProvider;
    this.adapterProvider = adapterProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public ImportManager<LatLng> get() {
    // Each call asks all four providers again, in argument order, and then calls the module again,
    // so nothing is cached at this level.
    return provideImportManager(
        retrofitProvider.get(),
        importsAdapterProvider.get(),
        adapterProvider.get(),
        cacheDirProvider.get());
  }

  public static ShareImportModule_ProvideImportManagerFactory create(
      Provider<AppShareApiRetrofitProvider> retrofitProvider,
      Provider<FieldsImportAdapter> importsAdapterProvider,
      Provider<CoordinatesAdapter<LatLng>> adapterProvider,
      Provider<File> cacheDirProvider) {
    return new ShareImportModule_ProvideImportManagerFactory(
        retrofitProvider, importsAdapterProvider, adapterProvider, cacheDirProvider);
  }

  public static ImportManager<LatLng> provideImportManager(
      AppShareApiRetrofitProvider retrofit, FieldsImportAdapter importsAdapter,
      CoordinatesAdapter<LatLng> adapter, File cacheDir) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(
        ShareImportModule.INSTANCE.provideImportManager(
            retrofit, importsAdapter, adapter, cacheDir));
  }
}

/*
 * Builds the ShareManager for LatLng coordinates from three providers: a Context, an
 * AppShareApiRetrofitProvider and a CoordinatesAdapter of LatLng. All three are resolved on every
 * get(), in argument order, and passed to the module's providesShareManager, whose result is
 * null-checked. The constructor and create() only store the providers, so nothing is resolved when
 * the factory is built.
 */
package lt.bratero.fieldnavigator.di.application;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter;
import lt.aldeto.libraries.shape_import_android.serialize.ShareManager;
import lt.bratero.fieldnavigator.api.AppShareApiRetrofitProvider;

public final class MainApplicationModule_ProvidesShareManagerFactory implements Factory<ShareManager<LatLng>> {
  private final Provider<Context> contextProvider;

  /**
   * Its get() yields an AppShareApiRetrofitProvider object, which is what the module receives.
   */
  private final Provider<AppShareApiRetrofitProvider> appShareApiRetrofitProvider;

  private final Provider<CoordinatesAdapter<LatLng>> adapterProvider;

  public MainApplicationModule_ProvidesShareManagerFactory(Provider<Context> contextProvider,
      Provider<AppShareApiRetrofitProvider> appShareApiRetrofitProvider,
      Provider<CoordinatesAdapter<LatLng>> adapterProvider) {
    this.contextProvider = contextProvider;
    this.appShareApiRetrofitProvider = appShareApiRetrofitProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ShareManager<LatLng> get() {
    // The Context is fetched first, then the API provider, then the adapter. If any provider
    // throws, the later ones are skipped and the module is never called.
    return providesShareManager(contextProvider.get(), appShareApiRetrofitProvider.get(), adapterProvider.get());
  }

  public static MainApplicationModule_ProvidesShareManagerFactory create(
      Provider<Context> contextProvider,
      Provider<AppShareApiRetrofitProvider> appShareApiRetrofitProvider,
      Provider<CoordinatesAdapter<LatLng>> adapterProvider) {
    return new MainApplicationModule_ProvidesShareManagerFactory(contextProvider, appShareApiRetrofitProvider, adapterProvider);
  }

  public static ShareManager<LatLng> providesShareManager(Context context,
      AppShareApiRetrofitProvider appShareApiRetrofitProvider,
      CoordinatesAdapter<LatLng> adapter) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.providesShareManager(context, appShareApiRetrofitProvider, adapter));
  }
}

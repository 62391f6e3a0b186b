/*
 * Supplies MapMeasuresAdapterLabeled instances built from a Context and a RulerRenderer. Both
 * providers are stored at construction and queried on every get(), the Context first and then the
 * renderer. Only after that is MapFragmentModule.INSTANCE.provideMapMeasuresAdapter called. A null
 * adapter from the module becomes a NullPointerException.
 */
package lt.bratero.fieldnavigator.di.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled;
import lt.bratero.fieldnavigator.ui.main.map.render.RulerRenderer;

public final class MapFragmentModule_ProvideMapMeasuresAdapterFactory implements Factory<MapMeasuresAdapterLabeled> {
  private final Provider<Context> contextProvider;

  private final Provider<RulerRenderer> unitRendererProvider;

  public MapFragmentModule_ProvideMapMeasuresAdapterFactory(Provider<Context> contextProvider,
      Provider<RulerRenderer> unitRendererProvider) {
    this.contextProvider = contextProvider;
    this.unitRendererProvider = unitRendererProvider;
  }

  @Override
  public MapMeasuresAdapterLabeled get() {
    return provideMapMeasuresAdapter(contextProvider.get(), unitRendererProvider.get());
  }

  public static MapFragmentModule_ProvideMapMeasuresAdapterFactory create(
      Provider<Context> contextProvider, Provider<RulerRenderer> unitRendererProvider) {
    return new MapFragmentModule_ProvideMapMeasuresAdapterFactory(contextProvider, unitRendererProvider);
  }

  /**
   * Static path for callers that already resolved both values. It does nothing beyond the
   * delegation and the null check.
   */
  public static MapMeasuresAdapterLabeled provideMapMeasuresAdapter(Context context,
      RulerRenderer unitRenderer) {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.provideMapMeasuresAdapter(context, unitRenderer));
  }
}

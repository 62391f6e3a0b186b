/*
 * Supplies the ImportFieldsRecyclerAdapter from AdaptersModule, taking the same three inputs as
 * the fields list adapter: a MapThumbGenerationManager, a UnitsRenderersFactory and a Units value.
 * The providers stay unresolved until get(), which obtains each in declared order and hands them
 * to the static provideImportFieldsRecyclerAdapter; that method is the module call plus a null
 * check and can be used without a factory.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.main.imports.adapters.ImportFieldsRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager;

public final class AdaptersModule_ProvideImportFieldsRecyclerAdapterFactory
    implements Factory<ImportFieldsRecyclerAdapter> {
  private final Provider<MapThumbGenerationManager> imagesLoaderProvider;

  private final Provider<UnitsRenderersFactory> renderersFactoryProvider;

  private final Provider<Units> unitsProvider;

  public AdaptersModule_ProvideImportFieldsRecyclerAdapterFactory(
      Provider<MapThumbGenerationManager> imagesLoaderProvider,
      Provider<UnitsRenderersFactory> renderersFactoryProvider,
      Provider<Units> unitsProvider) {
    this.imagesLoaderProvider = imagesLoaderProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public ImportFieldsRecyclerAdapter get() {
    // Every call repeats the three lookups and the module call, so two get() calls may yield
    // distinct adapters unless the module or a wrapping provider reuses one.
    return provideImportFieldsRecyclerAdapter(
        imagesLoaderProvider.get(), renderersFactoryProvider.get(), unitsProvider.get());
  }

  public static AdaptersModule_ProvideImportFieldsRecyclerAdapterFactory create(
      Provider<MapThumbGenerationManager> imagesLoaderProvider,
      Provider<UnitsRenderersFactory> renderersFactoryProvider,
      Provider<Units> unitsProvider) {
    return new AdaptersModule_ProvideImportFieldsRecyclerAdapterFactory(
        imagesLoaderProvider, renderersFactoryProvider, unitsProvider);
  }

  public static ImportFieldsRecyclerAdapter provideImportFieldsRecyclerAdapter(
      MapThumbGenerationManager imagesLoader,
      UnitsRenderersFactory renderersFactory,
      Units units) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(
        AdaptersModule.INSTANCE.provideImportFieldsRecyclerAdapter(
            imagesLoader, renderersFactory, units));
  }
}

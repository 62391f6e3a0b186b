/*
 * Supplies the FieldsRecyclerAdapter from AdaptersModule out of three inputs: a
 * MapThumbGenerationManager, a UnitsRenderersFactory and a Units value. The constructor and
 * create() only store the providers; get() resolves them in that order at request time and
 * forwards them to the static provideFieldsRecyclerAdapter, which wraps the module call in a
 * not-null check.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.main.fields.adapters.FieldsRecyclerAdapter;
import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager;

public final class AdaptersModule_ProvideFieldsRecyclerAdapterFactory
    implements Factory<FieldsRecyclerAdapter> {
  private final Provider<MapThumbGenerationManager> imagesLoaderProvider;

  private final Provider<UnitsRenderersFactory> renderersFactoryProvider;

  private final Provider<Units> unitsProvider;

  public AdaptersModule_ProvideFieldsRecyclerAdapterFactory(
      Provider<MapThumbGenerationManager> imagesLoaderProvider,
      Provider<UnitsRenderersFactory> renderersFactoryProvider,
      Provider<Units> unitsProvider) {
    this.imagesLoaderProvider = imagesLoaderProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public FieldsRecyclerAdapter get() {
    // Arguments are evaluated left to right, so the thumb manager is obtained before the renderers
    // factory and the units, and an exception from an earlier provider keeps the later ones from
    // being asked.
    return provideFieldsRecyclerAdapter(
        imagesLoaderProvider.get(), renderersFactoryProvider.get(), unitsProvider.get());
  }

  public static AdaptersModule_ProvideFieldsRecyclerAdapterFactory create(
      Provider<MapThumbGenerationManager> imagesLoaderProvider,
      Provider<UnitsRenderersFactory> renderersFactoryProvider,
      Provider<Units> unitsProvider) {
    return new AdaptersModule_ProvideFieldsRecyclerAdapterFactory(
        imagesLoaderProvider, renderersFactoryProvider, unitsProvider);
  }

  public static FieldsRecyclerAdapter provideFieldsRecyclerAdapter(
      MapThumbGenerationManager imagesLoader,
      UnitsRenderersFactory renderersFactory,
      Units units) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
    // letting a null adapter reach its consumer.
    return Preconditions.checkNotNullFromProvides(
        AdaptersModule.INSTANCE.provideFieldsRecyclerAdapter(
            imagesLoader, renderersFactory, units));
  }
}

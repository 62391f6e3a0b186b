/*
 * Supplies the EquipmentAdapter from AdaptersModule, built from a UnitsRenderersFactory and a
 * Units value. get() resolves both providers in that order on each call and passes them to the
 * static provideEquipmentRecyclerAdapter, which calls the module and throws NullPointerException
 * on a null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory;
import lt.bratero.fieldnavigator.ui.main.equipment.EquipmentAdapter;

public final class AdaptersModule_ProvideEquipmentRecyclerAdapterFactory
    implements Factory<EquipmentAdapter> {
  private final Provider<UnitsRenderersFactory> renderersFactoryProvider;

  private final Provider<Units> unitsProvider;

  public AdaptersModule_ProvideEquipmentRecyclerAdapterFactory(
      Provider<UnitsRenderersFactory> renderersFactoryProvider, Provider<Units> unitsProvider) {
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.unitsProvider = unitsProvider;
  }

  @Override
  public EquipmentAdapter get() {
    // No result is cached, so each get() returns whatever the module hands back for the values the
    // providers give at that moment.
    return provideEquipmentRecyclerAdapter(
        renderersFactoryProvider.get(), unitsProvider.get());
  }

  /**
   * create() only stores the providers and resolves nothing, so wiring the factory does not build
   * its dependencies.
   */
  public static AdaptersModule_ProvideEquipmentRecyclerAdapterFactory create(
      Provider<UnitsRenderersFactory> renderersFactoryProvider, Provider<Units> unitsProvider) {
    return new AdaptersModule_ProvideEquipmentRecyclerAdapterFactory(
        renderersFactoryProvider, unitsProvider);
  }

  public static EquipmentAdapter provideEquipmentRecyclerAdapter(
      UnitsRenderersFactory renderersFactory, Units units) {
    return Preconditions.checkNotNullFromProvides(
        AdaptersModule.INSTANCE.provideEquipmentRecyclerAdapter(renderersFactory, units));
  }
}

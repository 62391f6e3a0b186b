/*
 * Supplies a WayLinesRecyclerAdapter from AdaptersModule, given a Units value. get() resolves
 * unitsProvider each time and forwards the value to the static provideWayLinesRecyclerAdapter,
 * which calls the module and throws NullPointerException if the module returns null.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.ui.main.fields.adapters.WayLinesRecyclerAdapter;

public final class AdaptersModule_ProvideWayLinesRecyclerAdapterFactory
    implements Factory<WayLinesRecyclerAdapter> {
  private final Provider<Units> unitsProvider;

  public AdaptersModule_ProvideWayLinesRecyclerAdapterFactory(Provider<Units> unitsProvider) {
    this.unitsProvider = unitsProvider;
  }

  @Override
  public WayLinesRecyclerAdapter get() {
    return provideWayLinesRecyclerAdapter(unitsProvider.get());
  }

  public static AdaptersModule_ProvideWayLinesRecyclerAdapterFactory create(
      Provider<Units> unitsProvider) {
    return new AdaptersModule_ProvideWayLinesRecyclerAdapterFactory(unitsProvider);
  }

  /**
   * Because this method is static, code that already holds a Units value can get the checked
   * adapter without building the factory.
   */
  public static WayLinesRecyclerAdapter provideWayLinesRecyclerAdapter(Units units) {
    return Preconditions.checkNotNullFromProvides(
        AdaptersModule.INSTANCE.provideWayLinesRecyclerAdapter(units));
  }
}

/*
 * Supplies an ImportWaylinesRecyclerAdapter from AdaptersModule whose only input is a Units value.
 * get() asks the units provider on each call and passes the result to the static
 * provideImportWaylinesRecyclerAdapter, which calls the module and throws NullPointerException if
 * it returns null.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.aldeto.libraries.unitslibrary.Units;
import lt.bratero.fieldnavigator.ui.main.imports.adapters.ImportWaylinesRecyclerAdapter;

public final class AdaptersModule_ProvideImportWaylinesRecyclerAdapterFactory
    implements Factory<ImportWaylinesRecyclerAdapter> {
  private final Provider<Units> unitsProvider;

  public AdaptersModule_ProvideImportWaylinesRecyclerAdapterFactory(
      Provider<Units> unitsProvider) {
    // Only the provider is stored; the Units value is read when an adapter is requested.
    this.unitsProvider = unitsProvider;
  }

  @Override
  public ImportWaylinesRecyclerAdapter get() {
    return provideImportWaylinesRecyclerAdapter(unitsProvider.get());
  }

  public static AdaptersModule_ProvideImportWaylinesRecyclerAdapterFactory create(
      Provider<Units> unitsProvider) {
    return new AdaptersModule_ProvideImportWaylinesRecyclerAdapterFactory(unitsProvider);
  }

  public static ImportWaylinesRecyclerAdapter provideImportWaylinesRecyclerAdapter(Units units) {
    return Preconditions.checkNotNullFromProvides(
        AdaptersModule.INSTANCE.provideImportWaylinesRecyclerAdapter(units));
  }
}

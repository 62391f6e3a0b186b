/*
 * Supplies a FieldSortUiHelper from MapFragmentModule.providesFieldSortUiHelper through one shared
 * factory that holds no state. Each get() asks the module again, so any reuse of the helper is
 * decided by the module or by scoping, not here.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.ui.main.fields.sorters.FieldSortUiHelper;

public final class MapFragmentModule_ProvidesFieldSortUiHelperFactory implements Factory<FieldSortUiHelper> {
  @Override
  public FieldSortUiHelper get() {
    return providesFieldSortUiHelper();
  }

  public static MapFragmentModule_ProvidesFieldSortUiHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FieldSortUiHelper providesFieldSortUiHelper() {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.providesFieldSortUiHelper());
  }

  /**
   * Initialised only when create() first touches it; class initialisation guarantees that a single
   * factory instance exists.
   */
  private static final class InstanceHolder {
    private static final MapFragmentModule_ProvidesFieldSortUiHelperFactory INSTANCE = new MapFragmentModule_ProvidesFieldSortUiHelperFactory();
  }
}

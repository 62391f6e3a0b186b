/*
 * Supplies MapLayersListProvider instances by calling
 * MapFragmentModule.INSTANCE.provideMapLayersListProvider, which takes no dependencies, and
 * rejecting a null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.ui.main.map.views.MapLayersListProvider;

public final class MapFragmentModule_ProvideMapLayersListProviderFactory implements Factory<MapLayersListProvider> {
  @Override
  public MapLayersListProvider get() {
    return provideMapLayersListProvider();
  }

  /**
   * The factory holds no state, so one shared instance is returned, created when InstanceHolder is
   * first initialized.
   */
  public static MapFragmentModule_ProvideMapLayersListProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapLayersListProvider provideMapLayersListProvider() {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.provideMapLayersListProvider());
  }

  private static final class InstanceHolder {
    private static final MapFragmentModule_ProvideMapLayersListProviderFactory INSTANCE = new MapFragmentModule_ProvideMapLayersListProviderFactory();
  }
}

/*
 * Supplies MapEventManager instances from the no-argument
 * MapFragmentModule.INSTANCE.provideMapEventManager, with a non-null check on the result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.ui.main.map.manager.MapEventManager;

public final class MapFragmentModule_ProvideMapEventManagerFactory implements Factory<MapEventManager> {
  @Override
  public MapEventManager get() {
    return provideMapEventManager();
  }

  public static MapFragmentModule_ProvideMapEventManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapEventManager provideMapEventManager() {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.provideMapEventManager());
  }

  /**
   * Holds the one stateless factory. The JVM initializes this class on its first use in create(),
   * so every create() returns the same object.
   */
  private static final class InstanceHolder {
    private static final MapFragmentModule_ProvideMapEventManagerFactory INSTANCE = new MapFragmentModule_ProvideMapEventManagerFactory();
  }
}

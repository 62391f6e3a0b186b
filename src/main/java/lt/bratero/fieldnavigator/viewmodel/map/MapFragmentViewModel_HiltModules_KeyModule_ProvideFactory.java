/*
 * Dagger factory for the MapFragmentViewModel key flag: get() boxes the result of
 * KeyModule.provide(), which is always true, and create() hands out one shared instance.
 */
package lt.bratero.fieldnavigator.viewmodel.map;

import dagger.internal.Factory;

public final class MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created on the first create() call and reused after that.
   */
  private static final class InstanceHolder {
    private static final MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies NaviLocationButtonController instances from the no-argument
 * MapFragmentModule.INSTANCE.provideNaviLocationButtonController, rejecting a null result with a
 * NullPointerException.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.ui.main.map.views.NaviLocationButtonController;

public final class MapFragmentModule_ProvideNaviLocationButtonControllerFactory implements Factory<NaviLocationButtonController> {
  @Override
  public NaviLocationButtonController get() {
    return provideNaviLocationButtonController();
  }

  /**
   * Returns the single shared factory rather than a new one. The factory keeps no fields, so
   * sharing it across callers does not change what get() returns.
   */
  public static MapFragmentModule_ProvideNaviLocationButtonControllerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NaviLocationButtonController provideNaviLocationButtonController() {
    return Preconditions.checkNotNullFromProvides(MapFragmentModule.INSTANCE.provideNaviLocationButtonController());
  }

  private static final class InstanceHolder {
    private static final MapFragmentModule_ProvideNaviLocationButtonControllerFactory INSTANCE = new MapFragmentModule_ProvideNaviLocationButtonControllerFactory();
  }
}

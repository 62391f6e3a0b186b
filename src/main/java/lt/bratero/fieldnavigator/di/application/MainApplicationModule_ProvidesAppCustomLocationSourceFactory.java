/*
 * Supplies the AppLocationProvider.AppCustomLocationSource value by asking
 * MainApplicationModule.INSTANCE and has no dependencies of its own. The stateless factory is
 * shared through a lazily created holder instance.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;

public final class MainApplicationModule_ProvidesAppCustomLocationSourceFactory implements Factory<AppLocationProvider.AppCustomLocationSource> {
  @Override
  public AppLocationProvider.AppCustomLocationSource get() {
    return providesAppCustomLocationSource();
  }

  public static MainApplicationModule_ProvidesAppCustomLocationSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLocationProvider.AppCustomLocationSource providesAppCustomLocationSource() {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException. Since
    // nothing is cached, repeated get() calls each reach the module.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.providesAppCustomLocationSource());
  }

  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvidesAppCustomLocationSourceFactory INSTANCE = new MainApplicationModule_ProvidesAppCustomLocationSourceFactory();
  }
}

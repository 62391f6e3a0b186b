/*
 * Provides a FAMMapMeasuresFactory, which needs no arguments, so create() hands back one shared
 * stateless factory; get() calls the module singleton each time and throws if it returns null.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.ui.main.map.manager.FAMMapMeasuresFactory;

public final class MainApplicationModule_ProvideFAMMapMeasuresFactoryFactory implements Factory<FAMMapMeasuresFactory> {
  @Override
  public FAMMapMeasuresFactory get() {
    return provideFAMMapMeasuresFactory();
  }

  public static MainApplicationModule_ProvideFAMMapMeasuresFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FAMMapMeasuresFactory provideFAMMapMeasuresFactory() {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideFAMMapMeasuresFactory());
  }

  /**
   * The nested class defers building INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvideFAMMapMeasuresFactoryFactory INSTANCE = new MainApplicationModule_ProvideFAMMapMeasuresFactoryFactory();
  }
}

/*
 * Supplies the NavLinesGenerator returned by AppFragmentModule's
 * providesABCurveNavLineExtendedGenerator, which takes no arguments. Because the factory has no
 * state, create() hands every caller the same instance.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.core.navigation.NavLinesGenerator;

public final class AppFragmentModule_ProvidesABCurveNavLineExtendedGeneratorFactory implements Factory<NavLinesGenerator> {
  @Override
  public NavLinesGenerator get() {
    return providesABCurveNavLineExtendedGenerator();
  }

  public static AppFragmentModule_ProvidesABCurveNavLineExtendedGeneratorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavLinesGenerator providesABCurveNavLineExtendedGenerator() {
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.providesABCurveNavLineExtendedGenerator());
  }

  /**
   * The JVM runs this holder's initializer once, on the first call to create(), so the shared
   * factory is created lazily.
   */
  private static final class InstanceHolder {
    private static final AppFragmentModule_ProvidesABCurveNavLineExtendedGeneratorFactory INSTANCE = new AppFragmentModule_ProvidesABCurveNavLineExtendedGeneratorFactory();
  }
}

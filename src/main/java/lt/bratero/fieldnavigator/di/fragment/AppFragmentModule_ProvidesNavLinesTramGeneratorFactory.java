/*
 * Supplies the NavLinesTramGenerator returned by AppFragmentModule's
 * providesNavLinesTramGenerator, which takes no arguments. The factory has no fields, so create()
 * always returns one shared instance.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.core.navigation.NavLinesTramGenerator;

public final class AppFragmentModule_ProvidesNavLinesTramGeneratorFactory implements Factory<NavLinesTramGenerator> {
  @Override
  public NavLinesTramGenerator get() {
    return providesNavLinesTramGenerator();
  }

  public static AppFragmentModule_ProvidesNavLinesTramGeneratorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavLinesTramGenerator providesNavLinesTramGenerator() {
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.providesNavLinesTramGenerator());
  }

  /**
   * The JVM initializes this holder once, on the first call to create(), so the single factory is
   * built lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final AppFragmentModule_ProvidesNavLinesTramGeneratorFactory INSTANCE = new AppFragmentModule_ProvidesNavLinesTramGeneratorFactory();
  }
}

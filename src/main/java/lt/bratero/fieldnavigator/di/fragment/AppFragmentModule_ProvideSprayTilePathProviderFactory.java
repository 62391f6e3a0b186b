/*
 * Supplies a SprayTilePathProvider from AppFragmentModule's provideSprayTilePathProvider, which
 * takes no arguments. The factory has no dependencies and so holds no state, and create() returns
 * the same instance every time.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.fieldnavigator.core.spray.SprayTilePathProvider;

public final class AppFragmentModule_ProvideSprayTilePathProviderFactory implements Factory<SprayTilePathProvider> {
  @Override
  public SprayTilePathProvider get() {
    return provideSprayTilePathProvider();
  }

  public static AppFragmentModule_ProvideSprayTilePathProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SprayTilePathProvider provideSprayTilePathProvider() {
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.provideSprayTilePathProvider());
  }

  /**
   * The JVM initializes this holder on the first call to create(), so the single factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AppFragmentModule_ProvideSprayTilePathProviderFactory INSTANCE = new AppFragmentModule_ProvideSprayTilePathProviderFactory();
  }
}

/*
 * Supplies a TilePathProvider from AppFragmentModule's providePTilePathProvider, which takes no
 * arguments. The factory therefore has no fields, and one shared instance serves every caller.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.bratero.gpsfarmguide.sprayer.spray.TilePathProvider;

public final class AppFragmentModule_ProvidePTilePathProviderFactory implements Factory<TilePathProvider> {
  @Override
  public TilePathProvider get() {
    return providePTilePathProvider();
  }

  public static AppFragmentModule_ProvidePTilePathProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TilePathProvider providePTilePathProvider() {
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.providePTilePathProvider());
  }

  /**
   * The JVM initializes this holder class once, on the first call to create(). The single factory
   * is made lazily, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final AppFragmentModule_ProvidePTilePathProviderFactory INSTANCE = new AppFragmentModule_ProvidePTilePathProviderFactory();
  }
}

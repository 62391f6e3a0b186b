/*
 * Supplies a PathTilesTrackDisplayManager built from a SprayTilePathProvider. Each get() resolves
 * the provider again and passes the result to the static providePathTilesTrackDisplayManager. That
 * method delegates to the shared AppFragmentModule INSTANCE and throws NullPointerException if it
 * returns null.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.spray.SprayTilePathProvider;
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackDisplayManager;

public final class AppFragmentModule_ProvidePathTilesTrackDisplayManagerFactory implements Factory<PathTilesTrackDisplayManager> {
  /**
   * Only the provider is kept. Whether successive get() calls see the same SprayTilePathProvider
   * depends on how that type is bound in the graph, not on this factory.
   */
  private final Provider<SprayTilePathProvider> tilePathProvider;

  public AppFragmentModule_ProvidePathTilesTrackDisplayManagerFactory(
      Provider<SprayTilePathProvider> tilePathProvider) {
    this.tilePathProvider = tilePathProvider;
  }

  @Override
  public PathTilesTrackDisplayManager get() {
    return providePathTilesTrackDisplayManager(tilePathProvider.get());
  }

  public static AppFragmentModule_ProvidePathTilesTrackDisplayManagerFactory create(
      Provider<SprayTilePathProvider> tilePathProvider) {
    return new AppFragmentModule_ProvidePathTilesTrackDisplayManagerFactory(tilePathProvider);
  }

  public static PathTilesTrackDisplayManager providePathTilesTrackDisplayManager(
      SprayTilePathProvider tilePathProvider) {
    // Code that already holds a SprayTilePathProvider can call this static method directly, which
    // bypasses the provider field.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.providePathTilesTrackDisplayManager(tilePathProvider));
  }
}

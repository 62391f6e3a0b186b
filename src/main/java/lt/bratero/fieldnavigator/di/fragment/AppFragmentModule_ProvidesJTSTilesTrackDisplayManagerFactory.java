/*
 * Supplies a PathTilesTrackJTSDisplayManager built from a SprayTilePathProvider. Each get()
 * resolves the provider again and passes the result to the static
 * providesJTSTilesTrackDisplayManager. That method calls the shared AppFragmentModule INSTANCE and
 * throws NullPointerException when the module returns null.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.spray.SprayTilePathProvider;
import lt.bratero.fieldnavigator.ui.main.map.manager.PathTilesTrackJTSDisplayManager;

public final class AppFragmentModule_ProvidesJTSTilesTrackDisplayManagerFactory implements Factory<PathTilesTrackJTSDisplayManager> {
  /**
   * Only the provider is kept. Whether each get() sees the same SprayTilePathProvider depends on
   * the graph's binding for that type.
   */
  private final Provider<SprayTilePathProvider> tilePathProvider;

  public AppFragmentModule_ProvidesJTSTilesTrackDisplayManagerFactory(
      Provider<SprayTilePathProvider> tilePathProvider) {
    this.tilePathProvider = tilePathProvider;
  }

  @Override
  public PathTilesTrackJTSDisplayManager get() {
    return providesJTSTilesTrackDisplayManager(tilePathProvider.get());
  }

  public static AppFragmentModule_ProvidesJTSTilesTrackDisplayManagerFactory create(
      Provider<SprayTilePathProvider> tilePathProvider) {
    return new AppFragmentModule_ProvidesJTSTilesTrackDisplayManagerFactory(tilePathProvider);
  }

  public static PathTilesTrackJTSDisplayManager providesJTSTilesTrackDisplayManager(
      SprayTilePathProvider tilePathProvider) {
    // This static method can be called directly with a SprayTilePathProvider already in hand,
    // which bypasses the provider field.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.providesJTSTilesTrackDisplayManager(tilePathProvider));
  }
}

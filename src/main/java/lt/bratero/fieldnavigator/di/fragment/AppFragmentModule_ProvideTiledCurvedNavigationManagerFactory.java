/*
 * Supplies a TiledCurvedNavigationManager built from a NavLinesGenerator. Each get() resolves
 * abCurveNavLineGeneratorProvider again and passes the generator to the static
 * provideTiledCurvedNavigationManager. That method calls the shared AppFragmentModule INSTANCE and
 * rejects a null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.navigation.NavLinesGenerator;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedNavigationManager;

public final class AppFragmentModule_ProvideTiledCurvedNavigationManagerFactory implements Factory<TiledCurvedNavigationManager> {
  /**
   * Whatever NavLinesGenerator binding the graph supplies is the one the manager receives, and it
   * is looked up again on each get().
   */
  private final Provider<NavLinesGenerator> abCurveNavLineGeneratorProvider;

  public AppFragmentModule_ProvideTiledCurvedNavigationManagerFactory(
      Provider<NavLinesGenerator> abCurveNavLineGeneratorProvider) {
    this.abCurveNavLineGeneratorProvider = abCurveNavLineGeneratorProvider;
  }

  @Override
  public TiledCurvedNavigationManager get() {
    return provideTiledCurvedNavigationManager(abCurveNavLineGeneratorProvider.get());
  }

  public static AppFragmentModule_ProvideTiledCurvedNavigationManagerFactory create(
      Provider<NavLinesGenerator> abCurveNavLineGeneratorProvider) {
    return new AppFragmentModule_ProvideTiledCurvedNavigationManagerFactory(abCurveNavLineGeneratorProvider);
  }

  public static TiledCurvedNavigationManager provideTiledCurvedNavigationManager(
      NavLinesGenerator abCurveNavLineGenerator) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. Callers
    // that already hold a generator can call this method directly.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.provideTiledCurvedNavigationManager(abCurveNavLineGenerator));
  }
}

/*
 * Supplies a TiledCurvedTramNavigationManager built from a NavLinesTramGenerator. Each get() reads
 * the generator from its provider and passes it to the static
 * provideTiledCurvedTramNavigationManager. That method delegates to the shared AppFragmentModule
 * INSTANCE and throws NullPointerException on a null result.
 */
package lt.bratero.fieldnavigator.di.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.navigation.NavLinesTramGenerator;
import lt.bratero.gpsfarmguide.sprayer.navigation.TiledCurvedTramNavigationManager;

public final class AppFragmentModule_ProvideTiledCurvedTramNavigationManagerFactory implements Factory<TiledCurvedTramNavigationManager> {
  /**
   * Holds a NavLinesTramGenerator provider. Nothing is fetched from it until get() runs, and it is
   * fetched again on every call.
   */
  private final Provider<NavLinesTramGenerator> abCurveNavLineGeneratorProvider;

  public AppFragmentModule_ProvideTiledCurvedTramNavigationManagerFactory(
      Provider<NavLinesTramGenerator> abCurveNavLineGeneratorProvider) {
    this.abCurveNavLineGeneratorProvider = abCurveNavLineGeneratorProvider;
  }

  @Override
  public TiledCurvedTramNavigationManager get() {
    return provideTiledCurvedTramNavigationManager(abCurveNavLineGeneratorProvider.get());
  }

  public static AppFragmentModule_ProvideTiledCurvedTramNavigationManagerFactory create(
      Provider<NavLinesTramGenerator> abCurveNavLineGeneratorProvider) {
    // Each call builds a new factory, so the provider passed here is the only state it holds.
    return new AppFragmentModule_ProvideTiledCurvedTramNavigationManagerFactory(abCurveNavLineGeneratorProvider);
  }

  public static TiledCurvedTramNavigationManager provideTiledCurvedTramNavigationManager(
      NavLinesTramGenerator abCurveNavLineGenerator) {
    // Code that already has a NavLinesTramGenerator can call this static method directly, which
    // skips the provider.
    return Preconditions.checkNotNullFromProvides(AppFragmentModule.INSTANCE.provideTiledCurvedTramNavigationManager(abCurveNavLineGenerator));
  }
}

/*
 * Builds a CameraManager from two inputs, an AppLocationProvider and its AppCustomLocationSource,
 * each taken from its own provider at call time. get() resolves both and hands them to the static
 * provideCameraManager, which calls the module singleton and throws NullPointerException if it
 * returns null. The constructor and create() only store the providers, so nothing is built until
 * get() runs.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.gps.AppLocationProvider;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;

public final class MainApplicationModule_ProvideCameraManagerFactory implements Factory<CameraManager> {
  private final Provider<AppLocationProvider> appLocationProvider;

  /**
   * Supplies the AppCustomLocationSource that becomes the second argument to the module method.
   */
  private final Provider<AppLocationProvider.AppCustomLocationSource> providerProvider;

  public MainApplicationModule_ProvideCameraManagerFactory(
      Provider<AppLocationProvider> appLocationProvider,
      Provider<AppLocationProvider.AppCustomLocationSource> providerProvider) {
    this.appLocationProvider = appLocationProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public CameraManager get() {
    // Java evaluates arguments left to right, so the location provider is resolved before the
    // location source.
    return provideCameraManager(appLocationProvider.get(), providerProvider.get());
  }

  public static MainApplicationModule_ProvideCameraManagerFactory create(
      Provider<AppLocationProvider> appLocationProvider,
      Provider<AppLocationProvider.AppCustomLocationSource> providerProvider) {
    return new MainApplicationModule_ProvideCameraManagerFactory(appLocationProvider, providerProvider);
  }

  public static CameraManager provideCameraManager(AppLocationProvider appLocationProvider,
      AppLocationProvider.AppCustomLocationSource provider) {
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideCameraManager(appLocationProvider, provider));
  }
}

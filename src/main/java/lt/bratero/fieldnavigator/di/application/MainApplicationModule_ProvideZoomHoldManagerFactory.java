/*
 * Creates the ZoomHoldManager by fetching a CameraManager from its provider on each get() and
 * passing it to the module's provideZoomHoldManager.
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.ui.main.map.manager.ZoomHoldManager;
import lt.bratero.fieldnavigator.ui.main.map.manager.camera.CameraManager;

public final class MainApplicationModule_ProvideZoomHoldManagerFactory implements Factory<ZoomHoldManager> {
  private final Provider<CameraManager> cameraProvider;

  public MainApplicationModule_ProvideZoomHoldManagerFactory(Provider<CameraManager> cameraProvider) {
    this.cameraProvider = cameraProvider;
  }

  @Override
  public ZoomHoldManager get() {
    // The camera is resolved per call, not at construction, so constructing the factory never
    // touches the CameraManager binding.
    return provideZoomHoldManager(cameraProvider.get());
  }

  public static MainApplicationModule_ProvideZoomHoldManagerFactory create(
      Provider<CameraManager> cameraProvider) {
    return new MainApplicationModule_ProvideZoomHoldManagerFactory(cameraProvider);
  }

  public static ZoomHoldManager provideZoomHoldManager(CameraManager camera) {
    // A null manager from the module raises NullPointerException here rather than being returned
    // to the caller.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideZoomHoldManager(camera));
  }
}

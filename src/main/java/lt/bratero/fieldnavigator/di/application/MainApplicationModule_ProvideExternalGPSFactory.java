/*
 * Supplies an ExternalGPS object from the module singleton, with no inputs and a single shared
 * factory reached through create().
 */
package lt.bratero.fieldnavigator.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.aldeto.libraries.externalgps.ExternalGPS;

public final class MainApplicationModule_ProvideExternalGPSFactory implements Factory<ExternalGPS> {
  @Override
  public ExternalGPS get() {
    return provideExternalGPS();
  }

  public static MainApplicationModule_ProvideExternalGPSFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExternalGPS provideExternalGPS() {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MainApplicationModule.INSTANCE.provideExternalGPS());
  }

  /**
   * Initialised lazily on first use; one stateless instance serves every create() caller.
   */
  private static final class InstanceHolder {
    private static final MainApplicationModule_ProvideExternalGPSFactory INSTANCE = new MainApplicationModule_ProvideExternalGPSFactory();
  }
}

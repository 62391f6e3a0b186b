/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of Boolean. create() always returns one
 * shared instance, and get() boxes the constant true that provide returns.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import dagger.internal.Factory;

public final class USBGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static USBGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return USBGPSSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE lazily and thread-safely on first access through create(), so no
   * explicit locking is needed.
   */
  private static final class InstanceHolder {
    private static final USBGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new USBGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

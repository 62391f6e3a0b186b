/*
 * Supplies KeyModule's constant true as a Dagger Factory for InternalGPSSettingsViewModel's map
 * entry. create() returns one shared instance from the nested holder class, which the JVM creates
 * on first access to InstanceHolder. get() boxes the value from provide().
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import dagger.internal.Factory;

public final class InternalGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InternalGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InternalGPSSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create() first touches this class, and class initialization
   * guarantees a single instance without explicit locking.
   */
  private static final class InstanceHolder {
    private static final InternalGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InternalGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

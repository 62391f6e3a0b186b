/*
 * Wraps KeyModule's constant true in a Dagger Factory for BluetoothGPSSettingsViewModel. create()
 * always returns the single instance from the nested holder, which the JVM builds lazily on first
 * use of InstanceHolder. get() boxes the primitive from provide() into a Boolean.
 */
package lt.bratero.fieldnavigator.viewmodel.settings.gps;

import dagger.internal.Factory;

public final class BluetoothGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BluetoothGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static so the value can be obtained without going through the factory object.
   */
  public static boolean provide() {
    return BluetoothGPSSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BluetoothGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BluetoothGPSSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

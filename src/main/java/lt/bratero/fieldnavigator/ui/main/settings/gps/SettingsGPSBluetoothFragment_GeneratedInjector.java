/*
 * Declares the method through which Hilt injects a SettingsGPSBluetoothFragment, tied to that
 * class by @OriginatingElement.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SettingsGPSBluetoothFragment.class
)
public interface SettingsGPSBluetoothFragment_GeneratedInjector {
  void injectSettingsGPSBluetoothFragment(SettingsGPSBluetoothFragment settingsGPSBluetoothFragment);
}

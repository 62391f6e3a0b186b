/*
 * Declares the single method through which a SettingsGPSUSBFragment receives its injected
 * dependencies.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps;

public interface SettingsGPSUSBFragment_GeneratedInjector {
  void injectSettingsGPSUSBFragment(SettingsGPSUSBFragment settingsGPSUSBFragment);
}

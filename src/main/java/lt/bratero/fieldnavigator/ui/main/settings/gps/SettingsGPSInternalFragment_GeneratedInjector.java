/*
 * Declares the method through which Hilt injects a SettingsGPSInternalFragment, linked to that
 * class by @OriginatingElement.
 */
package lt.bratero.fieldnavigator.ui.main.settings.gps;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SettingsGPSInternalFragment.class
)
public interface SettingsGPSInternalFragment_GeneratedInjector {
  void injectSettingsGPSInternalFragment(SettingsGPSInternalFragment settingsGPSInternalFragment);
}

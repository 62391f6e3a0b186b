/*
 * Declares one method that accepts an AppUpdateEnforcementFragment to be injected.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

public interface AppUpdateEnforcementFragment_GeneratedInjector {
  void injectAppUpdateEnforcementFragment(AppUpdateEnforcementFragment appUpdateEnforcementFragment);
}

/*
 * Declares a single method through which an implementing component fills the dependencies of a
 * GroupSelectionFragment.
 */
package lt.bratero.fieldnavigator.ui.main.groups;

public interface GroupSelectionFragment_GeneratedInjector {
  void injectGroupSelectionFragment(GroupSelectionFragment groupSelectionFragment);
}

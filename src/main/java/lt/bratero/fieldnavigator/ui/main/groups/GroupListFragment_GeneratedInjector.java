/*
 * Declares a single method through which an implementing component fills the dependencies of a
 * GroupListFragment.
 */
package lt.bratero.fieldnavigator.ui.main.groups;

public interface GroupListFragment_GeneratedInjector {
  void injectGroupListFragment(GroupListFragment groupListFragment);
}

/*
 * Declares one method that injects dependencies into a given FieldTracksFragment.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public interface FieldTracksFragment_GeneratedInjector {
  void injectFieldTracksFragment(FieldTracksFragment fieldTracksFragment);
}

/*
 * Declares one method that injects dependencies into a given FieldWayLinesFragment.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public interface FieldWayLinesFragment_GeneratedInjector {
  void injectFieldWayLinesFragment(FieldWayLinesFragment fieldWayLinesFragment);
}

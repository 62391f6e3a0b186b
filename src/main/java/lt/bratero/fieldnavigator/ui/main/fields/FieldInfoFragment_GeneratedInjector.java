/*
 * Declares one method that injects dependencies into a given FieldInfoFragment.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public interface FieldInfoFragment_GeneratedInjector {
  void injectFieldInfoFragment(FieldInfoFragment fieldInfoFragment);
}

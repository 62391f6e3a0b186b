/*
 * Declares the single method through which a FieldInfoEditFragment receives its injected members.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public interface FieldInfoEditFragment_GeneratedInjector {
  void injectFieldInfoEditFragment(FieldInfoEditFragment fieldInfoEditFragment);
}

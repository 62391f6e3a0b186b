/*
 * Declares one entry point that receives a FieldInfoHostFragment to have its members filled.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public interface FieldInfoHostFragment_GeneratedInjector {
  void injectFieldInfoHostFragment(FieldInfoHostFragment fieldInfoHostFragment);
}

/*
 * Declares a single method that receives a WaylinesImportFragment to inject.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

public interface WaylinesImportFragment_GeneratedInjector {
  void injectWaylinesImportFragment(WaylinesImportFragment waylinesImportFragment);
}

package lt.bratero.fieldnavigator.ui.main.imports;

public interface FieldImportListFragment_GeneratedInjector {
  /**
   * Fills the fields of a fragment that already exists, rather than creating one.
   */
  void injectFieldImportListFragment(FieldImportListFragment fieldImportListFragment);
}

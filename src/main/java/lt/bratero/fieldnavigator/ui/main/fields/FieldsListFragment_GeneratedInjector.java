/*
 * Interface declaring one method that takes a FieldsListFragment to inject into.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes"
})
public interface FieldsListFragment_GeneratedInjector {
  void injectFieldsListFragment(FieldsListFragment fragment);
}

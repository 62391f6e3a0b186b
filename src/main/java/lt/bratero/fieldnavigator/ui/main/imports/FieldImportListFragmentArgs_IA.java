/*
 * An empty final class that declares no members and holds nothing.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

public final class FieldImportListFragmentArgs_IA {
}

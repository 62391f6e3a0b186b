/*
 * Declares an empty final class with no fields or methods.
 */
package lt.bratero.fieldnavigator.ui.main.imports;

public final class WaylinesImportFragmentArgs_IA {
}

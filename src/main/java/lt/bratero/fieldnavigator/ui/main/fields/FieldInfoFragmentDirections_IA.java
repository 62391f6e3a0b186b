/*
 * Declares an empty final class with no members or behavior.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public final class FieldInfoFragmentDirections_IA {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public final class FieldsListFragmentDirections_IA {
}

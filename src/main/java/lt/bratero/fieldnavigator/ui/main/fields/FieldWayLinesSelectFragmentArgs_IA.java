/*
 * Declares an empty final class with no fields or methods of its own.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public final class FieldWayLinesSelectFragmentArgs_IA {
}

/*
 * Declares a final class with no fields or methods.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public final  class FieldTracksFragmentArgs_IA {

}

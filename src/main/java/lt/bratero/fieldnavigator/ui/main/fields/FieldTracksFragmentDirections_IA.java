/*
 * Declares an empty final class that holds no members, state or behavior.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public final class FieldTracksFragmentDirections_IA {

}

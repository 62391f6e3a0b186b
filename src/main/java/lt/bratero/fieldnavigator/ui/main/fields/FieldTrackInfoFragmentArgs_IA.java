package lt.bratero.fieldnavigator.ui.main.fields;

/**
 * Declares no members and carries no state or behaviour.
 */
public final class FieldTrackInfoFragmentArgs_IA {
}

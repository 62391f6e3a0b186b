package lt.bratero.fieldnavigator.ui.main.fields;

/**
 * Empty final class with no fields or methods; it carries no state or behavior.
 */
public final class FieldInfoFragmentArgs_IA {}

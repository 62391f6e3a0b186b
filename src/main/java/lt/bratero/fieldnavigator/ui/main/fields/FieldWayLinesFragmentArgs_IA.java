package lt.bratero.fieldnavigator.ui.main.fields;

public final class FieldWayLinesFragmentArgs_IA {

}

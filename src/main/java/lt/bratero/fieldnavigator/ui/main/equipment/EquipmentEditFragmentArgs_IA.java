/*
 * Final class with no fields, methods or constructors declared.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

public final class EquipmentEditFragmentArgs_IA {
}

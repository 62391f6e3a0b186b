/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

public final class EquipmentInfoFragmentDirections_IA {
}

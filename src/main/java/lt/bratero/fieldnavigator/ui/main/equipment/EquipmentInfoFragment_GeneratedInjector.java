/*
 * Declares an interface whose one method injects into a given EquipmentInfoFragment.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

public interface EquipmentInfoFragment_GeneratedInjector {
  void injectEquipmentInfoFragment(EquipmentInfoFragment equipmentInfoFragment);
}

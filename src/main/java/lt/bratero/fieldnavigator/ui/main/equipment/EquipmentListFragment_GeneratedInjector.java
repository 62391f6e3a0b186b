/*
 * Declares an interface whose one method injects into a given EquipmentListFragment.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

public interface EquipmentListFragment_GeneratedInjector {
  void injectEquipmentListFragment(EquipmentListFragment equipmentListFragment);
}

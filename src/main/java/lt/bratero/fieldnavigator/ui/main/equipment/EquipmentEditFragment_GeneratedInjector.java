/*
 * Hilt entry point installed in the fragment component, exposing one method that injects an
 * EquipmentEditFragment's fields.
 */
package lt.bratero.fieldnavigator.ui.main.equipment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint @InstallIn(FragmentComponent.class)
public interface EquipmentEditFragment_GeneratedInjector {
  void injectEquipmentEditFragment(EquipmentEditFragment equipmentEditFragment);
}

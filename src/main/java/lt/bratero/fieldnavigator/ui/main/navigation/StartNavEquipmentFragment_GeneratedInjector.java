/*
 * Declares a Hilt entry point in the fragment component, through which that component fills a
 * StartNavEquipmentFragment's injected fields.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StartNavEquipmentFragment_GeneratedInjector {
  void injectStartNavEquipmentFragment(StartNavEquipmentFragment startNavEquipmentFragment);
}

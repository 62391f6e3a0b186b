/*
 * Installed in FragmentComponent, so that component implements this method, which Hilt calls to
 * inject UnitsConfigFragment's members.
 */
package lt.bratero.fieldnavigator.ui.main.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UnitsConfigFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UnitsConfigFragment_GeneratedInjector {
  void injectUnitsConfigFragment(UnitsConfigFragment unitsConfigFragment);
}

/*
 * Hilt entry point, installed in FragmentComponent, whose single method injects the dependencies
 * of a MainMapFragment instance.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainMapFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MainMapFragment_GeneratedInjector {
  void injectMainMapFragment(MainMapFragment mainMapFragment);
}

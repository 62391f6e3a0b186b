/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method takes a
 * FieldWayLinesSelectFragment to inject.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FieldWayLinesSelectFragment_GeneratedInjector {
  void injectFieldWayLinesSelectFragment(FieldWayLinesSelectFragment fieldWayLinesSelectFragment);
}

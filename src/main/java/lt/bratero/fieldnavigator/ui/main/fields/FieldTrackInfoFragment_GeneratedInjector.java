/*
 * Declares one hook that fills an existing fragment's injected fields.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

public interface FieldTrackInfoFragment_GeneratedInjector {
  void injectFieldTrackInfoFragment(FieldTrackInfoFragment fieldTrackInfoFragment);
}

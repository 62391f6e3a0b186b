/*
 * Declares the method through which Dagger injects fields into a MainActivity.
 */
package lt.bratero.fieldnavigator.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

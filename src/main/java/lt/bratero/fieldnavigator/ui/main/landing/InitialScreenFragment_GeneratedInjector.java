/*
 * Declares one method that accepts an InitialScreenFragment to be injected.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

public interface InitialScreenFragment_GeneratedInjector {
  void injectInitialScreenFragment(InitialScreenFragment initialScreenFragment);
}

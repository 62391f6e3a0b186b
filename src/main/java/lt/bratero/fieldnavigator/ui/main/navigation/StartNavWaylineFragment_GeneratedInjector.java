/*
 * Declares the single method through which a StartNavWaylineFragment receives its injected
 * members.
 */
package lt.bratero.fieldnavigator.ui.main.navigation;

public interface StartNavWaylineFragment_GeneratedInjector {
  void injectStartNavWaylineFragment(StartNavWaylineFragment startNavWaylineFragment);
}

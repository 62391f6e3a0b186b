/*
 * Declares one method that accepts an IntroductionFragment to be injected.
 */
package lt.bratero.fieldnavigator.ui.main.landing;

public interface IntroductionFragment_GeneratedInjector {
  void injectIntroductionFragment(IntroductionFragment introductionFragment);
}
